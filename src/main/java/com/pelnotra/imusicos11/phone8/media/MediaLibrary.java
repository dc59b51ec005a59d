/*
 * Reads the device's audio catalogue from the Android MediaStore provider and turns the rows into
 * Song, Album, Artist and MusicFolder lists for the rest of the app. A single process-wide
 * instance is created by init, which also starts a background thread that fills an
 * album-id-to-art-path cache. Every method that builds Song objects gets cover paths through
 * getAlbumArt, which reads that cache under a lock on the instance. So init must run before any of
 * them, because getAlbumArt and loadAlbumArt go through the static instance. The full song, album,
 * artist and folder lists are kept in fields after the first load, and setters can replace them.
 * Later song and album requests re-sort the kept list in place according to a saved preference.
 * The search methods return a small random sample of prefix matches.
 */
package com.pelnotra.imusicos11.phone8.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.MusicFolder;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.store.RecentlyPlayedStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the loaded lists per instance, but album-art lookups are static and always use the
 * instance stored by init rather than the receiver.
 */
public class MediaLibrary {
    /**
     * Assigned only by init; getInstance hands it out unchanged, so it is null until init has run.
     */
    private static MediaLibrary instance;
    private final Context appContext;
    /**
     * Maps album _id to that album's album_art column value. It is cleared and refilled by
     * loadAlbumArt and read by getAlbumArt, both while synchronized on instance. A stored null
     * value reads the same as a missing key.
     */
    private final Map<Long, String> albumArtById;
    /**
     * Each list counts as not loaded when it is null or empty; the matching getter then queries
     * the provider and stores the result here.
     */
    private ArrayList<Song> songs;
    private ArrayList<Album> albums;
    private ArrayList<Artist> artists;
    private ArrayList<MusicFolder> folders;

    public MediaLibrary(Context context) {
        appContext = context;
        albumArtById = new HashMap<>();
    }

    /**
     * Builds the where clause from a fixed filter (music rows with a non-empty title) and joins
     * any extra selection with AND. For example, "title LIKE ?" becomes "is_music=1 AND title !=
     * '' AND title LIKE ?". The sort argument "RANDOM() LIMIT 10" returns at most ten rows in
     * random order.
     */
    private static Cursor querySongCursor(Context context, String selection, String[] selectionArgs) {
        String whereClause = "is_music=1 AND title != ''";
        if (!TextUtils.isEmpty(selection)) {
            whereClause = "is_music=1 AND title != '' AND " + selection;
        }
        // The projection order fixes the column positions that readSongs reads by index: 0 _id, 1
        // album_id, 2 title, 3 artist, 4 _data, 5 artist_id, 6 album, 7 duration.
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"}, whereClause, selectionArgs, "RANDOM() LIMIT 10");
    }

    public static MediaLibrary getInstance() {
        return instance;
    }

    /**
     * Returns the cached art path for an album. On a miss it reloads the whole map and looks
     * again, returning null if the album is still absent or has no art. The lock is held across
     * the reload, so a lookup never sees the map half cleared by another thread's load. An album
     * whose art value is null misses every time and reloads the map on each lookup.
     */
    private static String getAlbumArt(long id) {
        synchronized (instance) {
            String albumArt = instance.albumArtById.get(id);
            if (albumArt == null) {
                loadAlbumArt();
                albumArt = instance.albumArtById.get(id);
            }
            return albumArt;
        }
    }

