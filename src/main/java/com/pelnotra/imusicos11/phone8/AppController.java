/*
 * Application subclass that publishes itself through static fields in onCreate. This gives other
 * code the application context and one shared MediaLibrary that is set from outside.
 */
package com.pelnotra.imusicos11.phone8;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.pelnotra.imusicos11.phone8.media.MediaLibrary;

public class AppController extends MultiDexApplication {

  /**
   * Null until setDataSource is called; nothing in this class sets it.
   */
  private MediaLibrary dataSource;
  private static AppController instance;

  public static Context appContext;


  public static AppController getInstance() {
    return instance;
  }

  public static Context getAppContext() {
    return AppController.appContext;
  }


  public void setDataSource(MediaLibrary dataSource) {
    this.dataSource = dataSource;
  }

  public MediaLibrary getDataSource() {
    return dataSource;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set before anything reads getAppContext(), including DataRepository.getPlaylists.
    appContext = this;
    instance = this;
  }

}
