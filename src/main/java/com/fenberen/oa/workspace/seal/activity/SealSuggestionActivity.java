/*
 * Shows a read-only vertical list of the flow suggestions on a seal-use request. The list is not
 * loaded here: start() packs a serializable list into the Intent under "ITEM", and onCreate binds
 * the views with ButterKnife and then runs initData. initData reads that key back and hands the
 * list to an adapter that fills one row per SuggestionBean. Refresh and load-more are both
 * switched off, so the rows never change after the screen is created.
 */
package com.fenberen.oa.workspace.seal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.utils.DateUtils;
import com.fenberen.oa.base.utils.ImageUtil;
import com.fenberen.oa.base.wight.datapick.bean.DateType;
import com.fenberen.oa.workspace.seal.bean.SuggestionBean;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
印章使用-意见
 */
public class SealSuggestionActivity extends RootActivity{
    @BindView(R.id.SuperRecyclerView)
    SuperRecyclerView mRecyclerView;
    private SuperBaseAdapter mAdapter;
    /**
     * Holds the rows shown; initData replaces this empty list with the one carried in the Intent.
     */
    private List newList = new ArrayList();


    /**
     * The list travels as a Serializable extra, so its items must be serializable for the Intent
     * to carry them; initData reads it back under the same "ITEM" key.
     */
    public static void start(Context context, ArrayList data){
        Intent intent = new Intent(context,SealSuggestionActivity.class);
        intent.putExtra("ITEM",data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which uses mRecyclerView; binding later would leave
        // that field null when the layout manager is set.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_car_manager;
    }

    @Override
    public void beforCreatePresenter() {
        super.beforCreatePresenter();
    }

    private void initView() {
        setTitle(getString(R.string.common_command_next)+ getString(R.string.common_command_suggestion));
        initGoBack();

    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The cast is unchecked, and the adapter below treats every element as a SuggestionBean,
        // so callers must put only such beans in the list.
        newList = (List) getIntent().getSerializableExtra("ITEM");
        mAdapter = new SuperBaseAdapter<SuggestionBean>(activity,newList) {
            @Override
            protected void convert(BaseViewHolder holder, SuggestionBean item, int position) {

                holder.setText(R.id.suggestion_name, item.getEmp_name());
                // The creation time is multiplied by 1000 to turn seconds into the milliseconds
                // Date expects, e.g. 1500000000 becomes 1500000000000, and is then shown in the
                // year-to-minute format.
                holder.setText(R.id.suggestion_time, DateUtils.getDateByString(new Date(Long.valueOf(item.getCreate_time())*1000),DateType.TYPE_YMDHM.getFormat()));
                holder.setText(R.id.suggestion_state, item.getAction());
                holder.setText(R.id.suggestion_category, item.getDept_name());
                ImageUtil.loadHeadImage(SealSuggestionActivity.this.activity,item.getHeader_pic(),holder.getView(R.id.suggestion_icon));

                // Rows with no content hide the content view instead of showing an empty line; the
                // else branch matters because a recycled holder may still show it from an earlier
                // item.
                if (!StringUtil.isEmpty(item.getContent())) {
                    holder.setText(R.id.suggestion_content, item.getContent());
                    holder.setVisible(R.id.suggestion_content, true);
                }else {
                    holder.setVisible(R.id.suggestion_content,false);
                }
                // Both branches set the text, so a recycled row never keeps an earlier item's
                // receiver; with no next user the row says there is none.
                if (!StringUtil.isEmpty(item.getNext_user_name())) {
                    holder.setText(R.id.suggestion_receive, "接收人:"+ item.getNext_user_name());
                }else {
                    holder.setText(R.id.suggestion_receive, "接收人：无");
                }

            }

            @Override
            protected int getItemViewLayoutId(int position, SuggestionBean      item) {
                return R.layout.activity_suggestion_item;
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Load-more and pull-to-refresh are off because every row arrives at once through the
        // Intent.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
    }
}