    /**
     * Expects rows in the queryAlbumCursor projection (_id, album, artist, album_art, numsongs)
     * and passes them by position to the Album constructor. A null or empty cursor gives an empty
     * list, and any non-null cursor is closed here.
     */
    private ArrayList<Album> readAlbums(Cursor cursor) {
        ArrayList<Album> albumList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                albumList.add(new Album(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return albumList;
    }

    /**
     * Reads rows by fixed index, so the cursor must use the querySongCursor projection. Each row
     * becomes a Song with the flag argument false. The cursor is closed before returning, and a
     * null or empty cursor yields an empty list.
     */
    public static ArrayList<Song> readSongs(Cursor cursor, Context context) {
        ArrayList<Song> playlist = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int SongId = cursor.getInt(0);
                int AlbumId = cursor.getInt(1);
                String SongTitle = cursor.getString(2);
                String artistName = cursor.getString(3);
                String SongPath = cursor.getString(4);
                int ArtistId = cursor.getInt(5);
                String albumName = cursor.getString(6);
                long duration = cursor.getLong(7);
                // This may block while another thread reloads the art map, or start a reload
                // itself.
                String SongCover = getAlbumArt(AlbumId);

                playlist.add(new Song(SongId, AlbumId, SongCover, SongTitle, artistName, SongPath, ArtistId, albumName, false, duration));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return playlist;
    }

    /**
     * Replaces any earlier instance, with an empty art map, and preloads the map on a named
     * background thread so later cover lookups mostly hit. Lookups made before that thread
     * finishes either wait on the instance lock or load the map themselves.
     */
    public static void init(final Context context) {
        instance = new MediaLibrary(context);
        new Thread(new Runnable() {
            public void run() {
                MediaLibrary.loadAlbumArt();
            }
        }, "ReadDataMusicOS11.init").start();
    }

    /**
     * Same random sample of at most seven rows as the other search queries, here over the albums
     * table.
     */
    private Cursor queryAlbumCursor(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{"_id", "album", "artist", "album_art", "numsongs"}, selection, selectionArgs, "RANDOM() LIMIT 7");
    }

    /**
     * Expects the queryArtistCursor projection: _id, artist, number_of_albums, number_of_tracks.
     * Album and track counts go in as the fourth and fifth constructor arguments, with an empty
     * string as the third.
     */
    private ArrayList<Artist> readArtists(Cursor cursor) {
        ArrayList<Artist> artistList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                artistList.add(new Artist(cursor.getInt(0), cursor.getString(1), "", cursor.getInt(2), cursor.getInt(3)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return artistList;
    }

    /**
     * Queries every album with all columns and rebuilds the map from scratch inside the instance
     * lock. If the provider returns null, the existing map is kept unchanged. The finally block
     * closes the cursor even if reading a row throws.
     */
    public static void loadAlbumArt() {
        Cursor query = instance.appContext.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (query != null) {
            try {
                synchronized (instance) {
                    instance.albumArtById.clear();
                    while (query.moveToNext()) {
                        // Column positions are looked up again on every row. They do not change
                        // between rows, so this gives the same result each time.
                        int idColumn = query.getColumnIndex("_id");
                        int albumArtColumn = query.getColumnIndex("album_art");
                        long albumId = query.getLong(idColumn);
                        instance.albumArtById.put(albumId, query.getString(albumArtColumn));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    private Cursor queryArtistCursor(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, new String[]{"_id", "artist", "number_of_albums", "number_of_tracks"}, selection, selectionArgs, "RANDOM() LIMIT 7");
    }

    /**
     * Returns every music row of one album ordered by title_key, without the random limit used by
     * searches. The id is joined into the clause as a number, so albumId 42 gives "is_music=1 AND
     * title != '' AND album_id=42". Rows are read by the same fixed indexes as readSongs.
     */
    public ArrayList<Song> getSongsByAlbum(Context context, long albumId) {
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"}, "is_music=1 AND title != '' AND album_id=" + albumId, null, "title_key");
        ArrayList<Song> playlist = new ArrayList<>();
        if (query != null && query.moveToFirst()) {
            do {
                int SongId = query.getInt(0);
                int AlbumId = query.getInt(1);
                String SongTitle = query.getString(2);
                String artistName = query.getString(3);
                String SongPath = query.getString(4);
                int ArtistId = query.getInt(5);
                String albumName = query.getString(6);
                long duration = query.getLong(7);
                String SongCover = getAlbumArt(AlbumId);
                playlist.add(new Song(SongId, AlbumId, SongCover, SongTitle, artistName, SongPath, ArtistId, albumName, false, duration));
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
        return playlist;
    }

    /**
     * Prefix search on title: the query "lo" binds "lo%". It returns at most ten random matches,
     * with covers taken from the art cache.
     */
    ArrayList<Song> searchSongs(String query) {
        return readSongs(querySongCursor(AppController.getAppContext(), "title LIKE ?", new String[]{query + "%"}), AppController.getAppContext());
    }

    /**
     * Replaces the song list. The next getSongs call does not query the provider; it sorts this
     * list in place instead.
     */
    public void setSongs(ArrayList<Song> songs) {
        this.songs = songs;
    }

    /**
     * Returns the songs field itself, so callers share one list. When the field is non-empty, it
     * is re-sorted in place with MusicUtils.compareLettersFirst, by artist for preference 1 and by
     * title otherwise. When the field is empty, every media row is queried (with no is_music
     * filter), ordered by the chosen column with localized collation, and filtered and grouped as
     * described below.
     */
    ArrayList<Song> getSongs(Context context) {
        Cursor cursor;
        int sortOrder = PlaylistStore.getInstance(context)
                .getPreferences()
                .getInt("KEY_SORT_SONG", 0);
        if (songs != null && songs.size() != 0) {
            Comparator<Song> byTitle = new Comparator<Song>() {
                @Override
                public int compare(Song first, Song second) {
                    return MusicUtils.compareLettersFirst(first.getTitle(), second.getTitle());
                }
            };
            Comparator<Song> byArtist = new Comparator<Song>() {
                @Override
                public int compare(Song first, Song second) {
                    return MusicUtils.compareLettersFirst(first.getArtist(), second.getArtist());
                }
            };

            switch (sortOrder) {
                case 0:
                    Collections.sort(songs, byTitle);
                    break;
                case 1:
                    Collections.sort(songs, byArtist);
                    break;
                default:
                    Collections.sort(songs, byTitle);
                    break;
            }
        } else {
            // Rows whose key character is not a letter are kept aside and appended after the loop.
            // For example, cursor order "1999", "Abba", "Zed" becomes Abba, Zed, 1999, and each
            // group keeps cursor order.
            ArrayList<Song> numerics = new ArrayList<>();
            String sortColumn;
            switch (sortOrder) {
                case 0:
                    sortColumn = MediaStore.Audio.Media.TITLE;
                    cursor = context.getContentResolver()
                            .query(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    null, null, null, sortColumn + " COLLATE LOCALIZED ASC"
                            );
                    break;

                case 1:
                    sortColumn = MediaStore.Audio.Media.ARTIST;
                    cursor = context.getContentResolver()
                            .query(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    null, null, null, sortColumn + " COLLATE LOCALIZED ASC"
                            );
                    break;

                default:
                    sortColumn = MediaStore.Audio.Media.TITLE;
                    cursor = context.getContentResolver()
                            .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    null, null, null, sortColumn + " COLLATE LOCALIZED ASC"
                            );
                    break;
            }

            // Reset before filling. If the cursor is null or empty, the result stays empty, so the
            // next call queries again.
            songs = new ArrayList<>();
            if (cursor != null && cursor.getCount() != 0) {
                int titleColumn = cursor.getColumnIndex("title");
                int artistColumn = cursor.getColumnIndex("artist");
                int albumColumn = cursor.getColumnIndex("album");
                int dataColumn = cursor.getColumnIndex("_data");
                int albumIdColumn = cursor.getColumnIndex("album_id");
                int artistIdColumn = cursor.getColumnIndex("artist_id");
                int durationColumn = cursor.getColumnIndex("duration");
                int idColumn = cursor.getColumnIndex("_id");
                while (cursor.moveToNext()) {
                    String albumName = cursor.getString(albumColumn);
                    // the file path decides whether the entry is skipped
                    String SongPath = cursor.getString(dataColumn);
                    String SongTitle = cursor.getString(titleColumn);
                    String artistName = cursor.getString(artistColumn);
                    int AlbumId = cursor.getInt(albumIdColumn);
                    int ArtistId = cursor.getInt(artistIdColumn);
                    int SongId = cursor.getInt(idColumn);
                    long duration = cursor.getLong(durationColumn);
                    String SongCover = getAlbumArt(AlbumId);
                    // The zero char is not a letter, so rows with a missing or empty key text land
                    // in the trailing group.
                    char firstChar = '\0';
                    // Only preference 0 takes the title's first character; every other value takes
                    // the artist's.
                    if (sortOrder == 0) {
                        if (SongTitle != null && !SongTitle.equals("")) {
                            firstChar = SongTitle.charAt(0);
                        }
                    } else if (artistName != null && !artistName.equals("")) {
                        firstChar = artistName.charAt(0);
                    }
                    // The path is lower-cased first, so "Application" and "APPLICATION" in any
                    // part of the path also exclude the row.
                    if (!SongPath.toLowerCase().contains("application")) {
                        // entries starting with a letter come first, the rest are appended afterwards
                        if (Character.isLetter(firstChar)) {
                            songs.add(new Song(SongId, AlbumId, SongCover, SongTitle, artistName, SongPath, ArtistId, albumName, false, duration));
                            continue;
                        }
                        numerics.add(new Song(SongId, AlbumId, SongCover, SongTitle, artistName, SongPath, ArtistId, albumName, false, duration));
                    }
                }
                cursor.close();
                songs.addAll(numerics);
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }

    /**
     * Same as getSongsByAlbum but filtered on artist_id, e.g. artistId 7 adds "artist_id=7"; the
     * rows are ordered by title_key.
     */
    ArrayList<Song> getSongsByArtist(Context context, long artistId) {
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"}, "is_music=1 AND title != '' AND artist_id=" + artistId, null, "title_key");
        ArrayList<Song> playlist = new ArrayList<>();
        if (query != null && query.moveToFirst()) {
            do {
                int SongId = query.getInt(0);
                int AlbumId = query.getInt(1);
                String SongTitle = query.getString(2);
                String artistName = query.getString(3);
                String SongPath = query.getString(4);
                int ArtistId = query.getInt(5);
                String albumName = query.getString(6);
                long duration = query.getLong(7);
                String SongCover = getAlbumArt(AlbumId);
                playlist.add(new Song(SongId, AlbumId, SongCover, SongTitle, artistName, SongPath, ArtistId, albumName, false, duration));
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
        return playlist;
    }

    /**
     * Prefix search on album name; the query "ro" binds "ro%". It returns at most seven random
     * albums, with art read straight from the album row.
     */
    ArrayList<Album> searchAlbums(String query) {
        return readAlbums(queryAlbumCursor(AppController.getAppContext(), "album LIKE ?", new String[]{query + "%"}));
    }

    /**
     * Replaces the album list; the next getAlbums call sorts it in place instead of querying.
     */
    public void setAlbums(ArrayList<Album> albums) {
        this.albums = albums;
    }

    /**
     * A null result from the store becomes an empty list. Entries are ordered by name, descending
     * and case-sensitive via String.compareTo, so names "b", "a", "c" come back as c, b, a.
     */
    ArrayList<RecentlyEntry> getRecentlyPlayed() {
        ArrayList<RecentlyEntry> loadEntries = RecentlyPlayedStore.getInstance().loadEntries();
        if (loadEntries != null) {
            // A copy is sorted: the store keeps its own list oldest first and trims from the front.
            loadEntries = new ArrayList<>(loadEntries);
            Collections.sort(loadEntries, new Comparator<RecentlyEntry>() {
                @Override
                public int compare(RecentlyEntry first, RecentlyEntry second) {
                    return second.getName().compareTo(first.getName());
                }
            });
        } else {
            loadEntries = new ArrayList<>();
        }
        return loadEntries;
    }

    /**
     * Returns the albums field itself. A non-empty field is sorted in place, case-insensitively,
     * by artist name for preference 1 and by album name otherwise. An empty field is refilled from
     * the albums table ordered by the same column, with art taken from each row's album_art rather
     * than from the cache.
     */
    ArrayList<Album> getAlbums(Context context) {
        Cursor cursor;
        int sortOrder = PlaylistStore.getInstance(context).getPreferences().getInt("KEY_SORT_ALBUM", 0);
        if (albums != null && albums.size() != 0) {
            Comparator<Album> byAlbumName = new Comparator<Album>() {
                @Override
                public int compare(Album album, Album album2) {
                    return album.getAlbumName().compareToIgnoreCase(album2.getAlbumName());
                }
            };
            Comparator<Album> byArtistName = new Comparator<Album>() {
                @Override
                public int compare(Album album, Album album2) {
                    return album.getArtistName().compareToIgnoreCase(album2.getArtistName());
                }
            };
            switch (sortOrder) {
                case 0:
                    Collections.sort(albums, byAlbumName);
                    break;
                case 1:
                    Collections.sort(albums, byArtistName);
                    break;
                default:
                    Collections.sort(albums, byAlbumName);
                    break;
            }
        } else {
            String sortColumn;
            switch (sortOrder) {
                case 0:
                    sortColumn = "album";
                    cursor = context.getContentResolver()
                            .query(
                                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                                    null, null, null, sortColumn + " ASC"
                            );
                    break;
                case 1:
                    // The constant used here is the plain "artist" column name, which album rows
                    // also carry, so this orders albums by artist.
                    sortColumn = MediaStore.Audio.Artists.ARTIST;
                    cursor = context.getContentResolver()
                            .query(
                                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                                    null, null, null, sortColumn + " ASC"
                            );
                    break;
                default:
                    sortColumn = "album";
                    cursor = context.getContentResolver()
                            .query(
                                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                                    null, null, null, sortColumn + " ASC"
                            );
                    break;
            }
            albums = new ArrayList<>();
            // A null cursor leaves the list empty, which makes the next call query again.
            if (cursor != null) {
                int idColumn = cursor.getColumnIndex("_id");
                int albumColumn = cursor.getColumnIndex("album");
                int artistColumn = cursor.getColumnIndex("artist");
                int albumArtColumn = cursor.getColumnIndex("album_art");
                int songCountColumn = cursor.getColumnIndex("numsongs");
                while (cursor.moveToNext()) {
                    int AlbumId = cursor.getInt(idColumn);
                    String SongCover = cursor.getString(albumArtColumn);
                    String albumName = cursor.getString(albumColumn);
                    String artistName = cursor.getString(artistColumn);
                    int track = cursor.getInt(songCountColumn);
                    albums.add(new Album(AlbumId, albumName, artistName, SongCover, track));
                }
                cursor.close();
            }
        }
        return albums;
    }

    /**
     * Prefix search on artist name, returning at most seven random artists.
     */
    ArrayList<Artist> searchArtists(String query) {
        return readArtists(queryArtistCursor(
                AppController.getAppContext(),
                "artist LIKE ?",
                new String[]{query + "%"}
        ));
    }

    /**
     * Replaces the artist list; getArtists returns it as is while it is non-empty.
     */
    public void setArtists(ArrayList<Artist> artists) {
        this.artists = artists;
    }

    /**
     * Unlike songs and albums, a kept list is returned without re-sorting; the order is the
     * provider's ascending artist order from the first load. Each Artist gets null as the third
     * argument, where search results get an empty string.
     */
    public ArrayList<Artist> getArtists(Context context) {
        if (artists == null || artists.size() == 0) {
            Cursor query = context.getContentResolver()
                    .query(
                            MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                            null, null, null, MediaStore.Audio.Artists.ARTIST + " ASC"
                    );
            artists = new ArrayList<>();
            while (query != null && query.moveToNext()) {
                int ArtistId = query.getInt(query.getColumnIndex("_id"));
                String artistName = query.getString(query.getColumnIndex("artist"));
                int track = query.getInt(query.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
                int albumCount = query.getInt(query.getColumnIndex("number_of_albums"));
                artists.add(new Artist(ArtistId, artistName, null, albumCount, track));
            }
            if (query != null) {
                query.close();
            }
        }
        return artists;
    }

    /**
     * Groups songs by their containing directory. Rows are ordered by _data, so files in one
     * directory are adjacent and each run of equal directory paths becomes one MusicFolder. The
     * list is built once and returned as is while it is non-empty.
     */
    ArrayList<MusicFolder> getFolders(Context context) {
        String folderName;
        String folderPath;
        if (folders == null || folders.size() == 0) {

            Cursor cursor = context.getContentResolver()
                    .query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            null, null,
                            null, "_data COLLATE LOCALIZED ASC"
                    );
            folders = new ArrayList<>();
            ArrayList<Song> songsOfFolder = new ArrayList<>();
            if (cursor != null && cursor.getCount() != 0) {
                int titleColumn = cursor.getColumnIndex("title");
                int artistColumn = cursor.getColumnIndex("artist");
                int albumColumn = cursor.getColumnIndex("album");
                int dataColumn = cursor.getColumnIndex("_data");
                int albumIdColumn = cursor.getColumnIndex("album_id");
                int artistIdColumn = cursor.getColumnIndex("artist_id");
                int durationColumn = cursor.getColumnIndex("duration");
                int idColumn = cursor.getColumnIndex("_id");
                // moveToFirst is false for an empty result, so the loop body never runs in that
                // case.
                boolean succ = cursor.moveToFirst();
                String previousFolderPath = "";
                while (succ) {
                    String albumName = cursor.getString(albumColumn);
                    String SongPath = cursor.getString(dataColumn);
                    String SongTitle = cursor.getString(titleColumn);
                    String artistName = cursor.getString(artistColumn);
                    int AlbumId = cursor.getInt(albumIdColumn);
                    int ArtistId = cursor.getInt(artistIdColumn);
                    int SongId = cursor.getInt(idColumn);
                    long duration = cursor.getLong(durationColumn);
                    String SongCover = getAlbumArt(AlbumId);
                    // The cursor is advanced before the row is processed, so succ being false
                    // tells this row that it is the last one, and the final group is flushed
                    // below.
                    succ = cursor.moveToNext();
                    if (!SongPath.toLowerCase().contains("application")) {
                        try {
                            // directory part of the file path
                            String[] arr = SongPath.split("/");
                            // Drops the last path segment and its slash. For
                            // "/storage/Music/Rock/a.mp3", the segment "a.mp3" starts at index 20,
                            // so the substring up to 19 is "/storage/Music/Rock". The folder name
                            // later taken after the last slash is "Rock".
                            folderPath = SongPath.substring(0, SongPath.lastIndexOf(arr[arr.length - 1]) - 1);
                            Song song = new Song(SongId, AlbumId, SongCover, SongTitle, artistName, SongPath, ArtistId, albumName, false, duration);
                            // A row stays in the current group while its folder path is the
                            // previous one. Otherwise the collected songs are added as one
                            // folder and a new group starts.
                            if (!previousFolderPath.equals(folderPath)) {
                                if (songsOfFolder.size() != 0) {
                                    String previousFolderName = previousFolderPath.substring(previousFolderPath.lastIndexOf("/") + 1);
                                    MusicFolder folder = new MusicFolder(previousFolderName, previousFolderPath, songsOfFolder);
                                    folders.add(folder);
                                }

                                // Starts a new list for the new group, so each MusicFolder keeps
                                // its own list.
                                songsOfFolder = new ArrayList<>();
                            }
                            songsOfFolder.add(song);
                            if (!succ) {
                                folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
                                MusicFolder folder = new MusicFolder(folderName, folderPath, songsOfFolder);
                                folders.add(folder);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A row that fails parsing keeps the previous path, so the current
                            // group continues across it unchanged.
                            folderPath = previousFolderPath;
                        }
                    } else {
                        // Excluded rows also carry the previous path forward, so they do not break
                        // a run of files from the same directory.
                        folderPath = previousFolderPath;
                    }
                    previousFolderPath = folderPath;
                }

                cursor.close();
                return folders;
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return folders;
    }
}
