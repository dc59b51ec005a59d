package com.pelnotra.imusicos11.phone8.lastfmapi;

import android.content.Context;

import com.pelnotra.imusicos11.phone8.lastfmapi.callback.LastFmCallback;
import com.pelnotra.imusicos11.phone8.lastfmapi.model.ArtistQuery;
import com.pelnotra.imusicos11.phone8.lastfmapi.model.ArtistResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Looks artists up through LastFmRestService. The base URL is the system property
 * "lastfm.base.url" (or setBaseUrl), so a run can point it at a server on this machine.
 */
public class LastFmClient {
    public static final String BASE_URL = "https://ws.audioscrobbler.com/2.0";

    private static String baseUrl = System.getProperty("lastfm.base.url", BASE_URL);
    private static LastFmClient instance;

    private final LastFmRestService restService;

    private LastFmClient(String url) {
        restService = new RestAdapter.Builder().setEndpoint(url).build().create(LastFmRestService.class);
    }

    public static void setBaseUrl(String url) {
        synchronized (LastFmClient.class) {
            baseUrl = url;
            instance = null;
        }
    }

    public static LastFmClient getInstance(Context context) {
        synchronized (LastFmClient.class) {
            if (instance == null) {
                instance = new LastFmClient(baseUrl);
            }
            return instance;
        }
    }

    /**
     * A response hands its artist (null when absent) to onArtistInfo; a failure calls onFinished.
     */
    public void fetchArtistInfo(ArtistQuery query, final LastFmCallback callback) {
        restService.getArtistInfo(query.artist, new Callback<ArtistResponse>() {
            @Override
            public void success(ArtistResponse artistResponse, Response response) {
                callback.onArtistInfo(artistResponse == null ? null : artistResponse.artist);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onFinished();
            }
        });
    }
}
