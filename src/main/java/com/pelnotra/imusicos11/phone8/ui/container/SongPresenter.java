/*
 * Presenter that pulls songs, artists, albums and folders from the MediaLibrary and hands each
 * result to the attached SongView. It also starts playback of a list in order, of a shuffled list,
 * or of a randomly chosen album, artist or folder. Each load subscribes a SingleObserver,
 * registers its Disposable in the inherited disposables container, and forwards a successful
 * result to a show method. Album and artist picks need a second asynchronous load of that item's
 * songs, which then ends in playShuffled. Starting playback also writes the service's static
 * shuffleMode into the KEY_SHUFFLE preference.
 */
package com.pelnotra.imusicos11.phone8.ui.container;

import android.widget.Toast;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.MusicFolder;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.util.ArrayList;
import java.util.Random;

public class SongPresenter extends BasePresenter<SongView> {

    SongPresenter(MediaLibrary dataManager) {
        super(dataManager);
    }

    /**
     * Progress is shown before the query starts. A successful result goes to showSongs, and a
     * failure only raises a short toast with the exception's toString.
     */
    void loadSongs() {
        getView().showProgress();
        dataManager.getSongs(AppController.getAppContext())
                .subscribe(new SingleObserver<ArrayList<Song>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every load in this class registers its Disposable in the same inherited
                        // container as soon as it subscribes.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AppController.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ArrayList<Song> songs) {
                        getView().showSongs(songs);
                    }
                });
    }

    /**
     * Artist, album and folder loads show no progress indicator and leave onError empty, so after
     * a failure the view is not told anything.
     */
    void loadArtists() {
        dataManager.getArtists(AppController.getAppContext())
                .subscribe(new SingleObserver<ArrayList<Artist>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ArrayList<Artist> artists) {
                        getView().showArtists(artists);
                    }
                });
    }


    void loadAlbums() {
        dataManager.getAlbums(AppController.getAppContext())
                .subscribe(new SingleObserver<ArrayList<Album>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ArrayList<Album> albums) {
                        getView().showAlbums(albums);
                    }
                });
    }

    void loadFolders() {
        dataManager.getFolders(AppController.getAppContext())
                .subscribe(new SingleObserver<ArrayList<MusicFolder>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ArrayList<MusicFolder> folders) {
                        getView().showFolders(folders);
                    }
                });
    }

    /**
     * Playback starts from the first song at index 0. The shuffle mode is saved as it currently
     * stands, while playShuffled sets it before saving. A null or empty list does nothing.
     */
    public void playSongList(ArrayList<Song> songs, String type) {
        if (songs != null && songs.size() != 0) {
            getView().showSong(songs.get(0), 0, type, songs);
            PlaylistStore.getInstance(AppController.getInstance()).preferences.edit()
                    .putInt("KEY_SHUFFLE", ServiceMediaOS11OS11.shuffleMode).apply();
        }
    }

    void playShuffled(ArrayList<Song> songs, String type) {
        Random random = new Random();
        if (songs != null && songs.size() != 0) {
            // nextInt(size) returns 0 to size-1, so with 5 songs any index from 0 to 4 can start.
            // The empty check comes first because nextInt(0) throws IllegalArgumentException.
            int index = random.nextInt(songs.size());
            getView().showSong(songs.get(index), index, type, songs);
            // The mode is set to 3 before it is written, so after any shuffled start the stored
            // KEY_SHUFFLE value is 3.
            ServiceMediaOS11OS11.shuffleMode = 3;
            PlaylistStore.getInstance(AppController.getInstance()).preferences.edit()
                    .putInt("KEY_SHUFFLE", ServiceMediaOS11OS11.shuffleMode).apply();

        }

    }

    /**
     * The type tag carries the album id, so album 42 gives "TYPE_ALBUM_SONG42". Playback starts
     * only if this query succeeds.
     */
    public void loadAlbumSongs(final long albumId) {
        dataManager.getSongsByAlbum(AppController.getAppContext(), albumId)
                .subscribe(new SingleObserver<ArrayList<Song>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ArrayList<Song> songs) {
                        if (songs != null) {
                            playShuffled(songs, "TYPE_ALBUM_SONG" + albumId);
                        }
                    }
                });
    }

    /**
     * Picks one album at random and passes its id to loadAlbumSongs, so playback begins later,
     * when that album's songs arrive.
     */
    public void playRandomAlbum(ArrayList<Album> albums) {
        Random random = new Random();
        if (albums != null && albums.size() != 0) {
            int index = random.nextInt(albums.size());
            Album album = albums.get(index);
            loadAlbumSongs(album.getId());
        }
    }

    public void playRandomFolder(ArrayList<MusicFolder> folders) {
        if(folders != null && folders.size() != 0) {
            Random random = new Random();
            int index = random.nextInt(folders.size());
            MusicFolder folder = folders.get(index);
            ArrayList<Song> songs = folder.getTracks();
            if (songs != null) {
                // The tag suffix is the folder's position in the given list, not an id: picking
                // the third folder gives "TYPE_FOLDER_SONG2".
                playShuffled(songs, "TYPE_FOLDER_SONG" + index);
            }
        }
    }

    /**
     * Plays only the first folder's tracks, in order, under the plain "TYPE_FOLDER_SONG" tag. Any
     * other folders in the list are not used.
     */
    public void playFolder(ArrayList<MusicFolder> folders) {
        if (folders != null && folders.size() != 0) {
            MusicFolder folder = folders.get(0);
            ArrayList<Song> songs = folder.getTracks();
            if (songs != null) {
                playSongList(songs, "TYPE_FOLDER_SONG");
            }
        }

    }

    public void loadArtistSongs(final long artistId) {
        dataManager.getSongsByArtist(AppController.getAppContext(), artistId)
                .subscribe(new SingleObserver<ArrayList<Song>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ArrayList<Song> songs) {
                        if (songs != null) {
                            playShuffled(songs, "TYPE_ARTIST_SONG" +
                                    artistId);
                        }
                    }
                });
    }

    /**
     * Works in the same two steps as albums: the random artist's id goes to loadArtistSongs, and
     * on success that artist's songs are shuffled under "TYPE_ARTIST_SONG" plus the id.
     */
    public void playRandomArtist(ArrayList<Artist> artists) {
        Random random = new Random();
        if (artists != null && artists.size() != 0) {
            int index = random.nextInt(artists.size());
            Artist artist = artists.get(index);
            loadArtistSongs(artist.getId());
        }
    }

}
