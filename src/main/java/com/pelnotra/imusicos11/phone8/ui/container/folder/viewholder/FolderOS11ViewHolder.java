/*
 * Holds one folder row. bindData attaches the views through Butter Knife, and bindItem writes an
 * initial-letter badge, the title, the path and a track count.
 */
package com.pelnotra.imusicos11.phone8.ui.container.folder.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.model.MusicFolder;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;

public class FolderOS11ViewHolder extends BaseViewHolder<MusicFolder> {

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_artist)
    TextView txtArtist;
    @BindView(R.id.txt_number_song)
    TextView txtNumberSong;
    @BindView(R.id.txt_first_folder)
    TextView txtFirstFolder;
    @BindView(R.id.view)
    View line;

    public FolderOS11ViewHolder(View itemView) {
        super(itemView);
        ThemeColors.getInstance().applyTextColor(txtName);
        ThemeColors.getInstance().applyAltBackground(line);
    }

    @Override
    public void bindData() {
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(MusicFolder folder) {
        // Any exception, such as substring on an empty title or a null track list, is printed, and
        // the fields after the failing line are left as they were for this bind.
        try {
            String title = folder.getTitle();
            // The badge is the title's first character in upper case, so a folder titled "music"
            // shows "M".
            txtFirstFolder.setText(title.substring(0, 1).toUpperCase());
            txtName.setText(title);
            txtArtist.setText(folder.getPath());
            // A folder with 12 tracks shows "12 songs".
            txtNumberSong.setText(folder.getTracks().size() + " songs");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
