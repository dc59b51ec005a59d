/*
 * Shows the available app themes in a two-column grid. ThemePresenter builds the list and hands it
 * back through showThemes, which copies it into the list the adapter already holds. setupViews
 * creates that list and the adapter, and showThemes and observeData dereference both, so
 * setupViews has to run before either. loadInitialData likewise needs initPresenter to have
 * attached this view. Tapping a theme opens a bottom dialog titled with the theme's name, and
 * tapping the back row calls the activity's onBackPressed.
 */
package com.pelnotra.imusicos11.phone8.ui.themes;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.dialog.CustomDialogReloadOS11;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.model.SongInfo;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.ui.themes.adapter.ThemeAdapter;

import java.util.ArrayList;

public class ThemeFragment extends BaseFragment implements View.OnClickListener, ThemeAdapter.OnItemClickListener, ThemeView {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackGround;
    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    /**
     * Captured in setupViews and used both as the dialog context and to go back.
     */
    private FragmentActivity hostActivity;
    private ThemePresenter presenter;
    /**
     * The same list instance is given to the adapter, so showThemes refills it in place instead of
     * replacing it.
     */
    private ArrayList<SongInfo> themes;
    private ThemeAdapter adapter;

    public ThemeFragment() {
    }

    public static ThemeFragment newInstance() {
        return new ThemeFragment();
    }

    @Override
    public Unbinder bindViews(View rootView) {
        return ButterKnife.bind(this, rootView);
    }


    @Override
    public void onItemClick(SongInfo songInfo, int position) {
        // Only the theme's title is passed to the dialog; the click position is not used.
        CustomDialogReloadOS11 customDialogReloadOS11 =
                new CustomDialogReloadOS11(hostActivity, songInfo.getTitle());
        Window window = customDialogReloadOS11.getWindow();

        // Gravity and animation are set on the window's attributes before show(), so the dialog
        // sits at the bottom using the animation_up style.
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.getAttributes().windowAnimations = R.style.animation_up;
        customDialogReloadOS11.show();
    }

    @Override
    public void showThemes(ArrayList<SongInfo> themes) {
        // A null list leaves the grid unchanged, while an empty list clears it.
        if (themes != null) {
            this.themes.clear();
            this.themes.addAll(themes);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_theme_os11;
    }

    @Override
    public void setupViews() {
        hostActivity = this.getActivity();
        themes = new ArrayList<>();
        adapter = new ThemeAdapter(themes);
        // Two spans per row, so the two built-in themes fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        // The presenter is created only once and reused, but it is re-attached to this view on
        // every call.
        if (presenter == null) {
            presenter = new ThemePresenter(AppController.getInstance().getDataSource());
        }
        presenter.attachView(this);
    }

    @Override
    public void setupListeners() {

        // Only applies theme colours and tints; the click listeners are set in observeData.
        ThemeColors.getInstance().tintImageAccent(imgBack, R.drawable.ic_back_red_os11);
        ThemeColors.getInstance().applySecondaryTextColor(txtBackLibrary);
        ThemeColors.getInstance().applyBackgroundColor(relativeBackGround);
        ThemeColors.getInstance().applyTextColor(txtTitle);
    }

    @Override
    public void loadInitialData() {
        // Goes through the presenter's getView(), so it needs the attachView call made in
        // initPresenter.
        presenter.pushThemes();
    }

    @Override
    public void observeData() {
        linearBackLibrary.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void releasePresenter() {
        // Guards the case where initPresenter never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The back row is the only view registered with this listener.
            case R.id.linear_back_library:
                hostActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
