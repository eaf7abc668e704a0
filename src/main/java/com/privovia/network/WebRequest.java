/*
 * Sends one form-encoded POST to a caller-supplied URL and hands the outcome to the supplied
 * callbacks. execute adds device_type and, if it is absent, currency_code to the parameter map,
 * then makeRetrofitRequest enqueues the call on the shared Retrofit client. A 2xx body is passed
 * as a string to the JSONBaseParser, which calls the callbacks itself. Parser exceptions, non-2xx
 * bodies and transport errors are instead turned into an onFailed message.
 */
package com.privovia.network;

import android.util.Log;

import com.google.gson.JsonObject;
import com.privovia.BaseApplication;
import com.privovia.base.JSONBaseParser;
import com.privovia.network.retrofit.ApiClient;
import com.privovia.util.AppPreference;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class WebRequest {
    private String mUrl;
    private Map<String, String> mParams;
    private JSONBaseParser mBaseParser;
    private IWebServiceCallbacks mWebServiceCallbacks;
    private static final String PARAM_DEVICE_TYPE = "device_type";
    private static final String DEVICE_TYPE = "android";
    private static final String CURRENCY_CODE = "currency_code";

    public WebRequest(int method, String url, Map<String, String> params, JSONBaseParser baseParser, IWebServiceCallbacks webServiceCallbacks) {
        this.mUrl = url;
        this.mParams = params;
        this.mBaseParser = baseParser;
        this.mWebServiceCallbacks = webServiceCallbacks;
    }

    public void execute() {
        Log.d("rent_your_space", "URL " + mUrl);
        // Writes into the caller's map, so the map must be mutable and non-null. device_type is
        // always overwritten, while a currency_code set by the caller is kept and only a missing
        // one is filled from the saved app currency.
        mParams.put(PARAM_DEVICE_TYPE, DEVICE_TYPE);
        if (!mParams.containsKey(CURRENCY_CODE)) {
            mParams.put(CURRENCY_CODE
                    , AppPreference.getAppCurrency(BaseApplication.getContext()));
        }
        Log.d("rent_your_space", "Params: " + mParams.toString());
        makeRetrofitRequest(mParams, mUrl);
    }

    public void makeRetrofitRequest(Map<String, String> mParams, String mUrl1) {

        // The URL goes through @Url, so it replaces the client's base URL, and each map entry
        // becomes one form field. enqueue returns at once and the callback runs later.
        ApiClient.getApiInterface().
                getRetrofitResponse(mUrl1, mParams).
                enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                        if (response.isSuccessful()) {
                            try {
                                // A 2xx response with no body makes body() return null; the
                                // NullPointerException this causes is caught below and reported
                                // like a parse error.
                                Log.i("API RESPONSE : ", response.body().toString());
                                mBaseParser.parseResponse(response.body().toString(), mWebServiceCallbacks);


                            } catch (Exception e) {
                                // onFailed is declared to throw JSONException, so it needs its own
                                // try even inside this catch.
                                try {
                                    mWebServiceCallbacks.onFailed(e.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                try {
                                    // string() reads and consumes the whole error body, so it can
                                    // be read only once per response.
                                    mWebServiceCallbacks.onFailed(response.errorBody().string());
                                } catch (IOException e) {
                                    mWebServiceCallbacks.onFailed(e.toString());

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        try {
                            // SocketTimeoutException is a subclass of IOException, so it must be
                            // tested first or the timeout message would never be sent.
                            if (t instanceof HttpException) {
                                ResponseBody response = ((HttpException) t).response().errorBody();
                                mWebServiceCallbacks.onFailed(response.toString());
                            } else if (t instanceof SocketTimeoutException) {
                                mWebServiceCallbacks.onFailed("Connection timeout. please try again");
                            } else if (t instanceof IOException) {
                                mWebServiceCallbacks.onFailed("Network Error : No Data Received.");
                            } else {
                                mWebServiceCallbacks.onFailed("Network Error : No Data Received.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }


                });

    }
}
