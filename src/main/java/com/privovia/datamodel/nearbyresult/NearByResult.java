/*
 * Maps the response's results array and status string; Gson fills the fields through the
 * SerializedName keys, and the class exposes only getters.
 */
package com.privovia.datamodel.nearbyresult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the Places nearby-search response, filled by Retrofit's Gson converter.
 */
public class NearByResult {

    /**
     * results stays null if the key is absent from the response.
     */
    @SerializedName("results")
    private List<Result> results;

    @SerializedName("status")
    private String status;

    public List<Result> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One element of the "results" array.
     */
    public static class Result {

        @SerializedName("name")
        private String name;

        @SerializedName("vicinity")
        private String vicinity;

        /**
         * The JSON key place_id maps to placeId; the annotation key, not the Java field name, must
         * match the response.
         */
        @SerializedName("place_id")
        private String placeId;

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public String getPlaceId() {
            return placeId;
        }
    }
}
