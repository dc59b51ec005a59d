package com.gw.swipeback.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.ArrayList;

/**
 * Keeps the fragments of a registered FragmentManager that have a view, in the order their views
 * were created, so a swipe can move the page underneath the top one.
 */
public class FragmentTracker {
    private static FragmentTracker instance;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public static FragmentTracker getInstance() {
        if (instance == null) {
            instance = new FragmentTracker();
        }
        return instance;
    }

    public void register(FragmentManager fragmentManager) {
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                fragments.remove(f);
                fragments.add(f);
            }

            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                fragments.remove(f);
            }
        }, false);
    }

    /**
     * The fragment whose view was created just before the top one, or null when there is none.
     */
    public Fragment getPreviousFragment() {
        return fragments.size() < 2 ? null : fragments.get(fragments.size() - 2);
    }
}
