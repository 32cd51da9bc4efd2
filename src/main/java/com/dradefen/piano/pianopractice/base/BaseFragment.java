package com.dradefen.piano.pianopractice.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every page fragment. Registers with EventBus from onCreate to onDestroy when
 * isEventBusEnabled() is true.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** True for fragments with @Subscribe methods. */
    public boolean isEventBusEnabled() {
        return false;
    }

    /** Reloads the fragment's list; SearchResultActivity calls it when a new search is made. */
    public void refreshData() {
    }
}
