/*
 * Wraps one MediaPlayer at a time behind a lazily created shared instance and tracks playback in
 * the state field. play builds and prepares a new player for a song. start, pause, resume and stop
 * act only when state allows that move, and otherwise do nothing. Callers learn that a track has
 * ended through CompletionListener.
 */
package com.pelnotra.imusicos11.phone8;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.pelnotra.imusicos11.phone8.model.Song;

import java.io.IOException;

public class MusicPlayer implements MediaPlayer.OnCompletionListener {

  public static MusicPlayer instance;
  // media player
  private MediaPlayer mediaPlayer;
  /**
   * -1 means no started player, 0 means playing and 1 means paused. Only start leaves -1, and only
   * stop returns to it.
   */
  private int state = -1;
  private PreparedListener preparedListener;
  private CompletionListener completionListener;
  private Song currentTrack;

  private MusicPlayer() {

  }

  public static MusicPlayer getInstance() {
    if (instance == null) {
      instance = new MusicPlayer();
    }
    return instance;
  }

  public void setPreparedListener(PreparedListener preparedListener) {
    this.preparedListener = preparedListener;
  }

  public void setCompletionListener(CompletionListener completionListener) {
    this.completionListener = completionListener;
  }

  /**
   * Creates a new MediaPlayer on each call and prepares it synchronously. currentTrack is set
   * first, so it names the request even when loading throws IOException, which is only printed.
   */
  public void play(Song request) {
    try {
      currentTrack = request;
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setDataSource(request.getFilePath());
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.prepare();
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          start();
          if (preparedListener != null) {
            preparedListener.onPrepared();
          }
        }
      });
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public Song getCurrentTrack() {
    return currentTrack;
  }

  /**
   * Needs play to have created a player first. The completion listener is attached just before
   * playback begins.
   */
  public void start() {
    switch (state) {
      case -1:
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.start();
        state = 0;
        break;
      case 0:
        break;
      case 1:
        break;
    }
  }

  public void pause() {
    switch (state) {
      case -1:
        break;
      case 0:
        mediaPlayer.pause();
        state = 1;
        break;
      case 1:
        break;
    }
  }

  public void resume() {
    switch (state) {
      case -1:
        break;
      case 0:
        break;
      case 1:
        mediaPlayer.start();
        state = 0;
        break;
    }
  }

  /**
   * Releases the player and clears the field, so play must be called again before start can work.
   */
  public void stop() {
    switch (state) {
      case -1:
        break;
      case 0:
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        state = -1;
        break;
      case 1:
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        state = -1;
        break;
    }
  }

  public MediaPlayer getMediaPlayer() {
    return mediaPlayer;
  }

  public int getState() {
    return state;
  }

  /**
   * Requires setCompletionListener to have been called. state stays at 0 here, so after a track
   * ends start does nothing until stop resets it.
   */
  @Override
  public void onCompletion(MediaPlayer mp) {
    completionListener.onCompleted();
  }

  public interface PreparedListener {
    void onPrepared();
  }

  public interface CompletionListener {
    void onCompleted();
  }
}
