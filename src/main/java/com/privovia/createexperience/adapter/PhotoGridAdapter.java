/*
 * Keeps a grid of photo paths for upload. It mixes web URLs of stored images, taken from the
 * PhotoUpload list, with local file paths added later through addImageUrl. imageFile is the single
 * list behind the grid: the constructor seeds it with each PhotoUpload's image path, and every add
 * or remove refreshes the whole grid. Tapping remove on a web URL hands the matching PhotoUpload
 * to the ImageRemoveListener, while a local path is dropped from the list directly.
 */
package com.privovia.createexperience.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.datamodel.PhotoUpload;
import com.privovia.util.BitmapUtil;
import com.privovia.viewholder.ImageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter {
    private static final int DEFAULT_IMAGE_SIZE = 0;
    private final Context mContext;
    /**
     * Backing list of the displayed paths; getImageUrls returns this same list, not a copy.
     */
    private List<String> imageFile = new ArrayList<>(2);
    private String imageString = "";
    private ImageRemoveListener listener;
    private List<PhotoUpload> mPropertyImages = new ArrayList<>();

    public interface ImageRemoveListener {
        void RemoveImage(PhotoUpload imageUrl);
    }

    public PhotoGridAdapter(ImageRemoveListener listener, Context context, List<PhotoUpload> propertyImages) {
        this.listener = listener;
        this.mContext = context;
        mPropertyImages = propertyImages;
        imageFile = stripOutImageUrls(mPropertyImages);
    }

    private List<String> stripOutImageUrls(List<PhotoUpload> Images) {
        List<String> stringList = new ArrayList<>();
        // Null or empty input yields an empty, mutable list, so addImageUrl can still append to
        // it.
        if (Images == null || Images.size() == 0) {
            return stringList;
        }
        for (PhotoUpload property : Images) {
            stringList.add(property.getImagePath());
        }
        return stringList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.upload_image_item_layout, parent, false);
        return new ImageViewHolder(view);

    }

    public void addImageUrl(String bitmapUrl) {
        imageFile.add(bitmapUrl);
        notifyDataSetChanged();
        Log.d("addImageUrl", String.valueOf(bitmapUrl));
    }

    public List<String> getImageUrls() {
        return imageFile;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String url = "";
        // If the position has no entry, url stays empty and the row shows no remove button.
        try {
            url = imageFile.get(position);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
        }
        ImageViewHolder viewHolder = ((ImageViewHolder) holder);
        viewHolder.onBind(position, url);
        final boolean showRemoveButton = !url.isEmpty();
        viewHolder.changeRemoveButtonVisibility(showRemoveButton);

        // tap to remove from list
        final String finalUrl = url;
        if (showRemoveButton) {
            viewHolder.setRemovePicListener(new ImageViewHolder.RemovePicListener() {
                @Override
                public void onRemoveImageTap() {
                    // A web URL means an already stored image, so removal goes through the
                    // listener with its PhotoUpload. That argument is null when no PhotoUpload has
                    // that path, and the list itself is not changed here.
                    if (Patterns.WEB_URL.matcher(finalUrl).matches()) {
                        if (listener != null) listener.RemoveImage(getPropertyImage(finalUrl));
                    } else {
                        // Local paths are removed here by the position captured when this row was
                        // bound.
                        imageFile.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private PhotoUpload getPropertyImage(String imagePath) {
        for (PhotoUpload property : mPropertyImages) {
            if (imagePath.equals(property.getImagePath())) {
                return property;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (imageFile.size() > 0) {
            return imageFile.size();
        } else {
            return 0;
        }
    }

    public String getImagesAsString() {
        imageString = "";
        for (String image : imageFile) {
            // Only non-empty local paths are encoded. For example, the paths [a web URL, /a.jpg,
            // /b.jpg] give "base64(a),base64(b)", and a list with no local paths gives an empty
            // string.
            if (!TextUtils.isEmpty(image) && !Patterns.WEB_URL.matcher(image).matches()) {
                if (!imageString.isEmpty()) {
                    imageString += ",";
                }
                imageString += BitmapUtil.getBase64FromFile(image);
            }

        }
        return imageString;
    }

    public void removeImage(String url) {
        // Removes the first equal entry and refreshes the grid only when such an entry was found.
        if (imageFile.remove(url)) {
            notifyDataSetChanged();
        }
    }
}
