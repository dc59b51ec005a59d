package com.pelnotra.imusicos11.phone8.service;

import android.app.Notification;

/**
 * Callback to update notification
 */
public interface NotificationCallback {

    /**
     * Update notification.
     *
     * @param notification the notification
     */
    void updateNotification(Notification notification, int state);

    /**
     * Update track.
     */
    void onTrackChanged();

}
