/*
 * Read-only holder for one autocomplete suggestion. There are no setters, so Gson fills the
 * private fields by reflection from the JSON keys named in the annotations. The nested
 * StructuredFormatting splits the suggestion into a main and a secondary text.
 */
package com.privovia.datamodel.placeresult;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the autocomplete response's "predictions" array.
 */
public class Prediction {

    @SerializedName("description")
    private String description;

    @SerializedName("place_id")
    private String placeId;

    /**
     * Gson leaves this null when the element has no such object, so check it before reading its
     * texts.
     */
    @SerializedName("structured_formatting")
    private StructuredFormatting structuredFormatting;

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }

    public StructuredFormatting getStructuredFormatting() {
        return structuredFormatting;
    }

    public static class StructuredFormatting {

        @SerializedName("main_text")
        private String mainText;

        @SerializedName("secondary_text")
        private String secondaryText;

        public String getMainText() {
            return mainText;
        }

        public String getSecondaryText() {
            return secondaryText;
        }
    }
}
