/*
 * Lists songs in sticky-header sections, one for each leading letter of the title or the artist.
 * setSongs copies the given list into songs and walks it once, opening a new SongSection whenever
 * the leading letter changes, so sections follow the input order. sortSongs orders a copy first
 * and then feeds it to setSongs. Each SongItem keeps its index in songs; a tap passes that index
 * with the full songs list to the SongSelectListener, and a long press goes to the
 * SongClickListener. sortMode is shared by both methods and picks the grouping key.
 */
package com.pelnotra.imusicos11.phone8.ui.container.song;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.SongClickListener;
import com.pelnotra.imusicos11.phone8.ui.SongSelectListener;

import org.zakariya.stickyheaders.SectioningAdapter;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;

public class SongMusicOS11Adapter extends SectioningAdapter {
    /**
     * The flat list last given to setSongs; the position in each SongItem is an index into it.
     */
    private ArrayList<Song> songs;
    /**
     * Rebuilt by setSongs in list order, and every section holds at least one item.
     */
    private ArrayList<SongSection> sections;
    /**
     * Scratch copy that sortSongs sorts before handing it to setSongs.
     */
    private ArrayList<Song> sortedSongs = new ArrayList<>();
    // 0 groups by title, any other value by artist
    private int sortMode;

    public SongMusicOS11Adapter(int sortMode) {
        songs = new ArrayList<>();
        sections = new ArrayList<>();
        this.sortMode = sortMode;
    }

    /**
     * Removes accents so that grouping letters ignore them. The stroked D is replaced by hand
     * because NFD does not split it into a base letter and a combining mark. Other accented
     * letters are decomposed by NFD and their marks deleted by the regex, so "ÁNH" becomes "ANH".
     */
    private String stripDiacritics(String str) {
        str = str.replace("Đ", "D");
        str = str.replace("đ", "d");
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        str = pattern.matcher(str).replaceAll("");
        return str;
    }

    /**
     * Linear search that returns the index of the first section whose header equals header, or -1
     * when nothing matches or there are no sections. Because sections follow the input order, one
     * letter can head more than one section when the list was not sorted.
     */
    public int indexOfHeader(String header) {
        if (sections == null || sections.size() == 0) {
            return -1;
        }
        for (int i = 0; i < sections.size(); i++) {
            if (header.equals(sections.get(i).header)) {
                return i;
            }
        }
        return -1;
    }

