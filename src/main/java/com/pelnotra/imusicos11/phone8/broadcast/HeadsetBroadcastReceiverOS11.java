/*
 * Turns headset hook button presses into play, next or previous commands for the media service. A
 * media-button broadcast is handled only while the KEY_VALUE_HEADSET preference is true, which is
 * its default. Each hook key-down raises a static press counter and may post a delayed task. That
 * task runs 500 ms later, reads the counter, starts the service with the matching action and
 * resets the counter to 0, so the counter is state shared across separate broadcasts.
 */
package com.pelnotra.imusicos11.phone8.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;

import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;

public class HeadsetBroadcastReceiverOS11 extends BroadcastReceiver {
    /**
     * Static so presses arriving in separate broadcasts add up; only the delayed task resets it to
     * 0.
     */
    static int clickCount = 0;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String intentAction = intent.getAction();
        boolean keyValueHeadset = PlaylistStore.getInstance(context).getPreferences().getBoolean("KEY_VALUE_HEADSET", true);
        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction) && keyValueHeadset) {
            // A media-button broadcast that carries no key event is ignored.
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent != null) {
                int keyAction = keyEvent.getAction();
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                        // Only key-down is counted, so a press and its release register once.
                        if (keyAction == KeyEvent.ACTION_DOWN) {
                            // Presses are counted; after the delay one press plays, two skip next, three go previous
                            clickCount++;
                            // Created without a looper argument, so it posts to the calling
                            // thread's looper, which is the main thread for onReceive.
                            final Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The counter is read when the task runs, not when it was
                                    // posted. With presses at 0 ms and 300 ms, the first press's
                                    // task fires at 500 ms, sees 2, sends next and resets the
                                    // counter; the second press's task at 800 ms then sees 0 and
                                    // sends nothing.
                                    if (clickCount == 1) {
                                        Intent intent = new Intent(context, ServiceMediaOS11OS11.class);
                                        intent.setAction("com.pelnotra.imusicos11.phone8.play_notification");
                                        // From Android O on, a service started from the background
                                        // has to be started as a foreground service.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            context.startForegroundService(intent);
                                        } else {
                                            context.startService(intent);
                                        }
                                    }
                                    if (clickCount == 2) {
                                        Intent intent = new Intent(context, ServiceMediaOS11OS11.class);
                                        intent.setAction("com.pelnotra.imusicos11.phone8.next_notification");
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            context.startForegroundService(intent);
                                        } else {
                                            context.startService(intent);
                                        }
                                    }
                                    if (clickCount == 3) {
                                        Intent intent = new Intent(context, ServiceMediaOS11OS11.class);
                                        intent.setAction("com.pelnotra.imusicos11.phone8.prev_notification");
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            context.startForegroundService(intent);
                                        } else {
                                            context.startService(intent);
                                        }
                                    }
                                    clickCount = 0;
                                }
                            };
                            // A third press posts nothing; it takes effect only through a task
                            // already pending from an earlier press, which then sees 3.
                            if (clickCount == 1) {
                                handler.postDelayed(runnable, 500);
                            } else if (clickCount == 2) {
                                handler.postDelayed(runnable, 500);
                            }
                        }
                        break;
                }
            }
        }
    }
}
