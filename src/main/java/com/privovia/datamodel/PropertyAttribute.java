package com.privovia.datamodel;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class PropertyAttribute implements Serializable {

    private int id;
    private String name;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * org.json's JSONArray is not Serializable, so the items are kept as JSON text and parsed
     * again on every read. Null when no items were set.
     */
    private String items;

    public JSONArray getItems() {
        if (items == null) {
            return null;
        }
        try {
            return new JSONArray(items);
        } catch (JSONException e) {
            return null;
        }
    }

    public void setItems(JSONArray items) {
        this.items = items == null ? null : items.toString();
    }
}
