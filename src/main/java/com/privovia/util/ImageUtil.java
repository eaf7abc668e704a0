package com.privovia.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.privovia.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picking, saving and shrinking images before upload. Files are written to the app's cache
 * directory.
 */
public class ImageUtil {

    /**
     * Longest side, in pixels, of an image after ResizeImage or compressImage.
     */
    private static final int MAX_IMAGE_SIZE = 1024;
    private static final int JPEG_QUALITY = 80;
    private static final String CHOOSER_TITLE = "Select image";

    /**
     * Writes the bitmap as a JPEG file and returns it, or null when it cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap) {
        File file = newImageFile(BaseApplication.getContext());
        try (OutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
        } catch (IOException e) {
            AppLog.debug("saveBitmap " + e.getMessage());
            return null;
        }
        return file;
    }

    /**
     * A chooser that offers the gallery and, where a camera app exists, the camera. The camera
     * returns a thumbnail bitmap in the result's "data" extra; see getImageFilePath.
     */
    public static Intent getPickImageChooserIntent(Context context) {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        Intent chooser = Intent.createChooser(galleryIntent, CHOOSER_TITLE);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        }
        return chooser;
    }

    /**
     * The file path of the image a chooser result carries: the picked image's path, or a file made
     * from the camera's bitmap. Null when the result carries neither.
     */
    public static String getImageFilePath(Context context, Intent data) {
        if (data == null) {
            return null;
        }
        if (data.getData() != null) {
            return getRealPathFromURI(context, data.getData());
        }
        if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = saveBitmap((Bitmap) data.getExtras().get("data"));
            return file == null ? null : file.getAbsolutePath();
        }
        return null;
    }

    /**
     * A file path for the image at the URI: the path itself for a file URI, the media store path
     * when the provider gives one, otherwise a copy in the cache directory.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            AppLog.debug("getRealPathFromURI " + e.getMessage());
        }
        File file = newImageFile(context);
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            AppLog.debug("getRealPathFromURI " + e.getMessage());
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Shrinks the image file so its longest side is at most MAX_IMAGE_SIZE and returns the path
     * of the new JPEG file (the original path when it cannot be decoded).
     */
    public static String ResizeImage(Context context, String filePath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = getSampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        File file = saveBitmap(scaleDown(bitmap));
        return file == null ? filePath : file.getAbsolutePath();
    }

    /**
     * Like ResizeImage, for an image given by URI. Null when it cannot be read.
     */
    public static String compressImage(Context context, Uri uri) {
        String path = getRealPathFromURI(context, uri);
        return path == null ? null : ResizeImage(context, path);
    }

    private static int getSampleSize(int width, int height) {
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= MAX_IMAGE_SIZE || height / (sampleSize * 2) >= MAX_IMAGE_SIZE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_IMAGE_SIZE) {
            return bitmap;
        }
        float scale = (float) MAX_IMAGE_SIZE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    private static File newImageFile(Context context) {
        return new File(context.getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
    }
}
