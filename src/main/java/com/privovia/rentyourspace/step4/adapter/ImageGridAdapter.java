/*
 * Backs a photo grid with a list of image paths, mixing images already stored for the property
 * with local files the user adds. The grid always shows at least two cells, and cells past the end
 * of the list bind an empty path with no remove button. Removing a path that matches a web URL
 * pattern is delegated to the listener with its PropertyImage, while any other path is dropped
 * straight from the list. getImagesAsString encodes only the non-URL paths as comma-joined Base64.
 */
package com.privovia.rentyourspace.step4.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.PropertyImage;
import com.privovia.util.BitmapUtil;
import com.privovia.viewholder.ImageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {
    /**
     * Minimum number of cells shown, even when fewer paths exist.
     */
    private static final int DEFAULT_IMAGE_SIZE = 2;
    private List<String> mImageUrls = new ArrayList<>(2);
    private final Context mContext;
    private String imageString = "";
    /**
     * Used to map a tapped URL back to its PropertyImage on removal.
     */
    private List<PropertyImage> mPropertyImages = new ArrayList<>();
    private ImageRemoveListener listener;

    public interface ImageRemoveListener{
        void onRemoveImage(PropertyImage image);
    }

    public ImageGridAdapter(ImageRemoveListener listener,Context context,List<PropertyImage> propertyImages) {
        this.listener = listener;
        mContext = context;
        mPropertyImages = propertyImages;
        // The path list is a new ArrayList, so adding or removing paths never changes the
        // propertyImages list itself.
        mImageUrls = stripOutImageUrls(mPropertyImages);
    }

    private List<String> stripOutImageUrls(List<PropertyImage> propertyImages) {
        List<String> urls = new ArrayList<>();
        // Null or empty input yields an empty, mutable list, so addImageUrl still works
        // afterwards.
        if(propertyImages != null && propertyImages.size() != 0){
            for(PropertyImage propertyImage : propertyImages){
                urls.add(propertyImage.getImagePath());
            }
        }
        return urls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.upload_image_item_layout, parent,false);
        return new ImageViewHolder(view);
    }

    public void addImageUrl(String url){
        Log.d("Image:",url);
        // Appended at the end. The cell count only grows once more than two paths exist.
        mImageUrls.add(url);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getImageUrls() {
        return mImageUrls;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String url = "";
        // Cells exist beyond the list's end, so get throws there and url stays "". For example,
        // with one path, position 1 binds as an empty slot.
        try{
            url = mImageUrls.get(position);
        }catch (IndexOutOfBoundsException ex){
            // empty slot: no image at this position
        } catch (NullPointerException ex){

        }
        ImageViewHolder vh = (ImageViewHolder) holder;
        vh.onBind(position,url);

        boolean isUrlExist = !url.isEmpty();
        vh.changeRemoveButtonVisibility(isUrlExist);
        if(isUrlExist){
            final String finalUrl = url;
            vh.setRemovePicListener(new ImageViewHolder.RemovePicListener() {
                @Override
                public void onRemoveImageTap() {
                    // For a web URL the list is not changed here; removeImage is the entry point
                    // for taking it out. getPropertyImage may return null when no stored image has
                    // this path, and that null is passed on.
                    if(Patterns.WEB_URL.matcher(finalUrl).matches()){
                        if(listener != null){
                            listener.onRemoveImage(getPropertyImage(finalUrl));
                        }
                    }else{
                        // Local paths are removed by the position captured at bind time, and then
                        // every cell is rebound.
                        mImageUrls.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    private PropertyImage getPropertyImage(String imageUrl){
        // Returns the first image whose path equals the URL, or null when none does.
        for(PropertyImage propertyImage : mPropertyImages){
            if(imageUrl.equals(propertyImage.getImagePath())){
                return propertyImage;
            }
        }
        return null;
    }



    @Override
    public int getItemCount() {
        // For example, 0 or 1 paths give 2 cells, and 3 paths give 3 cells.
        if(mImageUrls.size() > DEFAULT_IMAGE_SIZE){
            return mImageUrls.size();
        }
        return DEFAULT_IMAGE_SIZE;
    }

    public String getImagesAsString() {
        imageString = "";
        for(String imageUrl : mImageUrls){
            // Empty entries and web URLs are skipped, so only local file paths are encoded. For
            // example, a web URL followed by two local files gives "<base64 of first>,<base64 of
            // second>".
            if(TextUtils.isEmpty(imageUrl) || Patterns.WEB_URL.matcher(imageUrl).matches()){
                continue;
            }
            // A comma goes only before the second and later entries, so there is no leading or
            // trailing comma. With no local files the result is "".
            if(!imageString.isEmpty()){
                imageString = imageString + ",";
            }
            imageString = imageString + BitmapUtil.getBase64FromFile(imageUrl);
        }
        return imageString;
    }

    public void removeImage(String imagePath) {
        // Only the first equal path is removed. Nothing is redrawn when the path is absent.
        boolean isRemoved = mImageUrls.remove(imagePath);
        if(isRemoved){
            notifyDataSetChanged();
        }
    }
}
