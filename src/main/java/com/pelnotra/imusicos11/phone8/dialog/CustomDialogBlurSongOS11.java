/*
 * Shows one song in a dialog over a blurred copy of the screen, with its title, artist, album and
 * artwork and five action rows: share, play next, play later, add to playlist and remove.
 * onCreateDialog reads the song from the arguments and takes both listeners from the target
 * fragment when no action listener was set. It then inflates and binds the layout, fills in the
 * song, wires the rows, and tints the icons and texts. The play and playlist rows hand the song to
 * SongActionListener, share passes the file path and title to MusicUtils, and remove opens a
 * CustomDialogDeleteOS11 that carries the delete listener; each row then dismisses this dialog.
 */
package com.pelnotra.imusicos11.phone8.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Song;

public class CustomDialogBlurSongOS11 extends SupportBlurDialogFragment {
    @BindView(R.id.relative_background_blur)
    RelativeLayout relativeBackgroundBlur;

    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_play)
    TextView txtArtistPlay;
    @BindView(R.id.txt_album_play)
    TextView txtAlbumPlay;
    @BindView(R.id.img_song_play)
    ImageView imgSong;
    @BindView(R.id.relative_add_share_song)
    RelativeLayout relativeShareSong;
    @BindView(R.id.relative_remove)
    RelativeLayout relativeRemove;
    @BindView(R.id.relative_play_next)
    RelativeLayout relativePlayNext;
    @BindView(R.id.relative_play_later)
    RelativeLayout relativePlayLater;
    @BindView(R.id.relative_add_playlist)
    RelativeLayout relativeAddPlaylist;
    @BindView(R.id.txt_remove)
    TextView txtRemove;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.txt_play_next)
    TextView txtPlayNext;
    @BindView(R.id.txt_later)
    TextView txtLater;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.img_remove)
    ImageView imgRemove;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_play_next)
    ImageView imgPlayNext;
    @BindView(R.id.img_later)
    ImageView imgLater;
    @BindView(R.id.img_share)
    ImageView imgShare;

    /**
     * Both are null until onCreateDialog runs, and the click handlers read them, so the rows only
     * work on a dialog that has been created.
     */
    private FragmentActivity activity;
    private Song song;

    // ===========================================================
    // Callback
    // ===========================================================

    private SongActionListener actionListener;
    /**
     * If setActionListener was called but setDeleteListener was not, this stays null, because
     * onCreateDialog reads the target fragment only when actionListener is null; the value is
     * passed on unchanged to the delete dialog.
     */
    private CustomDialogDeleteOS11.DeleteResultListener deleteListener;

    /**
     * Each method gets the song this dialog shows and is called just before the dialog dismisses
     * itself.
     */
    public interface SongActionListener {
        void onAddToPlaylist(Song song);
        void onPlayNext(Song song);
        void onPlayLater(Song song);
    }


    /**
     * The song is kept in the arguments, so a dialog that the system recreates shows it again. Set
     * the action listener before any play or playlist row can be tapped; a recreated dialog takes
     * both listeners from its target fragment.
     */
    public static CustomDialogBlurSongOS11 newInstance(Song song) {
        CustomDialogBlurSongOS11 dialog = new CustomDialogBlurSongOS11();
        Bundle args = new Bundle();
        args.putSerializable("song", song);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Needs the bound views, so it runs after ButterKnife.bind in onCreateDialog; the artist line
     * and each row label get the secondary text colour, and each row icon is tinted with the
     * accent colour.
     */
    private void applyFontsAndIcons() {
        ThemeColors.getInstance().applySecondaryTextColor(txtArtistPlay);
        ThemeColors.getInstance().applySecondaryTextColor(txtRemove);
        ThemeColors.getInstance().applySecondaryTextColor(txtAdd);
        ThemeColors.getInstance().applySecondaryTextColor(txtPlayNext);
        ThemeColors.getInstance().applySecondaryTextColor(txtLater);
        ThemeColors.getInstance().applySecondaryTextColor(txtShare);

        ThemeColors.getInstance().tintImageAccent(imgRemove, R.drawable.ic_delete_os11);
        ThemeColors.getInstance().tintImageAccent(imgAdd, R.drawable.ic_add_playlist_os11_os11);
        ThemeColors.getInstance().tintImageAccent(imgPlayNext, R.drawable.play_later_os11);
        ThemeColors.getInstance().tintImageAccent(imgLater, R.drawable.play_later_os11);
        ThemeColors.getInstance().tintImageAccent(imgShare, R.drawable.ic_share_os11);
    }

    private void setClickListeners() {
        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing works on the file path, with the title passed along with it.
                MusicUtils.shareAudioFile(activity, song.getFilePath(), song.getTitle());
                dismiss();
            }
        });

        relativePlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onPlayNext(song);
                dismiss();
            }
        });

        relativePlayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onPlayLater(song);
                dismiss();
            }
        });

        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onAddToPlaylist(song);
                dismiss();
            }
        });

        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete dialog is a plain Dialog built on the host activity, not a child of
                // this fragment, so dismissing this dialog a few lines later leaves it on screen.
                CustomDialogDeleteOS11 customDialogBlurOS11 = new CustomDialogDeleteOS11(activity, song.getFilePath(), song.getId());
                // Gravity and animation are set on the window attributes before show, so the
                // dialog opens at the bottom with the upward animation.
                customDialogBlurOS11.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogBlurOS11.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogBlurOS11.show();
                // Setting the listener after show is enough, since the delete dialog only calls it
                // from its background task once delete has been tapped.
                customDialogBlurOS11.setDeleteListener(deleteListener);
                dismiss();
            }
        });
    }

    /**
     * Requires song and the bound views. Besides filling the text and artwork it also attaches
     * every row's click handler, so the rows do nothing until this has run.
     */
    public void bindSongInfo() {
        txtNameSong.setText(song.getTitle());
        txtArtistPlay.setText(song.getArtist());
        txtAlbumPlay.setText(song.getAlbum());
        ImageUtils.loadArtwork(getContext(), song.getAlbumArtPath(), song.getArtist(), imgSong, R.drawable.ic_error_song_os11);
        setClickListeners();
    }

    /**
     * Call this before the dialog is created, so that onCreateDialog does not replace both
     * listeners with the target fragment.
     */
    public void setActionListener(SongActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setDeleteListener(CustomDialogDeleteOS11.DeleteResultListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * The blur library shrinks the captured screen by this factor before blurring: at 5, a 1080 by
     * 1920 capture becomes 216 by 384, and the radius of 8 below works at that size.
     */
    @Override
    protected float getDownScaleFactor() {
        return 5.0f;
    }

    @Override
    protected int getBlurRadius() {
        return 8;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here: the song and listeners are resolved first, the layout is bound before
     * bindSongInfo and applyFontsAndIcons touch its views, and the window is styled only after
     * create() has made it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        // getArguments() is non-null only for instances made through newInstance.
        song = (Song) getArguments().getSerializable("song");
        if (actionListener == null) {
            // Both casts need the target fragment to implement both interfaces, or a
            // ClassCastException is thrown; with no target fragment both listeners stay null.
            actionListener = (SongActionListener) getTargetFragment();
            deleteListener = (CustomDialogDeleteOS11.DeleteResultListener) getTargetFragment();
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = activity.getLayoutInflater();

        // No parent is passed because the AlertDialog supplies the container through setView.
        View dialogView = inflater.inflate(R.layout.dialog_blur_song_os11, null);

        ButterKnife.bind(this, dialogView);
        dialog.setView(dialogView);
        bindSongInfo();
        applyFontsAndIcons();
        Dialog dialog1 = dialog.create();
        // A transparent window background lets the layout's own shape show over the blurred
        // backdrop instead of the default dialog frame.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
        return dialog1;
    }
}
