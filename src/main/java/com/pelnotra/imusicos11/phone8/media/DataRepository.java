package com.pelnotra.imusicos11.phone8.media;

import android.content.Context;

import c.a.b_2;
import c.a.f_2;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.c.Album;
import com.pelnotra.imusicos11.phone8.c.Album2;
import com.pelnotra.imusicos11.phone8.c.Artist;
import com.pelnotra.imusicos11.phone8.c.Playlist;
import com.pelnotra.imusicos11.phone8.c.RecentItem;
import com.pelnotra.imusicos11.phone8.c.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.c.SearchResult;
import com.pelnotra.imusicos11.phone8.c.Song;
import com.pelnotra.imusicos11.phone8.c.Theme;
import com.pelnotra.imusicos11.phone8.d.PlaylistStore;
import com.pelnotra.imusicos11.phone8.d.RecentItemStore;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class DataRepository {

  private MediaLibrary dataSource;

  public DataRepository(MediaLibrary dataSource) {
    this.dataSource = dataSource;
  }

  public b_2<SearchResult<ArrayList<Song>, ArrayList<Album>, ArrayList<Artist>>> searchAll(
      String value) {
    // The three searches run one after another inside call(). An exception from any of them is
    // thrown from call(), and no partial result is returned.
    return b_2.a(new Callable<SearchResult<ArrayList<Song>, ArrayList<Album>, ArrayList<Artist>>>() {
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
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }

  /**
   * Loads playlists from PlaylistStore using AppController's context, which is null before the
   * application's onCreate.
   */
  public f_2<ArrayList<Playlist>> getFolders() {
    return f_2.a(new Callable<ArrayList<Playlist>>() {
      @Override
      public ArrayList<Playlist> call() throws Exception {
        PlaylistStore playlistStore = PlaylistStore.getInstance(AppController.getAppContext());
        return playlistStore.loadPlaylists();
      }
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }

  public f_2<ArrayList<Song>> getSongs(Context context) {
    return f_2.a(new Callable<ArrayList<Song>>() {
      @Override
      public ArrayList<Song> call() throws Exception {
        return dataSource.getSongs(context);
      }
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }

  public f_2<ArrayList<Song>> getSongsByAlbum(Context context, long albumId) {
    return f_2.a(new Callable<ArrayList<Song>>() {
      @Override
      public ArrayList<Song> call() throws Exception {
        return dataSource.getSongsByAlbum(context, albumId);
      }
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }

  /**
   * Returns the recent items from RecentItemStore, not data from dataSource.
   */
  public f_2<ArrayList<RecentItem>> getArtists() {
    return f_2.a(new Callable<ArrayList<RecentItem>>() {
      @Override
      public ArrayList<RecentItem> call() throws Exception {
        RecentItemStore recentItemStore = RecentItemStore.getInstance();
        ArrayList<RecentItem> artists = recentItemStore.loadRecent();
        return artists;
      }
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }

  public f_2<Theme> getTheme(Context context) {
    return f_2.a(new Callable<Theme>() {
      @Override
      public Theme call() throws Exception {
        return ThemeLoader.loadTheme(context);
      }
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }

  public f_2<ArrayList<Song>> getSongsByArtist(Context context, long artistId) {
    return f_2.a(new Callable<ArrayList<Song>>() {
      @Override
      public ArrayList<Song> call() throws Exception {
        return dataSource.getSongsByArtist(context, artistId);
      }
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }

  /**
   * Returns RecentlyEntry values from dataSource.getPlaylists().
   */
  public f_2<ArrayList<RecentlyEntry>> getPlaylists() {
    return f_2.a(new Callable<ArrayList<RecentlyEntry>>() {
      @Override
      public ArrayList<RecentlyEntry> call() throws Exception {
        return dataSource.getPlaylists();
      }
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }

  public f_2<ArrayList<Album>> getAlbums(final Context context) {
    return f_2.a(new Callable<ArrayList<Album>>() {
      @Override
      public ArrayList<Album> call() throws Exception {
        return dataSource.getAlbums(context);
      }
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }

  /**
   * Returns artists from dataSource.getArtists.
   */
  public f_2<ArrayList<Artist>> getGenres(final Context context) {
    return f_2.a(new Callable<ArrayList<Artist>>() {
      @Override
      public ArrayList<Artist> call() throws Exception {
        return dataSource.getArtists(context);
      }
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }

  /**
   * Returns the Album2 list from dataSource.getFolders.
   */
  public f_2<ArrayList<Album2>> getFavorites(final Context context) {
    return f_2.a(new Callable<ArrayList<Album2>>() {
      @Override
      public ArrayList<Album2> call() throws Exception {
        return dataSource.getFolders(context);
      }
    }).b(c.a.g.a_2.a()).a(c.a.a.b.a_2.a());
  }
}
