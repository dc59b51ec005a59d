/*
 * Shows a bottom-sheet dialog for one Song, with its title, artist, album and artwork, plus rows
 * to share the audio file, add it to a playlist or open a sleep timer. The constructor sets the
 * content view, binds views through ButterKnife, then themes and fills them and attaches
 * listeners, in that order because each later step reads the bound fields. Choosing the sleep
 * timer closes this sheet and opens a second dialog with a wheel of minute values. Its Set button
 * stores the choice in PlaylistStore preferences and schedules or cancels an alarm aimed at
 * SleepModeBroadReceiverOS11.
 */
package com.pelnotra.imusicos11.phone8.ui.play.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantouzi.wheelview.WheelView;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.broadcast.SleepModeBroadReceiverOS11;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogBottomOS11 extends Dialog {

    @BindView(R.id.img_song_play)
    ImageView imgSong;
    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_play)
    TextView txtArtistPlay;
    @BindView(R.id.txt_album_play)
    TextView txtAlbumPlay;
    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_sleep_timer)
    TextView txtSleepTimer;
    /**
     * Holds the clock icon tinted in applyThemeToViews, despite its img_remove id.
     */
    @BindView(R.id.img_remove)
    ImageView imgSleepTimer;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relative_add_playlist)
    RelativeLayout relativeAddPlaylist;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_2)
    View view2;

    /**
     * Bound to the row with id relative_remove, and clicking that row opens the sleep timer rather
     * than removing anything.
     */
    @BindView(R.id.relative_remove)
    RelativeLayout relativeSleepTimer;

    @BindView(R.id.relative_add_share_song)
    RelativeLayout relativeShareSong;

    @BindView(R.id.txt_share)
    TextView txtShare;

    /**
     * The song shown and acted on, set before binding and read by bindSongInfo and the share
     * listener, so a null song fails in those places.
     */
    private Song song;


    public CustomDialogBottomOS11(Context context, Song song) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.custom_dialog_bottom_os11);
        this.song = song;
        // Fills the @BindView fields from the dialog's window, and setupViews and
        // bindClickListeners below dereference those fields, so both must run after this call.
        ButterKnife.bind(this);


        setupViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the song's file path and title to MusicUtils for sharing, then closes the
                // sheet.
                MusicUtils.shareAudioFile(getContext(),song.getFilePath(),song.getTitle());
                dismiss();

            }
        });

        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

        relativeSleepTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet is closed first, and the timer picker is a separate Dialog built on
                // the same context, so it still opens after this one goes away.
                dismiss();

                showSleepTimerDialog(getContext());

            }
        });
    }

    /**
     * Builds the picker wheel with "OFF" at index 0 followed by 5, 10, ... 120 (i from 1 to 24,
     * times 5), which makes 25 entries in all.
     */
    private void showSleepTimerDialog(final Context context) {
        // Intialize the list
        final List<String> list = new ArrayList<String>();

        // Fill the list with minute values
        for (int i = 1; i < 25; i++) {
            list.add(String.valueOf(i * 5));
        }

        // Add string OFF in list i.e list of minuts
        list.add(0, "OFF");

        // Slide-up animation, transparent background and bottom gravity together make the picker
        // appear at the bottom of the screen.
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sleep_timer_dialog_os11);

        PlaylistStore.getInstance(context).preferences.getInt("KEY_SLEEP_MODE", 0);

        final WheelView wheel = dialog.findViewById(R.id.wheelPicker); // intialize the wheel by finding it by id
        wheel.setItems(list);// set the values within the wheel from list
        final TextView setButton = dialog.findViewById(R.id.set_button); // Initialize tht set button and find it by id
        final TextView cancelButton = dialog.findViewById(R.id.cancel_button); // Initialize the cancel button and find it by id


        setButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Each label is either "OFF" or a decimal count of minutes, so parseInt only sees
                // numeric entries, and position 3, for example, yields "15" and a 15-minute alarm.
                if (!wheel.getItems().get(wheel.getSelectedPosition()).equals("OFF")) {
                    int minutes = Integer.parseInt(wheel.getItems().get(wheel.getSelectedPosition())); // Get the selected value from the list
                    Toast.makeText(getContext(), "Timer set for " + minutes + " minutes", Toast.LENGTH_SHORT).show(); // Display the selected minutes

                    // Persists the chosen minutes under KEY_SLEEP_MODE in the PlaylistStore
                    // preferences.
                    PlaylistStore.getInstance(context).preferences.edit().putInt("KEY_SLEEP_MODE", minutes).apply();
                    if (minutes != 0) scheduleSleepTimer(minutes);

                } else {
                    // OFF goes through the zero case of scheduleSleepTimer, which cancels any
                    // pending sleep alarm.
                    scheduleSleepTimer(0);
                }
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setupViews() {
        applyThemeToViews();
        bindSongInfo();
    }

    /**
     * Artist and the three action labels get the secondary text colour, title and album keep their
     * layout colours, and the two action icons get the accent tint.
     */
    private void applyThemeToViews() {
        ThemeColors.getInstance().applySecondaryTextColor(txtArtistPlay);
        ThemeColors.getInstance().applySecondaryTextColor(txtSleepTimer);
        ThemeColors.getInstance().applySecondaryTextColor(txtShare);
        ThemeColors.getInstance().applySecondaryTextColor(txtCancelDialog);

        ThemeColors.getInstance().tintImageAccent(imgSleepTimer, R.drawable.ic_clock_os11);
        ThemeColors.getInstance().tintImageAccent(imgShare, R.drawable.ic_share_os11);

    }

    private void bindSongInfo() {
        txtNameSong.setText(song.getTitle());
        txtArtistPlay.setText(song.getArtist());
        txtAlbumPlay.setText(song.getAlbum());

        ImageUtils.loadArtwork(getContext(), song.getAlbumArtPath(), song.getArtist(), imgSong, R.drawable.ic_error_song_os11);
    }

    /**
     * The argument is in minutes. For example, 15 gives now + 15*60*1000 =
     * 900000 ms, and 120 gives 7200000 ms, which fits in an int. Zero cancels the alarm.
     */
    public void scheduleSleepTimer(int minutes) {

        // getSystemService may return null, and in that case the check below skips both scheduling
        // and cancelling.
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getContext(), SleepModeBroadReceiverOS11.class);
        // Request code 0 and an extra-free Intent make every call resolve to the same
        // PendingIntent, so a new set replaces the earlier alarm and cancel removes whichever one
        // is pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager != null) {

            if (minutes != 0) {
                // RTC_WAKEUP measures against wall-clock time and wakes the device when the alarm
                // fires.
                alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + minutes * 60 * 1000,
                        pendingIntent);
            } else {
                alarmManager.cancel(pendingIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the layout's own shape show, and MATCH_PARENT
        // width with WRAP_CONTENT height spans the screen width while sizing to the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
