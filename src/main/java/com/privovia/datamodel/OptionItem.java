/*
 * One choice inside an Option, with its id, name and image plus parentId and parentName strings,
 * all set independently.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class OptionItem implements Serializable {

    private String itemId;
    private String itemName;
    /**
     * parentName and parentId are stored separately and are not checked against each other.
     */
    private String parentName;
    private String itemImage;
    private String parentId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * The name, which PropertyOptionListViewHolder shows for an item.
     */
    @Override
    public String toString() {
        // Returns null when itemName was never set; string concatenation would then show the text
        // null.
        return itemName;
    }
}
