/*
 * Exposes music library reads to the UI as RxJava sources. Each method wraps one blocking call in
 * fromCallable, so nothing runs until subscription. The work then runs on the io scheduler, and
 * the result, or any thrown exception as an error, is delivered on the Android main thread. Song,
 * album, artist, folder and recently played data come from the MediaLibrary passed to the
 * constructor. Playlists, recent items and the theme come from their own stores and ThemeLoader.
 */
package com.pelnotra.imusicos11.phone8.media;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.MusicFolder;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.RecentItem;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.model.SearchResult;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.model.Theme;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.store.RecentItemStore;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class DataRepository {

  /**
   * Shared by every source below and read from io threads.
   */
  private MediaLibrary dataSource;

  public DataRepository(MediaLibrary dataSource) {
    this.dataSource = dataSource;
  }

  /**
   * Runs the song, album and artist searches one after another on one io thread, emits a single
   * SearchResult and completes. An exception from any of the three searches ends the stream with
   * an error and gives no partial result.
   */
  public Observable<SearchResult<ArrayList<Song>, ArrayList<Album>, ArrayList<Artist>>> searchAll(
      String value) {
    return Observable.fromCallable(new Callable<SearchResult<ArrayList<Song>, ArrayList<Album>, ArrayList<Artist>>>() {
      @Override
      public SearchResult<ArrayList<Song>, ArrayList<Album>, ArrayList<Artist>> call()
          throws Exception {
        SearchResult<ArrayList<Song>, ArrayList<Album>, ArrayList<Artist>> searchResult;
        ArrayList<Song> songs = dataSource.searchSongs(value);
        ArrayList<Album> albums = dataSource.searchAlbums(value);
        ArrayList<Artist> artists = dataSource.searchArtists(value);
        searchResult = new SearchResult<>(songs, albums, artists);
        return searchResult;
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Unlike the methods that take a Context, this one opens the store with the application context.
   */
  public Single<ArrayList<Playlist>> getPlaylists() {
    return Single.fromCallable(new Callable<ArrayList<Playlist>>() {
      @Override
      public ArrayList<Playlist> call() throws Exception {
        PlaylistStore playlistStore = PlaylistStore.getInstance(AppController.getAppContext());
        return playlistStore.loadPlaylists();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Each call returns a new cold Single, so subscribing twice queries the library twice. The
   * captured context is held until the callable has run.
   */
  public Single<ArrayList<Song>> getSongs(Context context) {
    return Single.fromCallable(new Callable<ArrayList<Song>>() {
      @Override
      public ArrayList<Song> call() throws Exception {
        return dataSource.getSongs(context);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * albumId is passed through unchanged; MediaLibrary does the matching.
   */
  public Single<ArrayList<Song>> getSongsByAlbum(Context context, long albumId) {
    return Single.fromCallable(new Callable<ArrayList<Song>>() {
      @Override
      public ArrayList<Song> call() throws Exception {
        return dataSource.getSongsByAlbum(context, albumId);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * RecentItemStore is obtained without a context, unlike PlaylistStore.
   */
  public Single<ArrayList<RecentItem>> getRecentItems() {
    return Single.fromCallable(new Callable<ArrayList<RecentItem>>() {
      @Override
      public ArrayList<RecentItem> call() throws Exception {
        RecentItemStore recentItemStore = RecentItemStore.getInstance();
        return recentItemStore.loadRecent();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * ThemeLoader returns null when the theme asset is missing or unparsable. RxJava 2 treats a null
   * from fromCallable as a NullPointerException, so subscribers then get onError instead of a
   * value.
   */
  public Single<Theme> getTheme(Context context) {
    return Single.fromCallable(new Callable<Theme>() {
      @Override
      public Theme call() throws Exception {
        return ThemeLoader.loadTheme(context);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Single<ArrayList<Song>> getSongsByArtist(Context context, long artistId) {
    return Single.fromCallable(new Callable<ArrayList<Song>>() {
      @Override
      public ArrayList<Song> call() throws Exception {
        return dataSource.getSongsByArtist(context, artistId);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Returns RecentlyEntry values from dataSource.getRecentlyPlayed().
   */
  public Single<ArrayList<RecentlyEntry>> getRecentlyPlayed() {
    return Single.fromCallable(new Callable<ArrayList<RecentlyEntry>>() {
      @Override
      public ArrayList<RecentlyEntry> call() throws Exception {
        return dataSource.getRecentlyPlayed();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Single<ArrayList<Album>> getAlbums(final Context context) {
    return Single.fromCallable(new Callable<ArrayList<Album>>() {
      @Override
      public ArrayList<Album> call() throws Exception {
        return dataSource.getAlbums(context);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Single<ArrayList<Artist>> getArtists(final Context context) {
    return Single.fromCallable(new Callable<ArrayList<Artist>>() {
      @Override
      public ArrayList<Artist> call() throws Exception {
        return dataSource.getArtists(context);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Returns the MusicFolder list from dataSource.getFolders.
   */
  public Single<ArrayList<MusicFolder>> getFolders(final Context context) {
    return Single.fromCallable(new Callable<ArrayList<MusicFolder>>() {
      @Override
      public ArrayList<MusicFolder> call() throws Exception {
        return dataSource.getFolders(context);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
