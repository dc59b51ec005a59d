/*
 * Dialog for a song's lyrics that closes itself on any click it receives as a listener or when a
 * swipe-back gesture completes. onCreate makes the window transparent and screen-wide with content
 * height. Its view fields are filled by LyricsDialogOS11_ViewBinding, and the protected
 * constructor limits creation to this package and subclasses.
 */
package com.pelnotra.imusicos11.phone8.ui.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gw.swipeback.SwipeBackLayout;
import com.joooonho.SelectableRoundedImageView;
import com.pelnotra.imusicos11.phone8.R;

public class LyricsDialogOS11 extends Dialog implements View.OnClickListener, SwipeBackLayout.OnSwipeBackListener {

    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.image_background)
    SelectableRoundedImageView imgBackground;
    @BindView(R.id.txt_name_song)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_song)
    TextView txtArtistSong;
    @BindView(R.id.txt_lyrics)
    TextView txtLyrics;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @Override
    public void onViewSwipeFinished(View child, boolean finished) {
        // Only a swipe that reached its end dismisses, and an abandoned drag leaves the dialog
        // open.
        if (finished) {
            this.dismiss();
        }
    }

    @Override
    public void onViewPositionChanged(View child, float scrollPercent, float dragPercent) {

    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same window setup as the bottom sheet: transparent background, full width, height
        // wrapped to the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    protected LyricsDialogOS11(Context context) {
        super(context);
    }
}
