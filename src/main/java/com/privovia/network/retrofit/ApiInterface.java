/*
 * Declares the Retrofit endpoints the app calls. The two place-search GETs use fixed absolute
 * URLs, take their query names from ApiKeys and return RxJava Singles of model types. The others
 * get their full URL at call time through @Url and return raw Gson JsonObject calls.
 * getRetrofitResponse is the generic form POST used by WebRequest.
 */
package com.privovia.network.retrofit;

import static com.privovia.network.retrofit.ApiKeys.INPUT;
import static com.privovia.network.retrofit.ApiKeys.KEY;
import static com.privovia.network.retrofit.ApiKeys.LOCATION;
import static com.privovia.network.retrofit.ApiKeys.RADIUS;

import com.google.gson.JsonObject;
import com.privovia.datamodel.nearbyresult.NearByResult;
import com.privovia.datamodel.placeresult.SearchResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET("https://maps.googleapis.com/maps/api/place/nearbysearch/json?")
    Single<NearByResult> getNearByResult(@Query(LOCATION) String location,
                                         @Query(RADIUS) String radius,
                                         @Query(KEY) String apiKey);

    @GET("https://maps.googleapis.com/maps/api/place/autocomplete/json?")
    Single<SearchResult> getPlaceResult(@Query(INPUT) String input,
                                        @Query(KEY) String apiKey);

    @GET
    Call<JsonObject> getLinkedInoAuthToken(@Url String url);

    /**
     * The authorization value is sent exactly as passed, so any scheme prefix must already be part
     * of the string.
     */
    @GET
    Call<JsonObject> getLinkedInProfile(@Url String url, @Header("Authorization") String authorizationHeader);


    /**
     * Retrofit sends one booking_numbers[] field per list element, so an empty list sends none.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> requestInboxList(@Url String url,
                                      @Field("userid") String userid, @Field("booking_numbers[]") List<String> bookingNumbers);


    @FormUrlEncoded
    @POST
    Call<JsonObject> getRetrofitResponse(@Url String url,
                                         @FieldMap Map<String, String> fieldQueryMapMap);

}
