/*
 * Asks for confirmation before deleting one song and, on confirm, removes it from the media
 * library and from the app's own lists. The constructor builds the untitled content view, binds
 * it, stores the path and media id, wires the buttons and colours the texts. The delete row passes
 * the media id to MusicUtils.deleteTracks and starts DeleteSongTask, which removes the path from
 * the recently-played and playlist stores off the main thread; the row then dismisses the dialog.
 * When the task finishes, it reports the path and its result through DeleteResultListener. Cancel
 * and the touch area only dismiss.
 */
package com.pelnotra.imusicos11.phone8.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.store.RecentlyPlayedStore;

import java.util.ArrayList;

public class CustomDialogDeleteOS11 extends Dialog {
    @BindView(R.id.relative_delete)
    RelativeLayout relativeDelete;
    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_delete)
    TextView txtDelete;
    @BindView(R.id.relative_touch)
    RelativeLayout rlTouch;
    @BindView(R.id.view_1)
    View view;
    private int mediaId;

    // ===========================================================
    // Callback
    // ===========================================================

    private DeleteResultListener deleteListener;
    private Context context;
    private String songPath;

    /**
     * requestWindowFeature has to come before setContentView, and the views must be bound before
     * setClickListeners and applyFonts use them.
     */
    public CustomDialogDeleteOS11(Context context, String songPath, int mediaId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_delete_os11);
        ButterKnife.bind(this);
        this.context = context;
        this.songPath = songPath;
        this.mediaId = mediaId;
        setClickListeners();
        applyFonts();
    }

    private void applyFonts() {
        ThemeColors.getInstance().applySecondaryTextColor(txtCancelDialog);
        ThemeColors.getInstance().applySecondaryTextColor(txtDelete);
    }

    private void setClickListeners() {
        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The int id is widened into a one-element long array, the form deleteTracks
                // takes; an id of 42 is passed as {42L}.
                long[] listSong = {mediaId};
                MusicUtils.deleteTracks(context, listSong);
                // Dismissing right after does not stop the task, which still runs and then calls
                // the listener.
                new DeleteSongTask(songPath, context).execute();
                dismiss();
            }
        });

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rlTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * onPostExecute calls this listener with no null check, so it has to be set before the task
     * finishes.
     */
    public void setDeleteListener(DeleteResultListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent and full-screen, so the layout itself draws the backdrop over the whole
        // screen.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private class DeleteSongTask extends AsyncTask<Void, Void, Boolean> {

        private String songPath;
        private Context context;

        public DeleteSongTask(String songPath, Context context) {
            this.songPath = songPath;
            this.context = context;
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            // Becomes true only when a recently-played entry matches; playlist removals do not
            // change it.
            boolean deleteResult = false;
            try {
                ArrayList<RecentlyEntry> listRecently = RecentlyPlayedStore.getInstance().loadEntries();
                if (listRecently != null && listRecently.size() != 0) {
                    for (int i = 0; i < listRecently.size(); i++) {
                        // At the first entry whose file path matches, index i is removed from the
                        // list that a fresh loadEntries() call returns, clearEntries() is called
                        // and the scan stops.
                        if (listRecently.get(i).getItem().getFilePath().equals(songPath)) {
                            RecentlyPlayedStore.getInstance().loadEntries().remove(i);
                            RecentlyPlayedStore.getInstance().clearEntries();
                            deleteResult = true;
                            break;
                        }
                    }
                }
                ArrayList<Playlist> listPlaylist = PlaylistStore.getInstance(context).loadPlaylists();
                if (listPlaylist != null && listPlaylist.size() != 0) {
                    for (int i = 0; i < listPlaylist.size(); i++) {
                        for (int j = 0; j < listPlaylist.get(i).getTracks().size(); j++) {
                            // Only the first matching track in each playlist is removed and saved,
                            // and the break leaves the inner loop only, so later playlists are
                            // still scanned. A path found at track 2 of playlist 0 and track 0 of
                            // playlist 3 is removed from both, with two saves.
                            if (listPlaylist.get(i).getTracks().get(j).getFilePath().equals(songPath)) {
                                PlaylistStore.getInstance(context).loadPlaylists().get(i).getTracks().remove(j);
                                PlaylistStore.getInstance(context).savePlaylists();
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in either store is only printed, and the value reached so far is
                // returned, so a failure after a recently-played match still reports true.
                e.printStackTrace();
            }
            return deleteResult;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs on the main thread and passes the dialog's own path, the same string the task
            // was given, together with the result.
            deleteListener.onDeleted(CustomDialogDeleteOS11.this.songPath, aBoolean);
        }
    }

    /**
     * Receives the song's path and whether a recently-played entry was removed for it.
     */
    public interface DeleteResultListener {
        void onDeleted(String songPath, boolean deleteResult);
    }
}
