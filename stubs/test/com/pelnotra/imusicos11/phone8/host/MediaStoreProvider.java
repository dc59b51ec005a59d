/*
 * Test host stand-in for the device's media store (the "media" content provider), which is not
 * there under Robolectric. It scans a folder for audio files with jaudiotagger into an in-memory
 * SQLite database and answers audio media, albums and artists queries and deletes; its scanner
 * registers other files (a camera's picture) so that they can be opened by uri.
 * Register: MediaStoreProvider.setMusicFolder(dir);
 *           Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
 */
package com.pelnotra.imusicos11.phone8.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MediaStoreProvider extends ContentProvider {
    private static final int MEDIA = 1, MEDIA_ID = 2, ALBUMS = 3, ALBUMS_ID = 4, ARTISTS = 5, ARTISTS_ID = 6;
    private static final String[] TABLES = {null, "audio", "audio", "albums", "albums", "artists", "artists"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger"); // kept: levels live on the instance
    private static File musicFolder;
    private SQLiteDatabase db;

    static {
        MATCHER.addURI("media", "*/audio/media", MEDIA);
        MATCHER.addURI("media", "*/audio/media/#", MEDIA_ID);
        MATCHER.addURI("media", "*/audio/albums", ALBUMS);
        MATCHER.addURI("media", "*/audio/albums/#", ALBUMS_ID);
        MATCHER.addURI("media", "*/audio/artists", ARTISTS);
        MATCHER.addURI("media", "*/audio/artists/#", ARTISTS_ID);
    }

    /** The folder scanned (recursively) when the provider is created. */
    public static void setMusicFolder(File folder) {
        musicFolder = folder;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // _data follows _id in a full audio row, as in the device's store.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, album_id INTEGER, title TEXT, artist TEXT,"
                + " artist_id INTEGER, album TEXT, duration INTEGER, is_music INTEGER, title_key TEXT)");
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT)");
        db.execSQL("CREATE TABLE album_art (_id INTEGER PRIMARY KEY, album_art TEXT)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album,"
                + " (SELECT s.artist FROM audio s WHERE s.album_id = audio.album_id ORDER BY s._id LIMIT 1) AS artist,"
                + " (SELECT a.album_art FROM album_art a WHERE a._id = audio.album_id) AS album_art,"
                + " COUNT(*) AS numsongs FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist,"
                + " COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
        if (musicFolder != null) {
            scan();
        }
        return true;
    }

    private void scan() {
        TAGGER_LOG.setLevel(Level.OFF);
        List<File> files = new ArrayList<>();
        collect(musicFolder, files);
        Map<String, Long> albumIds = new HashMap<>();
        Map<String, Long> artistIds = new HashMap<>();
        File artDir = new File(getContext().getCacheDir(), "albumart");
        for (File file : files) {
            AudioFile audio;
            try {
                audio = AudioFileIO.read(file);
            } catch (Exception e) {
                continue; // not an audio file jaudiotagger can read
            }
            Tag tag = audio.getTag();
            String name = file.getName();
            String title = field(tag, FieldKey.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            String artist = field(tag, FieldKey.ARTIST, "<unknown>");
            String album = field(tag, FieldKey.ALBUM, file.getParentFile().getName());
            Long albumId = albumIds.get(album);
            if (albumId == null) {
                albumId = albumIds.size() + 1L;
                albumIds.put(album, albumId);
            }
            Long artistId = artistIds.get(artist);
            if (artistId == null) {
                artistId = artistIds.size() + 1L;
                artistIds.put(artist, artistId);
            }
            Artwork artwork = tag == null ? null : tag.getFirstArtwork();
            if (artwork != null && artwork.getBinaryData() != null) {
                File art = new File(artDir, albumId + ("image/png".equals(artwork.getMimeType()) ? ".png" : ".jpg"));
                if (!art.exists() && (artDir.isDirectory() || artDir.mkdirs())) {
                    try (FileOutputStream out = new FileOutputStream(art)) {
                        out.write(artwork.getBinaryData());
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
                db.execSQL("INSERT OR IGNORE INTO album_art (_id, album_art) VALUES (?, ?)", new Object[]{albumId, art.getAbsolutePath()});
            }
            ContentValues values = new ContentValues();
            values.put("album_id", albumId);
            values.put("title", title);
            values.put("artist", artist);
            values.put("_data", file.getAbsolutePath());
            values.put("artist_id", artistId);
            values.put("album", album);
            values.put("duration", Math.round(audio.getAudioHeader().getPreciseTrackLength() * 1000));
            values.put("is_music", 1);
            values.put("title_key", title.toLowerCase());
            db.insert("audio", null, values);
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children); // stable ids from run to run
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }

    private static String field(Tag tag, FieldKey key, String fallback) {
        String value = tag == null ? null : tag.getFirst(key);
        return value == null || value.trim().isEmpty() ? fallback : value;
    }

    /** Adds the id of an item uri to the selection. */
    private static String where(Uri uri, int match, String selection) {
        if (match != MEDIA_ID && match != ALBUMS_ID && match != ARTISTS_ID) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return null;
        }
        // Robolectric's native SQLite knows COLLATE LOCALIZED and RANDOM() LIMIT n in the order.
        Cursor cursor = db.query(TABLES[match], projection, where(uri, match, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match != MEDIA && match != MEDIA_ID) {
            return 0;
        }
        int count = db.delete("audio", where(uri, match, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /** The media scanner (MediaStore.scanFile): registers the file (a picture) and gives its uri. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            ContentValues values = new ContentValues();
            values.put("_data", arg);
            long id = db.insert("images", null, values);
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + id));
        }
        return out;
    }

    /** Opens a scanned picture's file, as a camera app writes to the uri it was given. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = db.rawQuery("SELECT _data FROM images WHERE _id = ?", new String[]{uri.getLastPathSegment()})) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
