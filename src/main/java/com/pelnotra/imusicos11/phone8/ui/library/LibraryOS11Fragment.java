/*
 * Shows the music library as a two-column grid. setupViews builds the adapter and grid,
 * initPresenter attaches a presenter that loads recently played entries, and the presenter returns
 * the built rows through showItems. Taps on folder rows come back through onItemClick and push a
 * new fragment onto the host activity. Taps on recently added tiles go from the adapter straight
 * to the activity callback.
 */
package com.pelnotra.imusicos11.phone8.ui.library;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.ui.ItemClickListener;
import com.pelnotra.imusicos11.phone8.ui.container.ContainerOS11FragmentOS11;
import com.pelnotra.imusicos11.phone8.ui.library.adapter.LibraryAdapter;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.ui.playlist.home.PlayListOS11Fragment;

import java.util.ArrayList;

public class LibraryOS11Fragment extends BaseFragment implements ItemClickListener, LibraryView {
    @BindView(R.id.recycler_view_library)
    RecyclerView recyclerView;
    /**
     * Saved in setupViews; onItemClick casts it to MainOS11Activity, so the fragment works only
     * when hosted by that activity.
     */
    private FragmentActivity activity;
    private LibraryAdapter libraryAdapter;
    private LibraryPresenter presenter;

    public static LibraryOS11Fragment newInstance() {
        return new LibraryOS11Fragment();
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onItemClick(int position) {
        // Positions follow the presenter's row order: 0 is the library header and 1 to 5 are the
        // five folder rows. So 1 opens the playlist screen, and 2 to 5 open the container screen
        // with the position as its argument. The -1 that getAdapterPosition gives for a row not
        // yet laid out, and any other value, fall to default and do nothing.
        switch (position) {
            case 1:
                ((MainOS11Activity) this.activity).pushFragment(PlayListOS11Fragment.newInstance(null, 1), "TAG_FRAGMENT_PLAYLIST");
                return;
            case 2:
                ((MainOS11Activity) this.activity).pushFragment(ContainerOS11FragmentOS11.newInstance(2), "TAG_FRAGMENT_CONTAINER");
                return;
            case 3:
                ((MainOS11Activity) this.activity).pushFragment(ContainerOS11FragmentOS11.newInstance(3), "TAG_FRAGMENT_CONTAINER");
                return;
            case 4:
                ((MainOS11Activity) this.activity).pushFragment(ContainerOS11FragmentOS11.newInstance(4), "TAG_FRAGMENT_CONTAINER");
                return;
            case 5:
                ((MainOS11Activity) this.activity).pushFragment(ContainerOS11FragmentOS11.newInstance(5), "TAG_FRAGMENT_CONTAINER");
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public void showItems(ArrayList<Object> items, ArrayList<Song> songs) {
        this.libraryAdapter.updateItems(items, songs);
    }

    @Override
    public void setupViews() {
        this.activity = getActivity();
        this.libraryAdapter = new LibraryAdapter();
        // Full-width rows use both spans and recently added tiles use one, so tiles pair up: three
        // entries at positions 7, 8 and 9 fill one row of two and a second row of one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Headers and library rows take the full width, recently added items take half.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 2;
                // Reads the type from the adapter's current items, so it follows whatever
                // updateItems last set.
                switch (LibraryOS11Fragment.this.libraryAdapter.getItemViewType(position)) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        spanSize = 1;
                        break;
                    default:
                        spanSize = -1;
                        break;
                }
                return spanSize;
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.libraryAdapter);
    }

    @Override
    public void initPresenter() {
        // A presenter built once is kept and reattached when the view is recreated.
        if (this.presenter == null) {
            this.presenter = new LibraryPresenter(AppController.getInstance().getDataSource());
        }
        this.presenter.attachView(this);
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library_os11;
    }

    @Override
    public void loadInitialData() {
        // Needs initPresenter and setupViews to have run: the presenter is created there and its
        // result goes straight to the adapter.
        this.presenter.loadLibrary();
    }

    @Override
    public void observeData() {
        // Folder holders take the item listener when they are created, so it must be set before
        // the first rows are built; the song listener is read at each tap.
        this.libraryAdapter.setItemClickListener(this);
        this.libraryAdapter.setSongClickListener(this.activityCallback);
    }

    @Override
    public void releasePresenter() {
        if (this.presenter != null) {
            // The presenter object stays after detaching, ready for a later initPresenter.
            this.presenter.detachView();
        }
    }
}
