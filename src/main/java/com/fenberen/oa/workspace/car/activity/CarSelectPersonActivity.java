/*
 * Lists the drivers free during a time window and returns the chosen one to the caller. The flow
 * mirrors the car picker. `start` stores the window under "carItem", and `initData` reads it back
 * and asks the presenter for drivers. The presenter answers through `onCarData`, which builds the
 * adapter with this activity as listener. A tap comes back through `selectPersonItem`, which sends
 * the picked `driver_listBean` back as RESULT_OK and finishes. `list` holds the rows that tap
 * positions refer to, and it stays null until the first response arrives.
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
import com.fenberen.oa.workspace.car.adapter.CarPersonItemAdapter;
import com.fenberen.oa.workspace.car.bean.driver_listBean;
import com.fenberen.oa.workspace.car.bean.useCarDetailDoneFinishBean;
import com.fenberen.oa.workspace.car.presenter.impl.CarPersonSelectPresenterImpl;
import com.fenberen.oa.workspace.car.view.CarPersonSelectView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarSelectPersonActivity extends BaseActivity<CarPersonSelectView, CarPersonSelectPresenterImpl> implements CarPersonItemAdapter.CarPersonItemListener, CarPersonSelectView {
    @BindView(R.id.rv_car_select)
    SuperRecyclerView mRecyclerView;
    private CarPersonItemAdapter adapter;
    /**
     * Time window passed in by `start`; used only to build the presenter request.
     */
    private useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity item;
    /**
     * Rows currently shown; `selectPersonItem` indexes it by adapter position.
     */
    private List<driver_listBean> list;

    /**
     * Opens the picker for the window startTime..endTime (seconds, as strings) for a result.
     */
    public static void start(Activity activity, String startTime, String endTime, int requestCode) {
        useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity item = new useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity();
        item.setStart_time(startTime);
        item.setEnd_time(endTime);
        activity.startActivityForResult(new Intent(activity, CarSelectPersonActivity.class).putExtra("carItem", item), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_select_layout);
        // Binds `mRecyclerView`; it must come after `setContentView`, because `initData` uses the
        // recycler next.
        ButterKnife.bind(activity);
        initView();
        initData();
    }

    @Override
    protected void createPresenter() {
        setPresenter(new CarPersonSelectPresenterImpl());
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_car_select_layout;
    }


    private void initView() {
        setTitle("选择司机");
        initGoBack();
    }


    private void initData() {
        // Needs the extra written by `start`; without it `item` is null and the request line below
        // fails.
        item = (useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity) getIntent().getSerializableExtra("carItem");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Paging and pull-to-refresh are off because the whole list comes from the single
        // `getList` call.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        presenter.getList(String.valueOf(item.getStart_time()), String.valueOf(item.getEnd_time()));
    }

    @Override
    public void selectPersonItem(int position) {
        Intent intent = new Intent();
        intent.setClass(activity, CarFinishDetailsActivity.class);
        // The result reuses the "carItem" key but carries a `driver_listBean`.
        intent.putExtra("carItem", list.get(position));
        setResult(RESULT_OK, intent);
        baseFinish();
    }


    @Override
    public void onCarData(List<driver_listBean> data) {

        // Builds a new list and adapter per response, so a repeated callback replaces the rows
        // rather than doubling them.
        list = new ArrayList<>();
        list.addAll(data);
        adapter = new CarPersonItemAdapter(activity, list, this);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view after the base teardown, so presenter replies stop reaching this
        // screen.
        presenter.detachView();
    }
}
