/*
 * Base for the app's activities. onCreate sets the layout from getLayoutId(), creates the
 * presenter, binds views with ButterKnife, and then calls initViews, setupListeners and loadData
 * in that order. Three helpers put fragments on screen in different ways. onDestroy releases the
 * presenter and unbinds the views.
 */
package com.pelnotra.imusicos11.phone8.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.R;

public abstract class BaseOS11Activity extends AppCompatActivity implements BaseView {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        //Khởi tạo presenter
        initPresenter();

        // Binding needs the content view set above, because the bound views are looked up in it.
        unbinder = ButterKnife.bind(this);

        initViews();
        setupListeners();
        loadData();
    }

    public void addFragment(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // The fragment is added into R.id.container with no back stack entry, so Back does not
        // undo it.
        transaction.add(R.id.container, fragment, tag);
        transaction.commit();
    }

    public void replaceFragment(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // This swaps out whatever fragment sits in R.id.view_list, and it keeps no back stack
        // entry.
        transaction.replace(R.id.view_list, fragment, tag);
        transaction.commit();
    }

    public void pushFragment(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so popping this entry plays
        // the reverse slide.
        transaction.setCustomAnimations(R.anim.right_in_os11, R.anim.left_out_os11, R.anim.left_in_os11, R.anim.right_out_os11);
        transaction.add(R.id.view_list, fragment, tag);
        // The tag is also the back stack name, so Back removes this fragment again.
        transaction.addToBackStack(tag);
        transaction.commit();
    }


    public abstract void setupListeners();

    public abstract void initViews();

    public abstract int getLayoutId();

    public abstract void loadData();

    @Override
    public void showProgress() {
    }

    @Override
    protected void onDestroy() {
        releasePresenter();
        if (unbinder != null) unbinder.unbind();

        super.onDestroy();
    }
}
