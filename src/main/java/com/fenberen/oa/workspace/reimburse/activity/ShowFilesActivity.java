/*
 * Lists the attachments passed in the intent and opens the attachment screen for the one tapped.
 * It reuses the reimbursement list's screen and row layouts: the row title shows the file name and
 * the info line shows its size. No request is made, and refresh and paging are off, so the list
 * shows exactly what was passed.
 */
package com.fenberen.oa.workspace.reimburse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.workspace.help_create.FileBean;
import com.fenberen.oa.workspace.help_detail.HelpFileDetailsActivity;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;

/*
报销-查看附件: the attachments; one opens the attachment screen (download, view)
 */
public class ShowFilesActivity extends RootActivity {

    /**
     * The files travel as a Serializable extra, so FileBean has to stay serializable and the list
     * has to be an ArrayList.
     */
    public static void start(Activity activity, ArrayList<FileBean> files) {
        activity.startActivity(new Intent(activity, ShowFilesActivity.class).putExtra("FILES", files));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_reimburse_files_title));
        initGoBack();
        // An unchecked cast back to the list that start() put in; if no FILES extra was passed,
        // files is null.
        ArrayList<FileBean> files = (ArrayList<FileBean>) getIntent().getSerializableExtra("FILES");
        SuperRecyclerView recyclerView = findViewById(R.id.rv_reimburse_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setAdapter(new SuperBaseAdapter<FileBean>(activity, files) {
            @Override
            protected void convert(BaseViewHolder holder, final FileBean item, int position) {
                holder.setText(R.id.tv_reimburse_item_title, item.getName());
                // The size is shown raw, in bytes: 2048 is shown as "2048 B".
                holder.setText(R.id.tv_reimburse_item_info, item.getSize() + " B");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole FileBean to the attachment screen.
                        HelpFileDetailsActivity.start(activity, item);
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, FileBean item) {
                return R.layout.activity_reimburse_list_item;
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_reimburse_list;
    }
}
