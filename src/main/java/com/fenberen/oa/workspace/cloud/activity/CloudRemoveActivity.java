/*
 * Lets the user choose the area a file is moved into: the company share or their own folder. Both
 * choices open CloudRemoveListActivity with the item under "bean", the area as "1" or "2" under
 * "email_item", and a matching title. When the item is already shared ("1"), the own-folder option
 * is greyed out and made unclickable.
 */
package com.fenberen.oa.workspace.cloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.workspace.cloud.bean.FileBean;

public class CloudRemoveActivity extends RootActivity {


    @BindView(R.id.tv_cloud_remove_share)
    TextView mTvRemoveShare;
    @BindView(R.id.tv_cloud_remove_file)
    TextView mRemoveFile;

    private FileBean item;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        initView();

        initData();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_workspace_cloud_remove_layout;
    }

    private void initView() {
        setTitle("移动到");
        initGoBack();
    }

    private void initData() {
        item = (FileBean) getIntent().getSerializableExtra("email_item");
        // A missing item extra makes this call throw.
        if ("1".equals(item.getIs_share())) {
            mRemoveFile.setBackgroundColor(getResources().getColor(R.color.commonBg));
            // This runs after ButterKnife.bind in onCreate, so setOnClickListener, which marks a
            // view clickable, does not undo it.
            mRemoveFile.setClickable(false);
        }

    }

    @OnClick({R.id.tv_cloud_remove_share, R.id.tv_cloud_remove_file})
    public void onClick(View view) {
        // Both branches share this intent; only the area code and title differ.
        Intent i = new Intent();
        i.setClass(activity, CloudRemoveListActivity.class);
        i.putExtra("bean", item);

        switch (view.getId()) {
            case R.id.tv_cloud_remove_share:
                //共享文件

                i.putExtra("email_item", "1");
                i.putExtra("title", getString(R.string.layout_cloud_header_company_share));
                break;
            case R.id.tv_cloud_remove_file:
                //我的文件
                i.putExtra("email_item", "2");
                i.putExtra("title", getString(R.string.layout_cloud_header_my_folder));
                break;
        }
        startActivity(i);
    }
}
