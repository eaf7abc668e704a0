package com.privovia.rentyourspace;

import android.text.TextUtils;
import android.util.Patterns;

import com.privovia.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Turns the image paths of a photo grid into the one string the photo uploads send: the Base64 of
 * each local file, joined with commas. Empty entries and web URLs (images already on the server)
 * are skipped, so an empty string means no new image. The files are read on the io scheduler and
 * the listener is called on the main thread.
 */
public class ImageToStringConverter {

    private final List<String> mImagePaths;
    private OnImageToStringCompleteListener mListener;

    public ImageToStringConverter(List<String> imagePaths) {
        mImagePaths = new ArrayList<>(imagePaths);
    }

    public void setImageConvertCompleteListener(OnImageToStringCompleteListener listener) {
        mListener = listener;
    }

    public void execute() {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return convert();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String imageString) {
                if (mListener != null) {
                    mListener.onImageConverted(imageString);
                }
            }
        });
    }

    private String convert() {
        List<String> encodedImages = new ArrayList<>();
        for (String imagePath : mImagePaths) {
            if (TextUtils.isEmpty(imagePath) || Patterns.WEB_URL.matcher(imagePath).matches()) {
                continue;
            }
            encodedImages.add(BitmapUtil.getBase64FromFile(imagePath));
        }
        return TextUtils.join(",", encodedImages);
    }

    public interface OnImageToStringCompleteListener {
        void onImageConverted(String imageString);
    }
}
