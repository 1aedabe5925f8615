/*
 * Hosts the four home tabs. The arrays run in parallel: index i ties a tab button, its fragment
 * container and its title, in the order message, email, workspace, mine. On first creation each
 * getInstance() registers its container, which RootFragment.getContentId() returns right after, so
 * each add must follow its own getInstance. select shows one container, marks one tab and sets its
 * title.
 */
package com.fenberen.oa.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.fragment.RootFragment;
import com.fenberen.oa.home.fragment.EmailListFragment;
import com.fenberen.oa.home.fragment.MessageFragment;
import com.fenberen.oa.home.fragment.MyCenterFragment;
import com.fenberen.oa.home.fragment.WorkspaceFragment;

/**
 * The home screen: one tab per fragment, each placed in the container its getInstance()
 * registers; the bottom bar shows one container at a time.
 */
public class HomeActivity extends RootActivity implements View.OnClickListener {
    private static final int[] TABS = {R.id.tv_home_tab_message, R.id.tv_home_tab_email, R.id.tv_home_tab_workspace,
            R.id.tv_home_tab_mine};
    private static final int[] CONTAINERS = {R.id.ll_home_main_fragment_message, R.id.ll_home_main_fragment_email,
            R.id.ll_home_main_fragment_workspace, R.id.ll_home_main_fragment_mine};
    private static final int[] TITLES = {R.string.activity_home_tab_message, R.string.activity_home_tab_email,
            R.string.activity_home_tab_workspace, R.string.activity_center_title};
    /**
     * Starts on the workspace tab; as a plain field, it resets to workspace when the activity is
     * recreated.
     */
    private int current = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragments itself, and adding them
        // again would put duplicates into the containers.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // getInstance runs before add reads RootFragment.getContentId(), so each fragment
            // lands in the container it just registered, such as EmailListFragment in the email
            // container.
            add(transaction, MessageFragment.getInstance());
            add(transaction, EmailListFragment.getInstance());
            add(transaction, WorkspaceFragment.getInstance());
            add(transaction, MyCenterFragment.getInstance());
            // commitNow adds the fragments synchronously, so their views exist before onStart
            // selects a tab.
            transaction.commitNow();
        }
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
    }

    /**
     * The tabs' views are made by now (a tab may have set the title meanwhile), so the chosen tab
     * and its title are shown again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // A fragment may have changed the title while its view was built, so selecting again
        // restores the current tab's title.
        select(current);
    }

    private void add(FragmentTransaction transaction, Fragment fragment) {
        transaction.add(RootFragment.getContentId(), fragment);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_home;
    }

    @Override
    public void onClick(View v) {
        // The view id is mapped back to its index; an id not in TABS changes nothing.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                select(i);
            }
        }
    }

    private void select(int index) {
        current = index;
        for (int i = 0; i < TABS.length; i++) {
            // GONE takes the hidden containers out of layout instead of only making them
            // invisible.
            findViewById(CONTAINERS[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
            findViewById(TABS[i]).setSelected(i == index);
        }
        setTitle(TITLES[index]);
    }
}
