/*
 * Mail list on the home screen. selectBox sets the box type, its title from the email_boxes array
 * and a new adapter over the shared itemList, then refreshes. onRefresh resets to page 1 and
 * clears the ticks, and getListData asks the presenter for a page of 20 from the current box;
 * emailListData replaces or appends the mails and turns off load-more on a short page. The adapter
 * reports ticks through the handler into itemChoiceList, whose ids are joined for the presenter's
 * mark, move and delete calls, and onHandled reloads afterwards.
 */
package com.fenberen.oa.home.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.fragment.BaseFragment;
import com.fenberen.oa.workspace.email.activity.EmailListSearchActivity;
import com.fenberen.oa.workspace.email.activity.EmailWriteActivity;
import com.fenberen.oa.workspace.email.adapter.EmailListAdapter;
import com.fenberen.oa.workspace.email.bean.EmailItemBean;
import com.fenberen.oa.workspace.email.bean.MailModel;
import com.fenberen.oa.workspace.email.presenter.impl.EmailListPresenterImpl;
import com.fenberen.oa.workspace.email.view.EmailListView;
import com.fenberen.oa.workspace.email.view.EmailSearchView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ssr.me.com.songfont.MyTextView;

/**
 * 邮件: the mailbox chosen in the title (收件箱, 发件箱, 垃圾箱, 草稿箱), 20 mails a page. Ticked
 * mails bring up the bottom bar: 标记 (read), 移动, 删除 (to the dustbin), 彻底删除. The title's
 * left text opens the search of the mailbox, its right text the writing of a mail.
 */