    public SongViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_song_os11, parent, false);
        return new SongViewHolder(v);
    }

    /**
     * Header row showing a section's letter; it is themed once, when created.
     */
    public class SongHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView title;

        public SongHeaderViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.txt_group);
            ThemeColors.getInstance().applyBackgroundColor(title);
            ThemeColors.getInstance().applyTextColor(title);
        }
    }

    public SongHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header_song_os11, parent, false);
        return new SongHeaderViewHolder(v);
    }

    /**
     * Binds its views in the constructor, so the fields are ready before bindItem runs.
     */
    public class SongViewHolder extends SectioningAdapter.ItemViewHolder {

        @BindView(R.id.img_song)
        ImageView imageSong;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_artist)
        TextView txtArtist;
        @BindView(R.id.view)
        View line;

        public SongViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ThemeColors.getInstance().applyTextColor(txtName);
            ThemeColors.getInstance().applyAltBackground(line);
        }

        public void bindItem(Song music) {
            ImageUtils.loadArtwork(itemView.getContext(), music.getAlbumArtPath(), music.getArtist(), imageSong,
                    R.drawable.ic_error_song_os11);
            txtName.setText(music.getTitle());
            txtArtist.setText(music.getArtist());
        }
    }

    private SongSelectListener songPlayListener;
    private SongClickListener songLongClickListener;

    public void setSongPlayListener(SongSelectListener songPlayListener) {
        this.songPlayListener = songPlayListener;
    }

    public void setSongLongClickListener(SongClickListener songLongClickListener) {
        this.songLongClickListener = songLongClickListener;
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        return true;
    }

    @Override
    public SongViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int section, final int item, int viewType) {
        SongViewHolder holder = (SongViewHolder) viewHolder;
        SongSection mSection = sections.get(section);
        final SongItem songItem = mSection.items.get(item);
        holder.bindItem(songItem.getSong());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPosition is the song's index in songs, not its row in the adapter, so the
                // listener can use it directly with the songs list passed alongside.
                songPlayListener.onSongSelected(songItem.getSong(), songItem.getPosition(), "TYPE_ALL_SONG", -1, songs);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                songLongClickListener.onSongClick(songItem.getSong(), songItem.getPosition());
                // Returning true consumes the long press, so no click follows when the touch ends.
                return true;
            }
        });
    }

    public void setSongs(ArrayList<Song> songs) {
        this.songs.clear();
        this.songs.addAll(songs);

        sections.clear();
        // Starts at 0, which no computed key equals, so the first song always opens a section.
        char currentChar = 0;

        SongSection section = null;
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            // Default key for a title or artist that does not start with a letter after
            // upper-casing and stripping, such as "3am".
            char ch = '#';
            if (sortMode == 0) {
                String sortStr = stripDiacritics(song.getTitle().toUpperCase());
                if (Character.isLetter(sortStr.charAt(0))) {
                    ch = sortStr.charAt(0);
                }
            } else {
                String sortStr = stripDiacritics(song.getArtist().toUpperCase());
                if (Character.isLetter(sortStr.charAt(0))) {
                    ch = sortStr.charAt(0);
                }
            }
            // With sortMode 0 and titles "Apple", "Ánh", "bee", "3am", the keys are A, A, B and #,
            // giving sections A with items 0 and 1, B with item 2, and # with item 3. A later song
            // starting with A would open a second A section.
            if (ch != currentChar) {
                if (section != null) {
                    // A section is stored only when the next one starts, so the last one is added
                    // after the loop.
                    sections.add(section);
                }
                currentChar = ch;
                section = new SongSection();
                section.header = String.valueOf(ch);
            }
            if (section != null) {
                section.items.add(new SongItem(i, song));
            }
        }

        if (section != null) {
            sections.add(section);
        }

        notifyAllSectionsDataSetChanged();
    }

// SongSection.header in bang chu cai , SongSection.items in danh sach SongItem
// SongItem lien quan toi position(stt) va Song
    private class SongSection {
        String header;
        ArrayList<SongItem> items;

        public SongSection() {
            items = new ArrayList<>();
        }
    }

    private class SongItem {
        int position;
        Song song;

        public SongItem(int position, Song song) {
            this.position = position;
            this.song = song;
        }

        public int getPosition() {
            return position;
        }

        public Song getSong() {
            return song;
        }
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        SongSection mSection = sections.get(section);
        return mSection.items.size();
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        return false;
    }

    @Override
    public SongHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int section, int position) {
        SongHeaderViewHolder holder = (SongHeaderViewHolder) viewHolder;
        SongSection mSection = sections.get(section);
        holder.title.setText(mSection.header);
    }

    /**
     * Sorts by title for mode 0 and by artist for mode 1, with any other mode falling back to
     * title. Every order uses MusicUtils.compareLettersFirst.
     */
    public void sortSongs(int sortMode) {
        this.sortMode = sortMode;
        if (songs != null) {
            // songs is copied into sortedSongs first because setSongs clears this.songs before
            // reading its argument; passing songs itself would empty the list.
            sortedSongs.clear();
            sortedSongs.addAll(songs);
            Comparator comparator;
            switch (sortMode) {
                case 0:
                    comparator = new Comparator<Song>() {
                        @Override
                        public int compare(Song song1, Song song2) {
                            return MusicUtils.compareLettersFirst(song1.getTitle(), song2.getTitle());
                        }
                    };
                    break;
                case 1:
                    comparator = new Comparator<Song>() {
                        @Override
                        public int compare(Song song1, Song song2) {
                            return MusicUtils.compareLettersFirst(song1.getArtist(), song2.getArtist());
                        }
                    };
                    break;
                default:
                    comparator = new Comparator<Song>() {
                        @Override
                        public int compare(Song song1, Song song2) {
                            return MusicUtils.compareLettersFirst(song1.getTitle(), song2.getTitle());
                        }
                    };
            }
            // Collections.sort is stable, so songs with equal keys keep their previous relative
            // order.
            Collections.sort(sortedSongs, comparator);
            setSongs(sortedSongs);
        }
    }
}
