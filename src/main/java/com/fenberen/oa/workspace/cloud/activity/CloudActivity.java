/*
 * Browses a folder tree through the presenter, with folderList acting as a stack of opened
 * folders. area() and pid() turn the top of that stack into the request values, using fixed values
 * at the root. Each load goes to the presenter, whose callbacks onRootData and cloudData refill
 * itemList and end the choice mode, and onChanged reloads. The adapter shares itemList, choiceList
 * and the handler, and reports taps and checks through handler messages. Create and upload target
 * the level on screen through area() and pid(), while rename, move, send and delete act on the
 * chosen entries.
 */
package com.fenberen.oa.workspace.cloud.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberen.oa.R;
import com.fenberen.oa.base.mvp.activity.BaseActivity;
import com.fenberen.oa.base.wight.CommonNoticeDialog;
import com.fenberen.oa.workspace.cloud.CloudConfig;
import com.fenberen.oa.workspace.cloud.adapter.CloudAdapter;
import com.fenberen.oa.workspace.cloud.bean.CloudBean;
import com.fenberen.oa.workspace.cloud.bean.CloudIconBean;
import com.fenberen.oa.workspace.cloud.bean.FileBean;
import com.fenberen.oa.workspace.cloud.bean.IntentFileBean;
import com.fenberen.oa.workspace.cloud.presenter.impl.CloudPresenterImpl;
import com.fenberen.oa.workspace.cloud.view.CloudView;
import com.fenberen.oa.workspace.email.activity.EmailWriteActivity;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 共享空间: the roots of the shared area and of the user's own area, each under its header. A
 * folder opens its children and back goes up; a file opens its details. The add button creates a
 * folder or uploads a file into the folder on screen (at the root: into the own area). A long press
 * starts the choice mode, whose bottom bar renames, moves, sends or deletes the chosen entries.
 */
