/*
 * Drives the play screen: it reads the lyrics embedded in an audio file's tag and passes them to
 * the view, and it keeps the progress display ticking. startProgressUpdates runs a background
 * thread that sends empty messages to uiHandler. The handler's callback then calls the view's
 * updateProgress on the thread whose looper the handler was created on.
 */
package com.pelnotra.imusicos11.phone8.ui.play;

import android.os.Handler;
import android.os.Message;

import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.io.File;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagOptionSingleton;

class PlayMusicPresenter extends BasePresenter<PlayMusicView> {

  private Handler uiHandler;

  PlayMusicPresenter(MediaLibrary dataManager) {
    super(dataManager);
    // Handler(Callback) attaches to the looper of the thread running the constructor, so the
    // constructor must run on a looper thread such as the main thread.
    uiHandler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        try {
          // Any exception from getView or updateProgress is printed and dropped, and returning
          // true marks the message as handled either way.
          getView().updateProgress();
        } catch (Exception e) {
          e.printStackTrace();
        }
        return true;
      }
    });
  }

  /**
   * Reads the tag on the calling thread; on any read or tag failure the exception is printed and
   * showLyrics is not called.
   */
  public void loadLyrics(String path) {
    try {
      // Sets jaudiotagger's Android option before the file is read.
      TagOptionSingleton.getInstance().setAndroid(true);
      File f = new File(path);
      AudioFile audioFile = AudioFileIO.read(f);
      Tag tag = audioFile.getTag();
      String lyric = tag.getFirst(FieldKey.LYRICS);
      getView().showLyrics(lyric);
    } catch (CannotReadException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Posts a progress tick to the UI thread every 500 ms while the player fragment is shown.
  void startProgressUpdates() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The static visibility flag is checked before each tick, so the loop ends within about
        // 500 ms after it turns false.
        while (PlayMusicOS11Fragment.isVisible) {
          Message msg = new Message();
          uiHandler.sendMessage(msg);
          try {
            Thread.sleep(500);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    }).start();
  }
}
