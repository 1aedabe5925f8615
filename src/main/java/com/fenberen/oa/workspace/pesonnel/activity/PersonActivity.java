/*
 * Loads staff from PersonService.staffList and lets the user tick entries, tracked by staff id in
 * an insertion-ordered set. In single mode the set is cleared before each new tick; in multiple
 * mode ticks accumulate. Ids from the previous choice are seeded before the list loads, so they
 * show as ticked once the staff arrive. confirm builds a SelectStaffBean in server order.
 */
package com.fenberen.oa.workspace.pesonnel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.net.CusCallbackN;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.net.bean.BaseResponseModel;
import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;
import com.fenberen.oa.workspace.pesonnel.net.PersonService;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

/**
 * Person picker: the staff from the server, one ("personChoiceSingle") or several
 * ("personChoiceMultiple") ticked, the previous choice ("personSelected") ticked at the start;
 * 确定 returns the choice as "staffInfo".
 */
public class PersonActivity extends RootActivity {
    /**
     * Backs the adapter; it is cleared and refilled on each successful load.
     */
    private final List<StaffBean> staff = new ArrayList<>();
    /**
     * Ids rather than beans are kept, so ticks still match after a reload creates new StaffBean
     * objects.
     */
    private final Set<String> checked = new LinkedHashSet<>();
    private boolean multiple;
    private SuperBaseAdapter<StaffBean> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_person_title));
        initGoBack();
        // Any other value, including a missing extra, means single choice.
        multiple = "personChoiceMultiple".equals(getIntent().getStringExtra("personChoiceType"));
        SelectStaffBean selected = (SelectStaffBean) getIntent().getSerializableExtra("personSelected");
        // Only the ids of the previous choice are kept; a choice with no list ticks nothing.
        if (selected != null && selected.getStaffList() != null) {
            for (StaffBean bean : selected.getStaffList()) {
                checked.add(bean.getStaff_id());
            }
        }
        SuperRecyclerView list = findViewById(R.id.rv_person_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setRefreshEnabled(false);
        list.setLoadMoreEnabled(false);
        adapter = new SuperBaseAdapter<StaffBean>(activity, staff) {
            @Override
            protected void convert(BaseViewHolder holder, final StaffBean item, int position) {
                holder.setText(R.id.tv_person_item_name, item.getEmp_name());
                holder.setText(R.id.tv_person_item_dept, item.getDept_name());
                CheckBox box = holder.getView(R.id.cb_person_item);
                // The box state is derived from the checked set on every bind, never from the
                // CheckBox itself.
                box.setChecked(checked.contains(item.getStaff_id()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole row, not only the box, toggles the tick.
                        toggle(item);
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, StaffBean item) {
                return R.layout.activity_person_item;
            }
        };
        list.setAdapter(adapter);
        enableRightButton(getString(R.string.common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        load();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_person;
    }

    private void load() {
        showProgress();
        HttpManager.getInstance().req(PersonService.class).staffList().enqueue(new CusCallbackN<BaseResponseModel<List<StaffBean>>>() {
            @Override
            public void onSuc(Response<BaseResponseModel<List<StaffBean>>> response) {
                hideProgress();
                hideErrorPage();
                // Clearing first means a retry after an error does not duplicate rows.
                staff.clear();
                staff.addAll(response.body().data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(RootResponseModel responseModel) {
                hideProgress();
                toast(responseModel.msg);
            }

            @Override
            public void onNetError() {
                hideProgress();
                // Both error layouts take retry, which simply calls load again.
                showNetErrorLayout(retry);
            }

            @Override
            public void onSysError() {
                hideProgress();
                showSysErrLayout(retry);
            }
        });
    }

    private final View.OnClickListener retry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            load();
        }
    };

    /**
     * Example in single mode with A ticked: tapping B clears the set and adds B, giving {B};
     * tapping B again removes it, giving {}.
     */
    private void toggle(StaffBean item) {
        if (checked.contains(item.getStaff_id())) {
            checked.remove(item.getStaff_id());
        } else {
            if (!multiple) {
                checked.clear();
            }
            checked.add(item.getStaff_id());
        }
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        SelectStaffBean result = new SelectStaffBean();
        // Walking staff rather than checked returns the choice in server order and drops ids no
        // longer in the list. Example: checked {7,3} over staff [3,5,7] gives [3,7].
        for (StaffBean bean : staff) {
            if (checked.contains(bean.getStaff_id())) {
                result.getStaffList().add(bean);
            }
        }
        // An empty choice still returns RESULT_OK with an empty list, which HelpDetailBottomBar
        // ignores.
        setResult(RESULT_OK, new Intent().putExtra("staffInfo", result));
        baseFinish();
    }
}
