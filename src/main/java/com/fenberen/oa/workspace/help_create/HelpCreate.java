package com.fenberen.oa.workspace.help_create;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenberen.oa.R;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

/**
 * One row of a create form, inflated from getLayout(): a title, a required mark and the value
 * view (content). A row keeps the text it shows (content value) apart from the value it sends
 * (result); both start as "". Rows that pick from a list show it at the bottom of the screen
 * (makeRecyclerView, then startAnimator / dismissAnimator).
 */
public abstract class HelpCreate {
    protected Activity activity;
    public View itemView;
    protected TextView title;
    protected View content;
    protected Object contentValue = "";
    protected Object result = "";
    private String itemTitle;
    private String tag;
    private boolean required;
    private boolean last;
    private Dialog picker;
    private RecyclerView pickerList;

    /**
     * Called once the row's picker answered.
     */
    public interface CallBack {
        void callBack();
    }

    public HelpCreate(Activity activity) {
        this.activity = activity;
        itemView = LayoutInflater.from(activity).inflate(getLayout(), null);
        title = itemView.findViewById(R.id.help_create_title);
        content = itemView.findViewById(R.id.help_create_content);
    }

    protected int getLayout() {
        return R.layout.help_create_item;
    }

    public HelpCreate setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
        if (title != null) {
            title.setText(itemTitle);
            title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public HelpCreate setTAG(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTAG() {
        return tag;
    }

    /**
     * Marks the row as required: the mark shows and the form checks the row before it is sent.
     */
    public HelpCreate isStart() {
        View start = itemView.findViewById(R.id.help_create_start);
        if (start != null) {
            start.setVisibility(View.VISIBLE);
        }
        return isVerification();
    }

    /**
     * Has the form check the row before it is sent, without the required mark.
     */
    public HelpCreate isVerification() {
        required = true;
        return this;
    }

    public boolean isRequired() {
        return required && itemView.getVisibility() == View.VISIBLE;
    }

    /**
     * The form's last row: it keeps a gap above the bottom button.
     */
    public HelpCreate last() {
        last = true;
        return this;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (last) {
            params.bottomMargin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        }
        return params;
    }

    public HelpCreate setVisibility(int visibility) {
        itemView.setVisibility(visibility);
        return this;
    }

    public HelpCreate setContentValue(Object value) {
        return setContentValue(value, value);
    }

    public HelpCreate setContentValue(Object contentValue, Object result) {
        this.contentValue = contentValue == null ? "" : contentValue;
        this.result = result == null ? "" : result;
        if (content instanceof TextView) {
            ((TextView) content).setText(String.valueOf(this.contentValue));
        }
        return this;
    }

    public Object getContentValue() {
        return contentValue;
    }

    public Object getResult() {
        return result;
    }

    public View getContentView() {
        return content;
    }

    public void clear() {
        setContentValue("", "");
    }

    /**
     * A required row needs a result; otherwise myVerificationTitle() is shown.
     */
    public boolean verification() {
        if (TextUtils.isEmpty(String.valueOf(getResult()))) {
            toast(myVerificationTitle());
            return false;
        }
        return true;
    }

    public String myVerificationTitle() {
        return itemTitle + activity.getString(R.string.help_create_empty);
    }

    /**
     * The request code of the screen this row starts for a result, -1 if none.
     */
    public int getRequestCode() {
        return -1;
    }

    /**
     * The RESULT_OK answer of the screen this row started.
     */
    public void onResult(Intent data) {
    }

    public void toast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The layout of one entry of the bottom list: a TextView activity_seal_select_anim_item.
     */
    public int getCommonLayout() {
        return R.layout.activity_seal_select_anim_item;
    }

    public void makeRecyclerView(SuperBaseAdapter adapter) {
        if (picker == null) {
            pickerList = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.help_create_picker, null);
            pickerList.setLayoutManager(new LinearLayoutManager(activity));
            picker = new Dialog(activity);
            picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
            picker.setContentView(pickerList);
            picker.getWindow().setGravity(Gravity.BOTTOM);
        }
        pickerList.setAdapter(adapter);
    }

    public void startAnimator() {
        startAnimator(0);
    }

    /**
     * Shows the bottom list; rows above 0 limit its height to that many entries.
     */
    public void startAnimator(int rows) {
        if (picker == null) {
            return;
        }
        picker.show();
        int height = rows > 0 ? (int) (rows * 48 * activity.getResources().getDisplayMetrics().density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        picker.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public void dismissAnimator() {
        if (picker != null) {
            picker.dismiss();
        }
    }
}