public class EmailListFragment extends BaseFragment<EmailSearchView, EmailListPresenterImpl>
        implements EmailListView, SuperRecyclerView.LoadingListener {
    @BindView(R.id.rv_email_list)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.tv_common_title_email)
    MyTextView mTvEmailSelect;
    @BindView(R.id.tv_common_title_left_text)
    MyTextView mTvText;
    @BindView(R.id.tv_common_title_tight)
    MyTextView mTvRight;
    @BindView(R.id.ll_email_list_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_email_list_remark)
    MyTextView mTvRemark;
    @BindView(R.id.tv_email_list_remove)
    MyTextView mTvRemove;
    @BindView(R.id.tv_email_list_delete)
    MyTextView mTvDelete;
    @BindView(R.id.tv_email_list_thorough_delete)
    MyTextView mTvThoroughDelete;
    @BindView(R.id.rl_common_title)
    RelativeLayout mRvTitle;

    /**
     * Each getInstance call overwrites this with a newly made fragment.
     */
    private static EmailListFragment mInstance;
    /**
     * The same list object is handed to every adapter, so filling it and calling
     * notifyDataSetChanged updates whichever adapter is current.
     */
    private final List<EmailItemBean> itemList = new ArrayList<>();
    /**
     * Ticked mails, added only through the handler, which skips a mail already in the list.
     */
    private final List<EmailItemBean> itemChoiceList = new ArrayList<>();
    private EmailListAdapter adapter;
    /**
     * 1 inbox, 2 sent, 3 dustbin, 4 drafts.
     */
    private int emailType = 1;
    /**
     * One-based page number; 1 means the next result replaces the list instead of adding to it.
     */
    private int page = 1;

    /**
     * Receives tick changes from the adapter: what 10002 adds a mail, 10001 removes one, and any
     * message updates the bottom bar.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EmailItemBean item = (EmailItemBean) msg.obj;
            if (msg.what == 10002 && !itemChoiceList.contains(item)) {
                itemChoiceList.add(item);
            } else if (msg.what == 10001) {
                itemChoiceList.remove(item);
            }
            // The bottom bar shows while at least one mail is ticked and hides once the last one
            // is unticked.
            mLlBottom.setVisibility(itemChoiceList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    };

    public static EmailListFragment getInstance() {
        mInstance = new EmailListFragment();
        // Registers the email container, which HomeActivity reads right after this call when it
        // adds the fragment.
        setContentId(R.id.ll_home_main_fragment_email);
        return mInstance;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new EmailListPresenterImpl());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built and bound only once; later calls return the kept view with its list
        // and state.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_email_list_layout, container, false);
            ButterKnife.bind(this, mRootView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setLoadingListener(this);
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, EmailWriteActivity.class));
                }
            });
            // Must come after binding and listener setup, because selectBox sets the adapter,
            // refreshes and touches the bottom bar.
            selectBox(1);
        }
        return mRootView;
    }

    private void selectBox(int type) {
        emailType = type;
        mTvEmailSelect.setText(getResources().getStringArray(R.array.email_boxes)[type - 1]);
        // A new adapter is made for each box because it takes the box type; it shares itemList and
        // the handler with the previous ones.
        adapter = new EmailListAdapter(activity, itemList, emailType, handler);
        mRecyclerView.setAdapter(adapter);
        // itemList is cleared only when page 1 of the new box arrives, so the old box's mails show
        // until then.
        onRefresh();
    }

    private void getListData() {
        // A type outside 1 to 4 requests nothing.
        switch (emailType) {
            case 1:
                presenter.getInboxList(page, 20, "");
                break;
            case 2:
                presenter.getSendList(page, 20, "");
                break;
            case 3:
                presenter.getDustbinList(page, 20, "");
                break;
            case 4:
                presenter.getDraftList(page, 20, "");
                break;
        }
    }

    @Override
    public void emailListData(MailModel data) {
        // Both loading states are ended, because either a pull-to-refresh or a load-more may have
        // started this request.
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
        // For example, 45 mails arrive as pages of 20, 20 and 5; page 1 replaces the list, and the
        // later pages are appended until the 5-mail page ends paging.
        if (page == 1) {
            itemList.clear();
        }
        if (data != null && data.getData() != null) {
            itemList.addAll(data.getData());
        }
        // A short or missing page is the last one.
        if (data == null || data.getData() == null || data.getData().size() < 20) {
            // Only onRefresh turns load-more back on.
            mRecyclerView.setLoadMoreEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Load-more is enabled again because the new first page may be full.
        mRecyclerView.setLoadMoreEnabled(true);
        page = 1;
        // Ticks are dropped on every reload, since the ticked mails may no longer be in the new
        // list.
        itemChoiceList.clear();
        adapter.clearChoice();
        mLlBottom.setVisibility(View.GONE);
        getListData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the answer counts as a later page and is
        // appended.
        page++;
        getListData();
    }

    @Override
    public void onHandled() {
        onRefresh();
    }

    /**
     * Joins the ticked ids with commas, for example 3, 8 and 12 become "3,8,12"; with nothing
     * ticked the result is an empty string.
     */
    private String ids() {
        StringBuilder ids = new StringBuilder();
        for (EmailItemBean item : itemChoiceList) {
            ids.append(ids.length() == 0 ? "" : ",").append(item.getId());
        }
        return ids.toString();
    }

    public void onClick(View view) {
        // The same box names serve both the box picker and the move target list, and the picked
        // index plus one gives the box type.
        final String[] boxes = getResources().getStringArray(R.array.email_boxes);
        switch (view.getId()) {
            case R.id.tv_common_title_email:
                new AlertDialog.Builder(activity).setItems(boxes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 becomes type 1, the inbox, matching the numbering of emailType.
                        selectBox(which + 1);
                    }
                }).show();
                break;
            case R.id.tv_common_title_left_text:
                // The search screen gets the current box type in the "email_type" extra.
                startActivity(new Intent(activity, EmailListSearchActivity.class).putExtra("email_type", emailType));
                break;
            case R.id.tv_email_list_remark:
                presenter.mark(ids());
                break;
            case R.id.tv_email_list_remove:
                new AlertDialog.Builder(activity).setItems(boxes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The target box uses the same numbering as emailType, for example 3 for
                        // the dustbin.
                        presenter.move(ids(), which + 1);
                    }
                }).show();
                break;
            case R.id.tv_email_list_delete:
                presenter.delete(ids());
                break;
            // Permanent deletion first asks for confirmation; cancelling runs no listener and
            // sends nothing.
            case R.id.tv_email_list_thorough_delete:
                ((RootActivity) activity).dialogShowRemind(getString(R.string.common_empty), getString(R.string.email_thorough_delete_ask),
                        getString(R.string.common_confirm), getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.thoroughDelete(ids());
                            }
                        }, null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the fragment's own teardown, so its later answers no
        // longer reach this view.
        presenter.detachView();
    }
}
