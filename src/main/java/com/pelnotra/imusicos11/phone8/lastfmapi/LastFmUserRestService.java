/*
 * Retrofit 1 interface for Last.fm calls that POST form-encoded fields to the service root. One
 * call sends a username and password with a signature for login, and the other sends a signature
 * plus any fields in a map for scrobbling. Both deliver an untyped result to an asynchronous
 * Callback.
 */
package com.pelnotra.imusicos11.phone8.lastfmapi;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface LastFmUserRestService {

        @FormUrlEncoded
        @POST("/")
        void getUserLoginInfo(@Field("method") String method,
                              @Field("format") String format,
                              @Field("api_key") String api_key,
                              @Field("api_sig") String api_sig,
                              @Field("username") String username,
                              @Field("password") String password,
                              Callback<Object> callback);

        @FormUrlEncoded
        @POST("/")
        void getScrobbleInfo(@Field("api_sig") String api_sig,
                             @Field("format") String token,
                             @FieldMap Map<String, String> objectMap,
                                Callback<Object> callback);
}
