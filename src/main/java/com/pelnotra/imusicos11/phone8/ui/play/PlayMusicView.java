/*
 * Callbacks the presenter uses to refresh progress and show lyrics.
 */
package com.pelnotra.imusicos11.phone8.ui.play;

import com.pelnotra.imusicos11.phone8.ui.BaseView;

public interface PlayMusicView extends BaseView {
  void updateProgress();
  void showLyrics(String lyrics);
}
