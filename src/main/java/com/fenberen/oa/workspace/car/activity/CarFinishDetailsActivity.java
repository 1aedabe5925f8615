/*
 * Shows one car-use request loaded by the intent's id: presenter.getDetails answers in onDetails,
 * and showDetails fills the text fields, attachments and one recycler row per assigned car. The
 * adapter calls selectCar or selectPerson, which store the row in selectPosition and open a
 * picker; onActivityResult writes the pick into that row of carList, the same list the adapter
 * draws. The change button sends each row's car and driver ids to presenter.changeCar, delete and
 * forced return ask for confirmation first, and flags in the response's icon decide editability
 * and which buttons show. Delete and onCommon leave for CarManagerDoneFinishActivity; a forced
 * return reloads.
 */
package com.fenberen.oa.workspace.car.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.workspace.car.CarConfig;
import com.fenberen.oa.workspace.car.adapter.CarDetailsAdapter;
import com.fenberen.oa.workspace.car.bean.CarChangeBean;
import com.fenberen.oa.workspace.car.bean.car_listBean;
import com.fenberen.oa.workspace.car.bean.driver_listBean;
import com.fenberen.oa.workspace.car.bean.useCarDetailDoneFinishBean;
import com.fenberen.oa.workspace.car.presenter.impl.CarPresenterImpl;
import com.fenberen.oa.workspace.car.view.CarView;
import com.fenberen.oa.workspace.help_create.FileBean;
import com.fenberen.oa.workspace.help_detail.HelpDetailFile;
import com.fenberen.oa.workspace.seal.activity.SealSuggestionActivity;
import com.fenberen.oa.workspace.seal.bean.SuggestionBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ssr.me.com.songfont.MyTextView;

