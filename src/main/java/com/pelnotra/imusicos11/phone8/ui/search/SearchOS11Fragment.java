/*
 * Runs a search screen over the music library: an overlay with a query field, a list of recent
 * searches and a result list of songs, albums and artists. Typing drives it through onTextChanged,
 * which asks the presenter either to search a non-empty query or to reload the recent items. The
 * presenter answers through the SearchResultsView callbacks, which fill the two adapters. Tapping
 * the search bar animates the overlay in and focuses the field, while Cancel, a touch on the dim
 * backdrop, or an outside call to cancelSearch slides it away. The adapters are built in
 * setupViews and must exist before observeData wires listeners onto them.
 */
package com.pelnotra.imusicos11.phone8.ui.search;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.font.cache.FontCache;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.RecentItem;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.RecentItemStore;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.ui.SongSelectListener;
import com.pelnotra.imusicos11.phone8.ui.container.album.AlbumAdapter;
import com.pelnotra.imusicos11.phone8.ui.container.artist.ArtistAdapter;
import com.pelnotra.imusicos11.phone8.ui.search.adapter.RecentAdapter;
import com.pelnotra.imusicos11.phone8.ui.search.adapter.SearchAdapter;

import java.util.ArrayList;

public class SearchOS11Fragment extends BaseFragment implements TextWatcher, View.OnClickListener, View.OnTouchListener, RecentAdapter.ItemClickListener, SearchResultsView {

