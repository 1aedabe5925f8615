/*
 * Lists the cars available for a time window and returns the one the user picks to the calling
 * screen. `start` puts the window under the "carItem" extra. After the views are bound, `initData`
 * reads that extra back and asks the presenter for the list. The presenter answers through
 * `onCarData`, which builds the adapter. A tap comes back through `selectItem`, which returns the
 * chosen `car_listBean` under the same "carItem" key and finishes. `carList` is what `selectItem`
 * indexes, so a selection can only happen after `onCarData` has run.
 */
package com.fenberen.oa.workspace.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberen.oa.R;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.workspace.car.adapter.CarItemAdapter;
import com.fenberen.oa.workspace.car.bean.car_listBean;
import com.fenberen.oa.workspace.car.bean.useCarDetailDoneFinishBean;
import com.fenberen.oa.workspace.car.presenter.impl.CarSelectPresenterImpl;
import com.fenberen.oa.workspace.car.view.CarSelectView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarSelectActivity extends BaseActivity<CarSelectView, CarSelectPresenterImpl> implements CarSelectView, CarItemAdapter.CarItemListener {
    @BindView(R.id.rv_car_select)
    SuperRecyclerView mRecyclerView;
    private CarItemAdapter adapter;
    /**
     * Copy of the latest presenter response; adapter positions index into it.
     */
    private List<car_listBean> carList;
    /**
     * Time window received from the caller; filled in `initData` and read only there.
     */
    private useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity item;

    /**
     * Opens the picker for the window startTime..endTime (seconds, as strings) for a result.
     */
    public static void start(Activity activity, String startTime, String endTime, int requestCode) {
        useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity item = new useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity();
        item.setStart_time(startTime);
        item.setEnd_time(endTime);
        // The receiving side reads this with `getSerializableExtra`, so the entity must be
        // Serializable.
        activity.startActivityForResult(new Intent(activity, CarSelectActivity.class).putExtra("carItem", item), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_select_layout);
        // Fills `mRecyclerView`; it must run after `setContentView` and before `initData` touches
        // the recycler.
        ButterKnife.bind(activity);
        initView();
        initData();
    }

    @Override
    protected void createPresenter() {
        setPresenter(new CarSelectPresenterImpl());
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_car_select_layout;
    }



    private void initView() {
        setTitle("选择车辆");
        initGoBack();
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Refresh and load-more are off because the list is requested once, with no paging.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        // Requires the extra set by `start`; without it `item` is null and the next line fails.
        item = (useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity) getIntent().getSerializableExtra("carItem");
        presenter.getList(String.valueOf(item.getStart_time()), String.valueOf(item.getEnd_time()));
    }


    @Override
    public void onCarData(List<car_listBean> data) {
        // A fresh list and adapter on every response, so a repeated response replaces the rows
        // instead of appending to them.
        carList = new ArrayList<>();
        carList.addAll(data);
        adapter = new CarItemAdapter(activity, carList, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void selectItem(int position) {
        Intent intent = new Intent();
        intent.setClass(activity, CarFinishDetailsActivity.class);
        // Reuses the "carItem" key, but the value here is a `car_listBean`, not the window entity
        // that came in.
        intent.putExtra("carItem", carList.get(position));
        setResult(RESULT_OK, intent);
        baseFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after the base teardown so the presenter stops reporting to this finished
        // screen.
        presenter.detachView();
    }

}
