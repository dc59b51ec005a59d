/*
 * Shows the tags of one song's audio file so they can be edited. newInstance puts the Song in the
 * fragment arguments, and setupViews reads it back and opens the file at its path with
 * jaudiotagger. It then copies nine tag fields into the matching text boxes, turning a null value
 * into empty text. An unsupported format shows a short toast. Any other failure caught there is
 * dropped without a message, so the boxes keep whatever text they already had.
 */
package com.pelnotra.imusicos11.phone8.ui.tag;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;

import java.io.File;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

public class EditTagOS11Fragment extends BaseFragment {

    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_artist)
    EditText etArtist;
    @BindView(R.id.et_album)
    EditText etAlbum;
    @BindView(R.id.et_album_artist)
    EditText etAlbumArtist;
    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.et_lyrics)
    EditText etLyrics;
    @BindView(R.id.et_composer)
    EditText etComposer;
    @BindView(R.id.et_genre)
    EditText etGenre;
    @BindView(R.id.btn_pick)
    Button btnPick;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.et_comment)
    EditText etComment;

    /**
     * Holds the parsed file from setupViews, and stays null when AudioFileIO.read throws.
     */
    private AudioFile audioFile;

    /**
     * The Song passed through newInstance, restored from the arguments in setupViews.
     */
    private Song songInfo;

    /**
     * Stores the song as a Serializable under "KEY_EDIT_TAG_SONG", the key setupViews reads. If
     * the fragment is built some other way, getArguments() is null, and the resulting exception in
     * setupViews is swallowed by its catch-all.
     */
    public static EditTagOS11Fragment newInstance(Song song) {
        EditTagOS11Fragment fragment = new EditTagOS11Fragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_EDIT_TAG_SONG", song);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_tag_os11;
    }

    @Override
    public Unbinder bindViews(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    public void setupViews() {
        try {
            // The cast requires the stored value to be a Song. Anything else throws
            // ClassCastException, which the outer catch absorbs.
            songInfo = (Song) getArguments().getSerializable("KEY_EDIT_TAG_SONG");
            String path = songInfo.getFilePath();

            assert path != null;
            try {
                // Checked read errors are only printed, so execution carries on with audioFile
                // unchanged.
                this.audioFile = AudioFileIO.read(new File(path));
            } catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException e) {
                e.printStackTrace();
            }

            assert audioFile != null;
            Tag tag = audioFile.getTag();
            tag.getArtworkList();
            // getFirst takes the first value of each field. The null checks below keep a missing
            // value from reaching setText.
            String title = tag.getFirst(FieldKey.TITLE);
            String album = tag.getFirst(FieldKey.ALBUM);
            String artist = tag.getFirst(FieldKey.ARTIST);
            String year = tag.getFirst(FieldKey.YEAR);
            String composer = tag.getFirst(FieldKey.COMPOSER);
            String albumArtist = tag.getFirst(FieldKey.ALBUM_ARTIST);
            String genre = tag.getFirst(FieldKey.GENRE);
            String comment = tag.getFirst(FieldKey.COMMENT);
            String lyrics = tag.getFirst(FieldKey.LYRICS);

            // The path is shown as-is, so the user sees which file the tags came from.
            tvPath.setText(songInfo.getFilePath() != null ? songInfo.getFilePath() : "");
            etGenre.setText(genre == null ? "" : genre);
            etYear.setText(year == null ? "" : year);
            etTitle.setText(title == null ? "" : title);
            etAlbum.setText(album == null ? "" : album);
            etAlbumArtist.setText(albumArtist == null ? "" : albumArtist);
            etArtist.setText(artist == null ? "" : artist);
            etComposer.setText(composer == null ? "" : composer);
            etComment.setText(comment == null ? "" : comment);
            etLyrics.setText(lyrics == null ? "" : lyrics);


        } catch (NoClassDefFoundError noClassDefFoundError) {
        } catch (UnsupportedOperationException unsupportedOperationException){
            // An UnsupportedOperationException thrown by any step above lands here. Fields filled
            // before the throw keep their new text.
            Toast.makeText(getContext(),"This format not support",Toast.LENGTH_SHORT).show();
        } catch (Exception exception) { }
    }

    /**
     * These lifecycle hooks are left empty, so all loading happens in setupViews.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void loadInitialData() {

    }

    @Override
    public void observeData() {

    }

    @Override
    public void releasePresenter() {

    }
}
