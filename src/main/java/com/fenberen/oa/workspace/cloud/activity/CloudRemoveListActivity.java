/*
 * Browses the folders of one cloud area to pick where a file is moved. parentList holds folder ids
 * from root 0 down to the current folder, and titleList holds the matching titles. A tap on a
 * folder comes in through the handler, pushes it and loads its children. Back, from the toolbar or
 * the key, pops one level, or closes the screen at the root. The move button sends the file id,
 * the current folder id and the area to the presenter, and on success returns to CloudActivity.
 */
package com.fenberen.oa.workspace.cloud.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberen.oa.R;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.workspace.cloud.CloudConfig;
import com.fenberen.oa.workspace.cloud.adapter.CloudRemoveAdapter;
import com.fenberen.oa.workspace.cloud.bean.CloudBean;
import com.fenberen.oa.workspace.cloud.bean.FileBean;
import com.fenberen.oa.workspace.cloud.presenter.impl.CloudRemovePresenterImpl;
import com.fenberen.oa.workspace.cloud.view.CloudRemoveView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CloudRemoveListActivity extends BaseActivity<CloudRemoveView,CloudRemovePresenterImpl>
		implements CloudRemoveView {

	@BindView(R.id.rv_cloud_remove_list)
	SuperRecyclerView mRecyclerView;
	@BindView(R.id.tv_cloud_remove)
	TextView mTvRemove;

	private String title;
	
	private CloudRemoveAdapter adapter;
	private List<FileBean> srcList;
	/**
	 * Starts as [0]; a size of 1 means the list is showing the root.
	 */
	private List<Integer> parentList;
	/**
	 * Runs in step with parentList, starting with the title from the intent.
	 */
	private List<String> titleList;
	private int pid = 0;

	private String isShare;
	private FileBean data;
	
	/**
	 * The adapter posts HANDER_ITEM messages whose obj is a FileBean with a numeric id; a
	 * non-numeric id throws NumberFormatException.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CloudConfig.HANDER_ITEM:
				FileBean item = (FileBean) msg.obj;
				presenter.getCloudData(Integer.parseInt(isShare), Integer.parseInt(item.getId()));
				parentList.add(Integer.parseInt(item.getId()));
				titleList.add(item.getTitle());
				setTitle(item.getTitle());

				break;
			}
		}
	};
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(activity);

		initView();

		initData();
	}

	@Override
	protected int getContentId() {
		return R.layout.activity_workspace_cloud_list_layout;
	}

	@Override
	protected void createPresenter() {
		setPresenter(new CloudRemovePresenterImpl());

	}


	private void initView() {
		title = getIntent().getStringExtra("title");
		setTitle(title);
		// The listener reads parentList only when clicked, after initData has created it.
		initGoBack(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//当前级别为根目录时关闭当前页面
				if(parentList.size() == 1){
					baseFinish();
				}else{
					// Loads the parent before popping the current level. Example: [0, 12, 30]
					// loads folder 12 and leaves [0, 12], and the title returns to the entry for
					// 12.
					presenter.getCloudData(Integer.parseInt(isShare), parentList.get(parentList.size() - 2));
					parentList.remove(parentList.size() - 1);
					setTitle(titleList.get(titleList.size() - 2));
					titleList.remove(titleList.size() - 1);
				}
			}
		});


	}

	private void initData() {


		srcList = new ArrayList<>();
		parentList = new ArrayList<>();
		titleList = new ArrayList<>();
		// The intent title is the root entry, so popping back to the root restores it.
		titleList.add(title);
		data = (FileBean) getIntent().getSerializableExtra("bean");

		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		// The adapter shares srcList, so cloudData() refills that same list and notifies.
		adapter = new CloudRemoveAdapter(activity, srcList, handler, data.getId());
		mRecyclerView.setAdapter(adapter);

		// Holds "1" or "2" from CloudRemoveActivity; it is parsed on every request and must be set
		// before the first one.
		isShare = getIntent().getStringExtra("email_item");
		parentList.add(pid);
		presenter.getCloudData(Integer.parseInt(isShare), pid);
	}

	@OnClick(R.id.tv_cloud_remove)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_cloud_remove:
			// The destination is the folder on top of the stack; at the root it is "0".
			presenter.removeFile(data.getId(), String.valueOf(parentList.get(parentList.size() - 1)), Integer.parseInt(isShare));

			break;
		}
	}

	//M层处理完成后回调到V层
	@Override
	public void cloudData(CloudBean item) {
		// The list is cleared first, so a null or empty response shows an empty folder.
		srcList.clear();
		
		if(item != null && item.getData() != null && item.getData().size() != 0){
			srcList.addAll(item.getData());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void removeSuc() {
		// After a successful move, opens the main cloud screen and closes this one.
		startActivity(new Intent(activity,CloudActivity.class));
		baseFinish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the toolbar's back button. It goes up one folder and closes only at
		// the root. Other keys keep their usual handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				//当前级别为根目录时关闭当前页面
				if(parentList.size() == 1){
					baseFinish();
				}else{
					presenter.getCloudData(Integer.parseInt(isShare), parentList.get(parentList.size() - 2));
					parentList.remove(parentList.size() - 1);
					setTitle(titleList.get(titleList.size() - 2));
					titleList.remove(titleList.size() - 1);
				}
				// Returning true consumes the key, so the default back handling never closes the
				// screen from a subfolder.
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Detaches the view so late presenter callbacks do not touch this destroyed screen.
		presenter.detachView();
	}
}
