package com.privovia.datamodel.placeresult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the Places autocomplete response, filled by Retrofit's Gson converter.
 */
public class SearchResult {

    @SerializedName("predictions")
    private List<Prediction> predictions;

    @SerializedName("status")
    private String status;

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public String getStatus() {
        return status;
    }
}
