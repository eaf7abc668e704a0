/*
 * Declares the MVP roles for place search: the View shows results and errors, the Presenter takes
 * user requests and model callbacks, and the Model starts network calls, returning a Disposable to
 * cancel them.
 */
package com.privovia.placesearch.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.nearbyresult.NearByResult;
import com.privovia.datamodel.placeresult.SearchResult;

import io.reactivex.disposables.Disposable;

public interface PlaceSearchContractor {

    interface Presenter {
        void requestPlaceResult(String inputText);

        void onPlaceResult(SearchResult searchResult);

        void onRequestNearBy(String lat, String lon);

        void onNearByResult(NearByResult nearByResult);

        void  onPlaceResultError(String status);

        void apiError(String message);
    }

    interface View extends BaseView {

        void showPlaceResult(SearchResult searchResult);

        void onNearByResult(NearByResult nearByResult);

        void showPlaceResultError(String status);

    }

    interface Model {

        Disposable requestPlaceResult(String inputText);

        /**
         * This two-String overload is the nearby lookup by latitude and longitude.
         */
        Disposable requestPlaceResult(String lat, String lon);

    }
}
