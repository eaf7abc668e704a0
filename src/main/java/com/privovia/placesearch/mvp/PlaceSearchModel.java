/*
 * Runs the text search and nearby lookups through Retrofit and RxJava and reports each outcome to
 * the presenter. Each request reads the API key from string resources, subscribes on the io
 * scheduler and observes on the Android main thread, so every presenter callback runs on the UI
 * thread. A response whose status is "OK" goes to the success callback, and any other status goes
 * to onPlaceResultError. Transport and HTTP failures are turned into a message for apiError.
 */
package com.privovia.placesearch.mvp;

import com.privovia.R;
import com.privovia.datamodel.nearbyresult.NearByResult;
import com.privovia.datamodel.placeresult.SearchResult;
import com.privovia.network.retrofit.ApiClient;
import com.privovia.network.retrofit.ApiInterface;
import com.privovia.util.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class PlaceSearchModel implements PlaceSearchContractor.Model {
    ApiInterface apiInterface;
    PlaceSearchPresenter mPresenter;
    public PlaceSearchModel(PlaceSearchPresenter mPresenter) {
        this.mPresenter = mPresenter;
        apiInterface = ApiClient.getApiInterface();
    }

    @Override
    public Disposable requestPlaceResult(String inputText) {

        String key = ResourceUtils.getString(R.string.places_api_key);
        return apiInterface.getPlaceResult(inputText,key)
            .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableSingleObserver<SearchResult>() {
                @Override
                public void onSuccess(SearchResult searchResult) {
                    // Any status other than "OK" is passed unchanged to onPlaceResultError for the
                    // view to display.
                    if(searchResult.getStatus().equals("OK")){
                        mPresenter.onPlaceResult(searchResult);
                    }else {
                        mPresenter.onPlaceResultError(searchResult.getStatus());
                    }
                }


                @Override
                public void onError(Throwable e) {
                    try {
                        if (e instanceof HttpException) {
                            // For an HTTP error the raw error body text becomes the message; if
                            // reading it throws, the outer catch falls back to the generic network
                            // message.
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            mPresenter.apiError(body.string());
                        } else if (e instanceof SocketTimeoutException) {
                            mPresenter.apiError("Connection timeout. please try again");
                        } else if (e instanceof IOException) {
                            mPresenter.apiError("Network Error : No Data Received.");
                        } else {
                            mPresenter.apiError("Network Error : No Data Received.");
                        }
                    } catch (Exception ex) {
                        mPresenter.apiError("Network Error : No Data Received.");
                    }
                }
            });
    }

    @Override
    public Disposable requestPlaceResult(String lat, String lon) {
        String key = ResourceUtils.getString(R.string.places_api_key);
        // The coordinates are joined with a comma, e.g. "12.97" and "77.59" give "12.97,77.59".
        String latLong = lat+","+lon;

        return apiInterface.getNearByResult(latLong,"500",key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<NearByResult>() {
                    @Override
                    public void onSuccess(NearByResult nearByResult) {
                        if(nearByResult.getStatus().equals("OK")){
                            mPresenter.onNearByResult(nearByResult);
                        }else {
                            // A non-OK nearby status shares the same error callback as the text
                            // search.
                            mPresenter.onPlaceResultError(nearByResult.getStatus());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Errors are mapped the same way as in the text search above.
                        try {
                            if (e instanceof HttpException) {
                                ResponseBody body = ((HttpException) e).response().errorBody();
                                mPresenter.apiError(body.string());
                            } else if (e instanceof SocketTimeoutException) {
                                mPresenter.apiError("Connection timeout. please try again");
                            } else if (e instanceof IOException) {
                                mPresenter.apiError("Network Error : No Data Received.");
                            } else {
                                mPresenter.apiError("Network Error : No Data Received.");
                            }
                        } catch (Exception ex) {
                            mPresenter.apiError("Network Error : No Data Received.");
                        }
                    }
                });
    }
}
