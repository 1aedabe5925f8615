/*
 * Lets the user tick or untick the person types passed in the intent and returns the same objects.
 * Each tap flips the item's isCheck field in place, so the returned list carries every toggle. No
 * other state is kept.
 */
package com.fenberen.oa.workspace.help_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.workspace.reimburse.bean.PersonType;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;

/**
 * Ticks the person types it is given ("ITEM", titled "TITLE"); 确定 returns them as "ITEM".
 */
public class PersonTypeActivity extends RootActivity {
    private ArrayList<PersonType> types;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("TITLE"));
        initGoBack();
        // The ticks arrive with the items: getCheck sets each box's first state.
        types = (ArrayList<PersonType>) getIntent().getSerializableExtra("ITEM");
        SuperRecyclerView list = findViewById(R.id.rv_person_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Refresh and load-more are off because the whole list comes in the intent.
        list.setRefreshEnabled(false);
        list.setLoadMoreEnabled(false);
        list.setAdapter(new SuperBaseAdapter<PersonType>(activity, types) {
            @Override
            protected void convert(BaseViewHolder holder, final PersonType item, int position) {
                holder.setText(R.id.tv_person_item_name, item.getName());
                ((CheckBox) holder.getView(R.id.cb_person_item)).setChecked(item.getCheck());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the field directly; convert reads it back through getCheck on the
                        // redraw that follows.
                        item.isCheck = !item.isCheck;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, PersonType item) {
                return R.layout.activity_person_item;
            }
        });
        enableRightButton(getString(R.string.common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ArrayList holding the same toggled items is sent back as a Serializable
                // under "ITEM".
                setResult(RESULT_OK, new Intent().putExtra("ITEM", new ArrayList<>(types)));
                baseFinish();
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_person;
    }
}