public class CloudActivity extends BaseActivity<CloudView, CloudPresenterImpl> implements CloudView {
    @BindView(R.id.rv_cloud_main)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.iv_common_image_right)
    ImageView mIvAdd;
    @BindView(R.id.rl_common_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.ll_cloud_list_handler)
    LinearLayout mLlHandler;
    @BindView(R.id.tv_cloud_list_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_cloud_list_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cloud_list_choice)
    TextView mTvChoice;
    @BindView(R.id.ll_cloud_list_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_cloud_list_rename)
    TextView mTvRename;
    @BindView(R.id.tv_cloud_list_transmit)
    TextView mTvMove;
    @BindView(R.id.tv_cloud_list_send)
    TextView mTvSend;
    @BindView(R.id.tv_cloud_list_delete)
    TextView mTvDelete;

    /**
     * A mixed list of String headers (root only) and FileBean entries. It is the adapter's own
     * list, so changes show only after notifyDataSetChanged.
     */
    private final List<Object> itemList = new ArrayList<>();
    /**
     * Shared with the adapter, which marks these entries as checked. It is cleared on every switch
     * of the choice mode.
     */
    private final List<FileBean> choiceList = new ArrayList<>();
    /**
     * The opened folders, the one on screen last; empty at the root.
     */
    private final List<FileBean> folderList = new ArrayList<>();
    private CloudAdapter adapter;
    /**
     * Rights taken from the icon of the last loaded answer and passed on to the details screen. At
     * the root only the shared area's icon is kept.
     */
    private CloudIconBean limitsItem;
    private boolean choiceMode;
    /**
     * The last text dialog opened, kept so editText() can read its field when the confirm button
     * is pressed.
     */
    private CommonNoticeDialog editDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message carries a FileBean in obj, whatever its what value.
            FileBean item = (FileBean) msg.obj;
            switch (msg.what) {
                case CloudConfig.HANDER_ITEM:
                    if (item.isFolder()) {
                        // Pushing the folder before load() makes area(), pid() and the title point
                        // at it.
                        folderList.add(item);
                        load();
                    } else {
                        openDetails(item);
                    }
                    break;
                case CloudConfig.HANDER_CHECK:
                    if (!choiceMode) {
                        // Done before adding, because setChoiceMode clears choiceList; otherwise
                        // the item of a first long press would be lost.
                        setChoiceMode(true);
                    }
                    // Keeps a repeated check message for the same entry from counting it twice.
                    if (!choiceList.contains(item)) {
                        choiceList.add(item);
                    }
                    showChoice();
                    break;
                case CloudConfig.HANDER_CHECK_CANCEL:
                    choiceList.remove(item);
                    showChoice();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        initView();
        // Runs after initView so the adapter exists when the answer arrives and setChoiceMode
        // calls it.
        load();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_workspace_cloud_layout;
    }

    @Override
    protected void createPresenter() {
        setPresenter(new CloudPresenterImpl());
    }

    private void initView() {
        initGoBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Each answer carries the whole level, so only pull-to-refresh is used, and it reloads the
        // level on screen.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // The adapter keeps references to these two lists and the handler, so they are never
        // replaced, only cleared and refilled.
        adapter = new CloudAdapter(activity, itemList, choiceList, handler);
        mRecyclerView.setAdapter(adapter);
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
    }

    /**
     * Loads the folder on screen, or both roots.
     */
    private void load() {
        // With an empty stack the title falls back to the screen name. Otherwise it is the top
        // folder's title, and the request uses that folder's area and id.
        if (folderList.isEmpty()) {
            setTitle(getString(R.string.activity_workspace_cloud));
            presenter.getRootData();
        } else {
            setTitle(folderList.get(folderList.size() - 1).getTitle());
            presenter.getCloudData(area(), pid());
        }
    }

    private int area() {
        // At the root this is 2. Inside a folder it is the top folder's is_share parsed as an int,
        // which throws NumberFormatException for a non-numeric value.
        return folderList.isEmpty() ? 2 : Integer.parseInt(folderList.get(folderList.size() - 1).getIs_share());
    }

    private int pid() {
        // 0 at the root, else the top folder's id parsed as an int.
        return folderList.isEmpty() ? 0 : Integer.parseInt(folderList.get(folderList.size() - 1).getId());
    }

    @Override
    public void onRootData(CloudBean share, CloudBean mine) {
        mRecyclerView.completeRefresh();
        limitsItem = share.getIcon();
        itemList.clear();
        // Headers go in as Strings so the adapter can tell them from entries. For example, 3
        // shared and 2 own entries give 7 rows: header, 3 entries, header, 2 entries.
        itemList.add(getString(R.string.layout_cloud_header_company_share));
        itemList.addAll(share.getData());
        itemList.add(getString(R.string.layout_cloud_header_my_folder));
        itemList.addAll(mine.getData());
        // Also triggers notifyDataSetChanged through showChoice, which is what puts the refilled
        // list on screen.
        setChoiceMode(false);
    }

    @Override
    public void cloudData(CloudBean item) {
        mRecyclerView.completeRefresh();
        limitsItem = item.getIcon();
        itemList.clear();
        itemList.addAll(item.getData());
        setChoiceMode(false);
    }

    @Override
    public void onChanged(String message) {
        // The message is not shown. The level is simply reloaded, which also ends the choice mode
        // once the answer arrives.
        load();
    }

    /**
     * Back ends the choice mode, else goes up a folder, else closes the screen.
     */
    private void goBack() {
        if (choiceMode) {
            setChoiceMode(false);
        } else if (folderList.isEmpty()) {
            baseFinish();
        } else {
            // Popping the top folder before load() makes the parent the level on screen.
            folderList.remove(folderList.size() - 1);
            load();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Back from the details, the move or the mail screen: the folder may have changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs whenever this screen comes back from being stopped, so any return reloads the level
        // and ends the choice mode once the answer arrives.
        load();
    }

    private void openDetails(FileBean item) {
        Intent intent = new Intent(activity, CloudDetailsActivity.class);
        intent.putExtra(CloudConfig.INTENT_ITEM, item);
        intent.putExtra(CloudConfig.INTENT_ITEM_LIMIT, limitsItem);
        // The area is read from the item itself, so a file opened from the root still gets its own
        // area value.
        intent.putExtra(CloudConfig.INTENT_TYPE, Integer.parseInt(item.getIs_share()));
        startActivity(intent);
    }

    private void setChoiceMode(boolean on) {
        choiceMode = on;
        choiceList.clear();
        // The normal title bar and the choice bar swap places, and the bottom action bar shows
        // only in choice mode.
        mRlTitle.setVisibility(on ? View.GONE : View.VISIBLE);
        mLlHandler.setVisibility(on ? View.VISIBLE : View.GONE);
        mLlBottom.setVisibility(on ? View.VISIBLE : View.GONE);
        adapter.setChoiceMode(on);
        showChoice();
    }

    private void showChoice() {
        // The count goes into the string's format argument, so 2 chosen entries give the text with
        // 2. The whole list is then redrawn to update the checks.
        mTvTitle.setText(getString(R.string.layout_cloud_choice_count, choiceList.size()));
        adapter.notifyDataSetChanged();
    }

    private void showAddDialog() {
        String[] items = {getString(R.string.layout_cloud_add_folder), getString(R.string.layout_cloud_add_upload)};
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 creates a folder, and any other item opens the system picker.
                if (which == 0) {
                    editDialog = requestDialogEditText(getString(R.string.layout_cloud_add_folder), getString(R.string.common_write),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // area() and pid() are read when confirm is pressed, so the
                                    // folder lands in the level on screen at that moment. The name
                                    // is sent as typed, even when it is empty after trimming.
                                    presenter.createFolder(area(), pid(), editText());
                                }
                            });
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // Any type is accepted, and CATEGORY_OPENABLE limits the picker to items that
                    // can be opened as a stream, which copy() needs.
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, CloudConfig.REQUEST_CODE_SELECT_IMAGE);
                }
            }
        }).show();
    }

    private String editText() {
        return ((EditText) editDialog.getContentView().findViewById(R.id.et_default_dialog_content_txt)).getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful pick that returned a uri, so a cancelled pick does nothing.
        if (requestCode == CloudConfig.REQUEST_CODE_SELECT_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The file is copied into the cache first because upload takes a File, not a
                // content uri. A failed copy shows an error toast and uploads nothing.
                presenter.upload(area(), pid(), copy(activity, data.getData()));
            } catch (IOException e) {
                toast(getString(R.string.layout_cloud_upload_error));
            }
        }
    }

    /**
     * The picked file, copied under its name into the cache for the upload.
     */
    public static File copy(Context context, Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
            cursor.close();
        }
        // new File(name).getName() keeps only the last path part, so a name like a/b.txt becomes
        // b.txt inside cache/upload. A file of the same name already there is overwritten.
        File file = new File(new File(context.getCacheDir(), "upload"), new File(name).getName());
        file.getParentFile().mkdirs();
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when a read or write throws, and the exception still
            // reaches the caller.
            in.close();
            out.close();
        }
        return file;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cloud_list_cancel:
                setChoiceMode(false);
                break;
            case R.id.tv_cloud_list_choice:
                // Select all takes only FileBean rows, skipping the header strings of the root.
                choiceList.clear();
                for (Object item : itemList) {
                    if (item instanceof FileBean) {
                        choiceList.add((FileBean) item);
                    }
                }
                showChoice();
                break;
            case R.id.tv_cloud_list_rename:
                // Rename and move need exactly one chosen entry; choosing none or several gives a
                // toast.
                if (choiceList.size() != 1) {
                    toast(getString(R.string.layout_cloud_choice_one));
                    return;
                }
                final FileBean item = choiceList.get(0);
                editDialog = dialogShowRemind(true, getString(R.string.layout_cloud_rename), item.getTitle(),
                        getString(R.string.common_write), getString(R.string.common_confirm), getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.renameFile(item.getId(), editText());
                            }
                        }, null);
                break;
            case R.id.tv_cloud_list_transmit:
                if (choiceList.size() != 1) {
                    toast(getString(R.string.layout_cloud_choice_one));
                    return;
                }
                // The move screen gets the chosen entry, and the list reloads in onRestart when it
                // comes back.
                startActivity(new Intent(activity, CloudRemoveActivity.class).putExtra(CloudConfig.INTENT_ITEM, choiceList.get(0)));
                break;
            case R.id.tv_cloud_list_send:
                List<FileBean> files = new ArrayList<>();
                for (FileBean bean : choiceList) {
                    // Folders are dropped silently and only files go to the mail screen. A choice
                    // holding only folders shows a toast.
                    if (!bean.isFolder()) {
                        files.add(bean);
                    }
                }
                if (files.isEmpty()) {
                    toast(getString(R.string.layout_cloud_choice_file));
                    return;
                }
                IntentFileBean fileBean = new IntentFileBean();
                fileBean.setFileList(files);
                startActivity(new Intent(activity, EmailWriteActivity.class).putExtra(CloudConfig.INTENT_ITEM, fileBean));
                break;
            case R.id.tv_cloud_list_delete:
                if (choiceList.isEmpty()) {
                    toast(getString(R.string.layout_cloud_choice_file));
                    return;
                }
                final StringBuilder ids = new StringBuilder();
                for (FileBean bean : choiceList) {
                    // Joins ids with commas and no trailing comma, so ids 5, 9 and 12 give 5,9,12.
                    // Folders are included just like files.
                    ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
                }
                dialogShowRemind(getString(R.string.common_empty), "确定要删除吗？", getString(R.string.common_confirm),
                        getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.deleteFile(ids.toString());
                            }
                        }, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
