/*
 * Serializable bean pairing an image id with an image path string; the Photos step of
 * CreateExperience keeps a list of these.
 */
package com.privovia.createexperience.datamodel;

import java.io.Serializable;

public class PhotoUpload implements Serializable {
    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    private String ImageId;
    private String ImagePath;
}
