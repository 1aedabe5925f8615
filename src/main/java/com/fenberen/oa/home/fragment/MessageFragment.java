/*
 * Shows the home message tab by inflating fragment_home_layout and binding it once, then returning
 * the same root on later view creations.
 */
package com.fenberen.oa.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fenberen.oa.R;
import com.fenberen.oa.base.fragment.RootFragment;

public class MessageFragment extends RootFragment {


    private static MessageFragment mInstance;


    /**
     * Each call builds a new instance and overwrites mInstance, and makes the static setContentId
     * call before returning it.
     */
    public static MessageFragment getInstance() {
        mInstance = new MessageFragment();
        setContentId(R.id.ll_home_main_fragment_message);
        return mInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reusing mRootView keeps ButterKnife.bind to a single run per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_layout, container, false);
            ButterKnife.bind(this, mRootView);
        }

        // The superclass view is returned only if inflation produced nothing.
        return mRootView != null ? mRootView : super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
