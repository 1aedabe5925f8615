package com.fenberen.oa.workspace.help_detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberen.oa.R;

/**
 * One row of a detail screen: a title and a value view (content) inflated from its ItemType's
 * layout. Rows are kept in the screen's helpManager and found again by title, tag or request code.
 */
public abstract class HelpDetail {
    /**
     * The row kinds and their layouts. Every layout has a TextView "title" and a value view
     * "content" (none for BLOCK_ADD, whose title is the whole row).
     */
    public enum ItemType {
        EXHIBITION(R.layout.help_detail_item_text),
        START(R.layout.help_detail_item_text),
        CLICK(R.layout.help_detail_item_text),
        BLOCK_ADD(R.layout.help_detail_item_text),
        EDIT_MULT(R.layout.help_detail_item_edit),
        SWITCH(R.layout.help_detail_item_switch),
        FILE(R.layout.help_detail_item_list),
        RECYCLEVIEW(R.layout.help_detail_item_list);

        private final int layout;

        ItemType(int layout) {
            this.layout = layout;
        }

        public int getLayout() {
            return layout;
        }
    }

    protected Activity context;
    public View itemView;
    protected View content;
    private String title;
    private String tag;
    private Object result;

    public HelpDetail(Activity activity) {
        context = activity;
        itemView = LayoutInflater.from(activity).inflate(getLayout(), null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(1);
        itemView.setLayoutParams(params);
        content = itemView.findViewById(R.id.content);
    }

    public abstract int getLayout();

    public abstract Object getContentValue();

    /**
     * Shows the value; null leaves the row as it is.
     */
    public abstract HelpDetail setContentValue(Object value);

    /**
     * A null title hides the title line.
     */
    public HelpDetail setTitle(String title) {
        this.title = title;
        TextView titleView = itemView.findViewById(R.id.title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public HelpDetail setTAG(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTAG() {
        return tag;
    }

    /**
     * What the row stands for when it is sent (e.g. the picked persons' ids), apart from what it shows.
     */
    public void setResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    public View getContentView() {
        return content;
    }

    public HelpDetail setVisibility(int visibility) {
        itemView.setVisibility(visibility);
        return this;
    }

    /**
     * A wide gap above the row, starting a new group.
     */
    public HelpDetail topHeight_large() {
        ((LinearLayout.LayoutParams) itemView.getLayoutParams()).topMargin = dp(12);
        return this;
    }

    /**
     * A thin line above the row.
     */
    public HelpDetail topHeight_line() {
        ((LinearLayout.LayoutParams) itemView.getLayoutParams()).topMargin = dp(1);
        return this;
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