    @BindView(R.id.relative_list)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_recent)
    RecyclerView recyclerViewRecent;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_title_not_result)
    TextView txtTitleNotResult;
    @BindView(R.id.txt_message_not_result)
    TextView txtMessageNotResult;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.relative_title_search)
    RelativeLayout relativeTitleSearch;
    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;
    @BindView(R.id.relative_container)
    RelativeLayout relativeContainer;
    @BindView(R.id.relative_visible)
    RelativeLayout relativeVisible;
    @BindView(R.id.txt_clear)
    TextView txtClear;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.title_search)
    TextView txtTitleSearch;
    @BindView(R.id.txt_title_recent)
    TextView txtTitleRecent;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.txt_library)
    TextView txtLibrary;

    /**
     * Kept across initPresenter calls and created only while null, so a re-created view reattaches
     * to the same instance.
     */
    private SearchPresenter presenter;
    /**
     * Backs recyclerViewRecent; onItemClick reads its items list directly by position.
     */
    private RecentAdapter recentAdapter;
    /**
     * Backs recyclerView, the result list, which receives songs, albums and artists through three
     * separate setters.
     */
    private SearchAdapter resultAdapter;

    public static SearchOS11Fragment newInstance() {
        return new SearchOS11Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_os11;
    }

    @Override
    public void setupViews() {

        // The no-result texts start hidden, and nothing in this class shows them again.
        txtTitleNotResult.setVisibility(View.GONE);
        txtMessageNotResult.setVisibility(View.GONE);
        edtSearch.setTypeface(FontCache.loadTypeface(getContext(), "ios_11_medium.ttf"));

        // The same dim color is restored by onTextChanged on an empty query and removed by
        // hideSearchOverlay, so these three places have to stay in step.
        search.setBackgroundColor(Color.parseColor("#60000000"));

        // Results stay hidden until the query has at least one character; the two setup calls
        // below then create the adapters that observeData wires up later.
        recyclerView.setVisibility(View.GONE);

        setupRecentList();
        setupResultList();
    }

    private void setupRecentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewRecent.setLayoutManager(layoutManager);
        recentAdapter = new RecentAdapter();
        recyclerViewRecent.setAdapter(recentAdapter);

    }

    private void setupResultList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        resultAdapter = new SearchAdapter();
        recyclerView.setAdapter(resultAdapter);
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new SearchPresenter(AppController.getInstance().getDataSource());
        }
        // Attaches on every call, even when the presenter already existed, because
        // releasePresenter only detaches and keeps the instance.
        presenter.attachView(this);
    }

    @Override
    public void loadInitialData() {
        // The recent list comes back asynchronously through showRecentSearches.
        presenter.loadRecent();
    }

    @Override
    public void setupListeners() {
        // Colors come from the shared ThemeColors instance; txtLibrary gets the white button
        // drawable tinted in the secondary text color.
        ThemeColors.getInstance().applyTextColor(txtTitleSearch);
        ThemeColors.getInstance().applyTextColor(txtTitleRecent);
        ThemeColors.getInstance().applySecondaryTextColor(txtClear);
        ThemeColors.getInstance().applyBackgroundColor(relativeVisible);
        ThemeColors.getInstance().applySecondaryTextColor(txtCancel);
        ThemeColors.getInstance().applyBackgroundColor(recyclerView);
        ImageUtils.setTintedBackground(txtLibrary, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getSecondaryTextColor());
    }

    @Override
    public void observeData() {
        // The adapters used below are created in setupViews, so this must run after it or
        // recentAdapter and resultAdapter are null.
        edtSearch.addTextChangedListener(this);
        relativeSearch.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtClear.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        recentAdapter.setClickListener(this);
        search.setOnTouchListener(this);
        // The hosting activity handles album, artist and song selections
        resultAdapter.setAlbumClickListener((AlbumAdapter.OnAlbumClickListener) getActivity());
        resultAdapter.setArtistClickListener((ArtistAdapter.ArtistClickListener) getActivity());
        resultAdapter.setClickHandler((SongSelectListener) getActivity());
    }


    @Override
    public void releasePresenter() {
        if (presenter != null) {
            // Only detaches; the presenter object stays so that a later initPresenter can reattach
            // it.
            presenter.detachView();
        }
    }

    @Override
    public Unbinder bindViews(View view) {
        // Returns the Unbinder that fills every @BindView field of this fragment now and clears
        // them later.
        return ButterKnife.bind(this, view);
    }

    public EditText getSearchEditText() {
        // Hands callers the query field itself, so text they set there runs through onTextChanged
        // just like typing.
        return edtSearch;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every change, including one from setText, lands here. An empty query hides the results and
     * close icon, restores the dim background and reloads the recent list instead of searching.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.VISIBLE);
            presenter.search(s.toString());
        } else {
            recyclerView.setVisibility(View.GONE);
            search.setBackgroundColor(Color.parseColor("#60000000"));
            imgClose.setVisibility(View.GONE);
            presenter.loadRecent();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_search:
                // Opening the overlay zooms the visible panel out and slides the search bar in.
                // Clearing the text then runs the empty branch of onTextChanged, which hides
                // results and reloads recent items, before the container is shown.
                animateZoomOut();
                animateSlideIn();
                edtSearch.setText("");
                edtSearch.requestFocus();
                relativeContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_cancel:
                cancelSearch();
                break;
            case R.id.txt_clear:
                // Empties the stored recent list, then reloads it so the adapter reflects the
                // cleared store.
                RecentItemStore.getInstance().clearRecent();
                presenter.loadRecent();
                break;
            case R.id.img_close:
                // Clearing the text shows the recent list again through onTextChanged rather than
                // repeating that logic here.
                edtSearch.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * The keyboard is hidden before the overlay animates away. The title bar is shown again, with
     * the recent list reloaded.
     */
    public void cancelSearch() {
        MusicUtils.hideKeyboard(getActivity());
        hideSearchOverlay();
        relativeTitleSearch.setVisibility(View.VISIBLE);
        presenter.loadRecent();
    }

    public void animateZoomOut() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_scale_zoom_out_search_os11);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The keyboard is toggled only once the zoom-out ends, after onClick has already
                // given the field focus.
                MusicUtils.toggleKeyboard(getContext(), edtSearch);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        relativeVisible.startAnimation(animation);
    }

    public void animateSlideIn() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_below_ablow_search);
        relativeSearch.startAnimation(animation);
    }

    /**
     * A fully transparent color removes the dim background.
     */
    public void hideSearchOverlay() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_above_search_os11);
        search.setBackgroundColor(Color.TRANSPARENT);
        relativeVisible.startAnimation(animation);
        // Hide the container once the slide animation has had time to run
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                relativeContainer.setVisibility(View.GONE);
            }
        }, 300);
    }

    @Override
    public void showSongs(ArrayList<Song> songs) {
        resultAdapter.setSongs(songs);
    }

    @Override
    public void showAlbums(ArrayList<Album> albums) {
        resultAdapter.setAlbums(albums);
    }

    @Override
    public void showArtists(ArrayList<Artist> artists) {
        resultAdapter.setArtists(artists);
    }

    @Override
    public void showRecentSearches(ArrayList<RecentItem> recentItems) {
        recentAdapter.setItems(recentItems);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN on the dim backdrop closes the search; every other action falls to the
        // default case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelSearch();
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so it still reaches the view's own
        // onTouchEvent.
        return false;
    }

    @Override
    public void onItemClick(int position) {
        // The container is shown first. Setting the stored key then fires onTextChanged, which
        // runs a search for that key.
        relativeContainer.setVisibility(View.VISIBLE);
        edtSearch.setText(recentAdapter.items.get(position).getKey());
        // Moves the cursor past the last character; for example, a key of "rock" leaves it at
        // index 4.
        edtSearch.setSelection(edtSearch.getText().length());

    }
}
