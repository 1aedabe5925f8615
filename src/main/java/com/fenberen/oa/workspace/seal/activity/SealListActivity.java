/*
 * Shows the signed-in user's seal-use requests in one list with two tabs, pending and handled, and
 * opens a detail screen for the tapped row. Every tab change goes through select, which records
 * the tab in type, clears the shared list and asks the presenter for that tab's rows, passing the
 * tab's type as the tag. onNewStringData fills the list only when the answer's tag still matches
 * type. The adapter is built before the first select, and the row click reads type to pick the
 * pending or the handled detail screen. A RESULT_OK for REQUEST_CODE_REFRESH reloads the current
 * tab.
 */
package com.fenberen.oa.workspace.seal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.mp.CommonPresenter;
import com.fenberen.oa.base.mp.CommonView;
import com.fenberen.oa.base.mp.PresenterImpl;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.utils.DateUtils;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.datapick.bean.DateType;
import com.fenberen.oa.workspace.help_list.bean.RequestBean;
import com.fenberen.oa.workspace.seal.bean.SealDetailBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
印章使用-列表: the user's pending (待办, type "1") and handled (已办, type "0") requests
 */
public class SealListActivity extends BaseActivity<CommonView, CommonPresenter<CommonView>> implements CommonView {
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place and never
     * replaced; the rows follow it after notifyDataSetChanged.
     */
    private final List<SealDetailBean.DataEntity> list = new ArrayList<>();
    private SuperBaseAdapter<SealDetailBean.DataEntity> adapter;
    /**
     * Current tab, "1" for pending or "0" for handled; it decides which answer onNewStringData
     * keeps and which detail screen a row opens.
     */
    private String type = "1";

    public static void start(Activity context) {
        context.startActivity(new Intent(context, SealListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_seal_list_title));
        initGoBack();
        findViewById(R.id.tv_seal_list_pending).setOnClickListener(tab);
        findViewById(R.id.tv_seal_list_done).setOnClickListener(tab);
        SuperRecyclerView recyclerView = findViewById(R.id.rv_seal_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter = new SuperBaseAdapter<SealDetailBean.DataEntity>(activity, list) {
            @Override
            protected void convert(BaseViewHolder holder, final SealDetailBean.DataEntity item, int position) {
                holder.setText(R.id.tv_seal_item_title, item.getYz_name() + " · " + item.getName());
                // use_time must be a whole number of seconds, since Long.valueOf throws on null or
                // on other text; "1500000000" becomes 1500000000000 ms for the Date.
                holder.setText(R.id.tv_seal_item_info, item.getEmp_name() + "  " + item.getStatus_name() + "  "
                        + DateUtils.getDateByString(new Date(Long.valueOf(item.getUse_time()) * 1000), DateType.TYPE_YMDHM.getFormat()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads type at the click, not at binding; select clears the list on every
                        // tab change, so the rows shown belong to the current tab.
                        if ("1".equals(type)) {
                            SealUseDetailActivity.start(activity, item.getId());
                        } else {
                            SealUseDoneDeatailActivity.start(activity, item.getId());
                        }
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, SealDetailBean.DataEntity item) {
                return R.layout.activity_seal_list_item;
            }
        };
        recyclerView.setAdapter(adapter);
        // Must follow the adapter's creation, since select calls adapter.notifyDataSetChanged.
        select("1");
    }

    private final View.OnClickListener tab = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any view other than the pending tab means handled, "0".
            select(v.getId() == R.id.tv_seal_list_pending ? "1" : "0");
        }
    };

    private void select(String type) {
        this.type = type;
        findViewById(R.id.tv_seal_list_pending).setSelected("1".equals(type));
        findViewById(R.id.tv_seal_list_done).setSelected("0".equals(type));
        // Emptied before the request, so the other tab's rows do not stay on screen while this one
        // loads.
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Chapter&_A=list",
                new RequestBean[]{new RequestBean("user_id", UserManager.Id()), new RequestBean("type", type)}, type);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_seal_list;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new PresenterImpl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == RESULT_OK) {
            select(type);
        }
    }

    @Override
    public void onNewListData(List result) {
    }

    @Override
    public void onNewStringData(String result, String tag) {
        // an answer for the other tab came late: the shown tab's own answer follows
        if (!tag.equals(type)) {
            return;
        }
        list.clear();
        list.addAll(JSON.parseArray(result, SealDetailBean.DataEntity.class));
        adapter.notifyDataSetChanged();
        findViewById(R.id.tv_seal_list_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNewStringFali(String result, String tag) {
        // On failure the list stays as select left it, empty.
        toast(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
