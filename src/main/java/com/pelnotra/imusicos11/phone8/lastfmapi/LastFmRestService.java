/*
 * Retrofit 1 interface for Last.fm lookups: each method adds artist or album query parameters to a
 * fixed GET path that carries the method name, key and JSON format, and hands the parsed body to
 * the given Callback asynchronously.
 */
package com.pelnotra.imusicos11.phone8.lastfmapi;

import com.pelnotra.imusicos11.phone8.lastfmapi.model.ArtistResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface LastFmRestService {

        @GET("/?method=album.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")
        @Headers("Cache-Control: public")
        void getAlbumInfo(@Query("artist") String artistName,
                          @Query("album") String albumName,
                          Callback<Object> callback);

        /**
         * Gson maps artist info into ArtistResponse, while album info arrives as an untyped
         * Object.
         */
        @GET("/?method=artist.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")
        @Headers("Cache-Control: public")
        void getArtistInfo(@Query("artist") String artistName,
                          Callback<ArtistResponse> callback);
}
