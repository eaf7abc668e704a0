/*
 * Serializable holder pairing an image path with a numeric image id; until set, the path is null
 * and the id 0, and setters store values unchanged.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class PropertyImage implements Serializable {

    private String imagePath;
    private int propertyImageId;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getPropertyImageId() {
        return propertyImageId;
    }

    public void setPropertyImageId(int propertyImageId) {
        this.propertyImageId = propertyImageId;
    }
}
