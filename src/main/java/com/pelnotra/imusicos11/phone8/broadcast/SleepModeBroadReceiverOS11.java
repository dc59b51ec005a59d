/*
 * When the broadcast arrives, asks the media service to stop its foreground state and sets the
 * KEY_SLEEP_MODE preference back to 0.
 */
package com.pelnotra.imusicos11.phone8.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;

public class SleepModeBroadReceiverOS11 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // If starting the service throws, the preference is not reset and the exception is only
        // printed.
        try {
            Intent intent1 = new Intent(context, ServiceMediaOS11OS11.class);
            intent1.setAction("com.pelnotra.imusicos11.phone8.stopforeground");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent1);
            } else {
                context.startService(intent1);
            }
            PlaylistStore.getInstance(context).getPreferences().edit().putInt("KEY_SLEEP_MODE", 0).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
