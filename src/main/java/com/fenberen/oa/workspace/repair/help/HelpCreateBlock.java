/*
 * Turns a form row's content view into a vertical RecyclerView that shows detail blocks. A
 * subclass builds the adapter in launch() and passes it to initViews().
 */
package com.fenberen.oa.workspace.repair.help;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.help_create.HelpCreate;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

/**
 * A form row holding a list of detail blocks; the subclass builds their adapter in launch().
 */
public abstract class HelpCreateBlock extends HelpCreate {
    public HelpCreateBlock(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.help_create_item_list;
    }

    public abstract HelpCreateBlock launch();

    public HelpCreateBlock initViews(SuperBaseAdapter adapter) {
        // content must be the RecyclerView from help_create_item_list; any other view makes this
        // cast throw ClassCastException.
        RecyclerView list = (RecyclerView) content;
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off so the list scrolls with the surrounding form.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        return this;
    }
}
