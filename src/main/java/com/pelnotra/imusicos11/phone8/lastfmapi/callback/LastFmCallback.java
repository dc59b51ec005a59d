/*
 * Callback pair for artist lookups: one receives parsed ArtistInfo, one signals completion.
 */
package com.pelnotra.imusicos11.phone8.lastfmapi.callback;

import com.pelnotra.imusicos11.phone8.lastfmapi.model.ArtistInfo;

public interface LastFmCallback {

    void onArtistInfo(ArtistInfo info);

    void onFinished();
}
