/*
 * Abstract detail row whose content is a SuperRecyclerView; the subclass supplies the adapter
 * through initViews and implements launch. The row holds no value: getContentValue returns null
 * and setContentValue ignores its argument.
 */
package com.fenberen.oa.workspace.help_detail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * 底部是一个recycleview
 * 尾部只需要将adapter传过来就会根据recycleview的类型作出对应的item操作
 */
public abstract class HelpDetailRecycleview extends HelpDetail{

    public HelpDetailRecycleview(Activity activity) {
        super(activity);
    }

    /**
     * Sets up a list that does not scroll on its own and has no refresh or load-more. This is the
     * only method here that makes the row visible, so it must be called before the row shows
     * anything.
     */
    public HelpDetailRecycleview initViews(SuperBaseAdapter adapter){
        ((SuperRecyclerView) content).setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        ((SuperRecyclerView) content).setLoadMoreEnabled(false);
        ((SuperRecyclerView) content).setRefreshEnabled(false);
        ((SuperRecyclerView) content).setAdapter(adapter);
        itemView.setVisibility(View.VISIBLE);
        return this;
    }



    @Override
    public int getLayout() {
        return ItemType.RECYCLEVIEW.getLayout();
    }

    @Override
    public Object getContentValue() {
        return null;
    }

    @Override
    public HelpDetail setContentValue(Object content) {
        return this;
    }

    public abstract HelpDetailRecycleview launch();
}
