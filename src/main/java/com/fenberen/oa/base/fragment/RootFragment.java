package com.fenberen.oa.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * Base of the home screen's tab fragments.
 */
public abstract class RootFragment extends Fragment {
    /**
     * The home screen's container of the fragment made last by its getInstance().
     */
    private static int contentId;

    protected View mRootView;
    protected Activity activity;

    public static void setContentId(int containerViewId) {
        contentId = containerViewId;
    }

    public static int getContentId() {
        return contentId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public void toast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
