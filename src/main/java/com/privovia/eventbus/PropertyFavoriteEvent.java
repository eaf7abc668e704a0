/*
 * Event naming one property by id and whether it is now marked favorite; both values are fixed at
 * construction and only read back afterwards.
 */
package com.privovia.eventbus;

public class PropertyFavoriteEvent {
    /**
     * The empty-string default is always overwritten by the constructor, so a null argument leaves
     * this null.
     */
    private String propertyId = "";
    private boolean isFavorite;

    public PropertyFavoriteEvent(String propertyId, boolean isFavorite) {
        this.propertyId = propertyId;
        this.isFavorite = isFavorite;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }
}