public class CarFinishDetailsActivity extends BaseActivity<CarView, CarPresenterImpl>
    implements CarView, CarDetailsAdapter.CarDetailsListener {
  @BindView(R.id.tv_car_finish_style)
  MyTextView mTvStyle;
  @BindView(R.id.tv_car_finish_person_name)
  MyTextView mTvPerson;
  @BindView(R.id.tv_car_finish_department)
  MyTextView mTvDepartment;
  @BindView(R.id.tv_car_finish_user_way)
  MyTextView mTvUserWay;
  @BindView(R.id.tv_car_finish_meeting_time)
  MyTextView mTvMeetingTime;
  @BindView(R.id.tv_car_finish_start_time)
  MyTextView mTvStartTime;
  @BindView(R.id.tv_car_finish_end_time)
  MyTextView mTvEndTime;
  @BindView(R.id.tv_car_finish_start_location)
  MyTextView mTvStartLocation;
  @BindView(R.id.tv_car_finish_by_location)
  MyTextView mTvByLocation;
  @BindView(R.id.tv_car_finish_aim_location)
  MyTextView mTvAimLocation;
  @BindView(R.id.tv_car_finish_user_person)
  MyTextView mTvUsePerson;
  @BindView(R.id.ll_car_finish_user_other)
  LinearLayout mLlOther;
  @BindView(R.id.tv_car_finish_user_other)
  MyTextView mTvOther;
  @BindView(R.id.tv_car_finish_reason)
  MyTextView mTvReason;
  @BindView(R.id.rv_car_finish_list)
  SuperRecyclerView mRvCarFinishList;
  @BindView(R.id.tv_car_finish_change_car)
  MyTextView mTvChange;
  @BindView(R.id.tv_car_finish_change_delete)
  MyTextView mTvDelete;
  @BindView(R.id.tv_car_finish_change_line)
  View mVLine;
  /**
   * Request codes that let onActivityResult tell a car pick from a driver pick.
   */
  private final static int REQUEST_CAR = 10001;
  private final static int REQUEST_PERSON = 10002;
  private CarDetailsAdapter carAdapter;
  /**
   * The one list instance handed to every CarDetailsAdapter, so picker results written into it
   * show after notifyDataSetChanged; showDetails clears and refills it in place.
   */
  private List<useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity> carList;
  /**
   * Request id from the launching intent, reused for loading, changing cars and deleting.
   */
  private String carId;
  /**
   * Latest details response; stays null until onDetails, which is why the suggestion button checks
   * it.
   */
  private useCarDetailDoneFinishBean item;
  HelpDetailFile helpDetailFile;
  /**
   * Points at the same image_container that holds helpDetailFile's view, so setFileBeans can hide
   * the whole attachment area.
   */
  private LinearLayout mLlAccessory;

  /**
   * Row whose car or driver picker is open, with -1 meaning none. It is set before a picker is
   * launched and reset in onActivityResult whatever the outcome. A screen made again while a
   * picker was open starts at -1 with no rows, so that picker's result is dropped.
   */
  private int selectPosition = -1;

  /**
   * The layout must be set before ButterKnife.bind, since the binding looks each view up in the
   * window; initData then starts the details request.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_car_finish_details_layout);
    ButterKnife.bind(activity);
    initView();
    initData();
  }


  @Override
  protected void createPresenter() {
    setPresenter(new CarPresenterImpl());
  }

  @Override
  protected int getContentId() {
    return R.layout.activity_car_finish_details_layout;
  }

  private void initView() {
    setTitle("用车详情");
    initGoBack();
    // The right button does nothing until details have loaded.
    enableRight1Button(getString(R.string.common_command_next) + getString(R.string.common_command_suggestion), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (item != null) {
          // The approval data is written to JSON and read back as SuggestionBean, so fields are
          // matched by name, not by type.
          SealSuggestionActivity.start(activity, (ArrayList)
              JSON.parseArray(JSON.toJSONString(item.getData().getSpdata()), SuggestionBean.class));
        }
      }
    });
     // The file view is added to the container before mLlAccessory is taken from it, so both refer
     // to one layout.
     helpDetailFile = new HelpDetailFile(activity);
    helpDetailFile.setTitle(null);
    ((LinearLayout) findViewById(R.id.image_container)).addView(helpDetailFile.itemView);
    mLlAccessory = (LinearLayout)findViewById(R.id.image_container);
  }

  private void initData() {
    carList = new ArrayList<>();
    LinearLayoutManager imageManager = new LinearLayoutManager(activity);
    imageManager.setOrientation(LinearLayoutManager.VERTICAL);
    LinearLayoutManager manager = new LinearLayoutManager(activity);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mRvCarFinishList.setLayoutManager(manager);
    // Refresh and paging are off because one response brings every row.
    mRvCarFinishList.setRefreshEnabled(false);
    mRvCarFinishList.setLoadMoreEnabled(false);
    // The details arrive later in onDetails; nothing is drawn until then.
    carId = getIntent().getStringExtra(CarConfig.ITEM_ID);
    presenter.getDetails(carId);
  }

  /**
   * The change button copies each row's car id, made a string, and driver id, in list order, and
   * sends them with carId. Delete sends only after the dialog is confirmed; cancel just closes it.
   */
  @OnClick({R.id.tv_car_finish_change_car, R.id.tv_car_finish_change_delete})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_car_finish_change_car:
        List<CarChangeBean> list = new ArrayList<>();
        for (int i = 0; i < carList.size(); i++) {
          CarChangeBean item = new CarChangeBean();
          item.setCar_id(String.valueOf(carList.get(i).getCar_id()));
          item.setDriver_id(carList.get(i).getDriver_id());
          list.add(item);
        }
        presenter.changeCar(carId, list);
        break;
      case R.id.tv_car_finish_change_delete:
        dialogShowRemind(getString(R.string.common_empty), "确认删除吗？",
            getString(R.string.common_confirm), getString(R.string.common_cancel),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.delete(carId);
              }
            }, null);
        break;
      default:
        break;
    }
  }

  /**
   * A result counts only if it is RESULT_OK and a row was marked. Example: row 2 opens the car
   * picker, so selectPosition is 2; on return that row's car_id, car_no and carapp_id are
   * replaced, and selectPosition goes back to -1.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && selectPosition >= 0) {
      switch (requestCode) {
        case REQUEST_CAR:
          car_listBean item = (car_listBean) data.getSerializableExtra(CarConfig.ITEM_ITEM);
          // The picked car's ids arrive as strings and are parsed to int, so they must be numeric.
          carList.get(selectPosition).setCar_id(Integer.valueOf(item.getCar_id()));
          carList.get(selectPosition).setCar_no(item.getCar_no());
          carList.get(selectPosition).setCarapp_id(Integer.valueOf(item.getCarapp_id()));
          carAdapter.notifyDataSetChanged();
          break;
        case REQUEST_PERSON:
          driver_listBean bean = (driver_listBean) data.getSerializableExtra(CarConfig.ITEM_ITEM);
          carList.get(selectPosition).setDriver_id(bean.getUid());
          carList.get(selectPosition).setUser_name(bean.getEmp_name());
          carAdapter.notifyDataSetChanged();
          break;
        default:
          break;
      }
    }
    // Reset on every result, including cancels and other request codes, so a later result cannot
    // reach a stale row.
    selectPosition = -1;
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Also reached again after a forced return, since onDoBack reloads the details.
   */
  @Override
  public void onDetails(useCarDetailDoneFinishBean data) {
    item = data;
    showDetails();
  }

  private void showDetails() {
    // Clearing first makes a reload replace the rows instead of appending to them.
    carList.clear();
    mTvStyle.setText(item.getData().getApp_name());
    mTvPerson.setText(item.getData().getCreate_name());
    mTvDepartment.setText(item.getData().getDept_name());
    mTvUserWay.setText(item.getData().getType_name());
    mTvMeetingTime.setText(item.getData().getStart_date());

    mTvStartTime.setText(item.getData().getCar_startdate());
    mTvEndTime.setText(item.getData().getEnd_date());
    mTvStartLocation.setText(item.getData().getStart_address());
    mTvByLocation.setText(item.getData().getMid_address());
    mTvAimLocation.setText(item.getData().getEnd_address());
    mTvUsePerson.setText(item.getData().getLing_name());
    mTvReason.setText(item.getData().getRemark());
    // TextUtils.isEmpty treats null and "" alike, so the extra row is hidden in both cases.
    mLlOther.setVisibility(TextUtils.isEmpty(item.getData().getQita()) ? View.GONE : View.VISIBLE);
    mTvOther.setText(item.getData().getQita());
    // Attachment entities are copied into FileBean with size and id turned into strings;
    // setFileBeans is called only when at least one file is present.
    if (item.getData().getFile()!= null&& item.getData().getFile().size()!=0)
    {
      List<FileBean> list = new ArrayList<>();
      for (int i=0;i<item.getData().getFile().size();i++)
      {
        useCarDetailDoneFinishBean.DataEntity.FileEntity bean=item.getData().getFile().get(i);
        FileBean filebean=new FileBean();
        filebean.setExt(bean.getExt());
        filebean.setSavepath(bean.getSavepath());
        filebean.setSize(String.valueOf(bean.getSize()));
        filebean.setName(bean.getName());
        filebean.setSavename(bean.getSavename());
        filebean.setId(String.valueOf(bean.getId()));
        list.add(filebean);
      }
      setFileBeans(list);
    }

    carList.addAll(item.getData().getCarfen_arr());
    // Rows are editable only when the DBYC_PC flag is 1, the same flag that shows the change
    // button; each load builds a new adapter over the same list.
    carAdapter = new CarDetailsAdapter(activity, carList, 1 == item.getIcon().getHQFW_YCGL_DBYC_PC(), this);
    mRvCarFinishList.setAdapter(carAdapter);
    mTvChange.setVisibility(1 == item.getIcon().getHQFW_YCGL_DBYC_PC() ? View.VISIBLE : View.GONE);
    mTvDelete.setVisibility(1 == item.getIcon().getHQFW_YCGL_BJYC_SC() ? View.VISIBLE : View.GONE);
    // The divider shows only when both buttons are visible.
    mVLine.setVisibility(mTvChange.getVisibility() ==
        View.VISIBLE && mTvDelete.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
  }

  /**
   * After a delete the screen opens the finished-requests list and closes.
   */
  @Override
  public void onDelete() {
    startActivity(new Intent(activity, CarManagerDoneFinishActivity.class));
    baseFinish();
  }

  /**
   * Called from a row with its item id; the request is sent only on confirm, and success comes
   * back through onDoBack.
   */
  @Override
  public void doBack(final String itemId) {
    dialogShowRemind(getString(R.string.common_empty), "确认强制返回吗？",
        getString(R.string.common_confirm), getString(R.string.common_cancel),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            presenter.doBack(itemId);
          }
        }, null);
  }

  /**
   * The row is marked before the picker starts, and its current entity goes along as the ITEM_ITEM
   * extra.
   */
  @Override
  public void selectCar(int position) {
    selectPosition = position;
    Intent intent = new Intent();
    intent.setClass(activity, CarSelectActivity.class);
    intent.putExtra(CarConfig.ITEM_ITEM, carList.get(position));
    startActivityForResult(intent, REQUEST_CAR);
  }

  @Override
  public void selectPerson(int position) {
    selectPosition = position;
    Intent intent = new Intent();
    intent.setClass(activity, CarSelectPersonActivity.class);
    intent.putExtra(CarConfig.ITEM_ITEM, carList.get(position));
    startActivityForResult(intent, REQUEST_PERSON);
  }

  /**
   * A forced return changes the request on the server, so the whole screen is reloaded from it.
   */
  @Override
  public void onDoBack() {
    presenter.getDetails(carId);
  }

  /**
   * Same navigation as onDelete: open the finished list and close.
   */
  @Override
  public void onCommon() {
    startActivity(new Intent(activity, CarManagerDoneFinishActivity.class));
    baseFinish();
  }
  /**
   * A null or empty list hides both the file view and its container; otherwise the container is
   * shown and the list goes to the file view.
   */
  public void setFileBeans(List files) {
    if (files == null || files.size() == 0) {
      helpDetailFile.setVisibility(View.GONE);
      mLlAccessory.setVisibility(View.GONE);
      return;
    }

    mLlAccessory.setVisibility(View.VISIBLE);
    helpDetailFile.setContentValue(files);
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }
}
