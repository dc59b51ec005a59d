/*
 * Connects the song row holder inside SongMusicOS11Adapter to its image, its two text views and
 * its divider by id. unbind clears those fields again.
 */
package com.pelnotra.imusicos11.phone8.ui.container.song;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class SongMusicOS11Adapter$SongViewHolder_ViewBinding implements Unbinder {
    private SongMusicOS11Adapter.SongViewHolder target;

    public SongMusicOS11Adapter$SongViewHolder_ViewBinding(SongMusicOS11Adapter.SongViewHolder target, View source) {
        this.target = target;
        // A lookup throws when an id is missing or the view has the wrong type, so creating the
        // holder fails at once.
        target.imageSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imageSong'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
    }

    @Override
    public void unbind() {
        SongMusicOS11Adapter.SongViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imageSong = null;
        target.txtName = null;
        target.txtArtist = null;
        target.line = null;
    }
}
