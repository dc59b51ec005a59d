/*
 * Base for the app's list fragments. It gets the host activity's callbacks, inflates the subclass
 * layout and binds its views, then runs the subclass setup steps in a fixed order. onCreateView
 * inflates getLayoutId() and calls bindViews. onViewCreated then calls initPresenter, setupViews,
 * setupListeners, loadInitialData and observeData, so views are bound before any of these run.
 * onDestroy releases the presenter and then unbinds the views.
 */
package com.pelnotra.imusicos11.phone8.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.ui.container.album.AlbumAdapter;
import com.pelnotra.imusicos11.phone8.ui.container.artist.ArtistAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseView {
    protected BaseOS11Activity activity;
    private Unbinder unbinder;

    public SongSelectListener activityCallback;
    public AlbumAdapter.OnAlbumClickListener albumCallback;
    public ArtistAdapter.ArtistClickListener artistCallback;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is only kept when it is a BaseOS11Activity; any other host leaves activity
        // null.
        if (context instanceof BaseOS11Activity) {
            activity = (BaseOS11Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These casts assume the host activity implements all three listener interfaces; any other
        // host throws ClassCastException here.
        activityCallback = (SongSelectListener) getActivity();
        albumCallback = (AlbumAdapter.OnAlbumClickListener) getActivity();
        artistCallback = (ArtistAdapter.ArtistClickListener) getActivity();


        View view = inflater.inflate(getLayoutId(), container, false);


        unbinder = bindViews(view);
        return view;
    }



    @Override
    public void onDestroy() {
        releasePresenter();
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    public abstract Unbinder bindViews(View view);

    public abstract void setupViews();

    public abstract void setupListeners();

    public abstract void loadInitialData();

    public abstract void observeData();

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The presenter is attached first so that the setup and loading steps after it can use it.
        initPresenter();

        setupViews();
        setupListeners();
        loadInitialData();
        observeData();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onRefresh() {

    }

}
