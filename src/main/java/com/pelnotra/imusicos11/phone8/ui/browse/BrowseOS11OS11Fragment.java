/*
 * Browse screen fragment. It binds a RecyclerView and keeps a BrowsePresenter built over the app's
 * data source; its setup, listener and loading hooks are still empty.
 */
package com.pelnotra.imusicos11.phone8.ui.browse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class BrowseOS11OS11Fragment extends BaseFragment implements BrowseView {

    private BrowsePresenter presenter;


    /**
     * bindViews fills this from the inflated layout before onViewCreated runs.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this,view);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void initPresenter() {
        // The presenter is created once and reused; each onViewCreated attaches this fragment to
        // the same presenter again.
        if (presenter == null) {
            presenter = new BrowsePresenter(AppController.getInstance().getDataSource());
        }
        presenter.attachView(this);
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
    public int getLayoutId() {
        return  R.layout.fragment_browse_os11;
    }

    @Override
    public void releasePresenter() {
        // The presenter is only detached, not dropped, so a later initPresenter reuses it.
        if (presenter != null){
            presenter.detachView();

        }
    }
}
