/*
 * A detail row that shows text in the view with id content, runs a click handler supplied by the
 * caller, and has a start marker that can be shown or hidden. The text view is looked up by id on
 * each read and write.
 */
package com.fenberen.oa.workspace.help_detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenberen.oa.R;

/**
 * contentView为一个textview
 * 点击item触发传入的监听
 * item将会显示文本内容
 */
public class HelpDetailWithClick extends HelpDetail {
    public HelpDetailWithClick(Activity activity) {
        super(activity);
        initView();
    }


    /**
     * Only attaches the listener to the row; it starts no activity itself.
     */
    public HelpDetailWithClick startActivityResult(View.OnClickListener l) {
        itemView.setOnClickListener(l);
        return this;
    }

    @Override
    public HelpDetail setContentValue(Object content) {
        if (null != content) {
            ((TextView) itemView.findViewById(R.id.content)).setText(content+"");
            itemView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void initView() {

    }

    @Override
    public int getLayout() {
        return ItemType.CLICK.getLayout();
    }

    @Override
    public String getContentValue() {
        return ((TextView) itemView.findViewById(R.id.content)).getText().toString().trim();
    }

    public HelpDetailWithClick isStart() {
        itemView.findViewById(R.id.start).setVisibility(View.VISIBLE);
        return this;
    }

    public HelpDetailWithClick unStart() {
        // INVISIBLE keeps the marker's space, so the row's layout does not shift compared with
        // isStart.
        itemView.findViewById(R.id.start).setVisibility(View.INVISIBLE);
        return this;
    }
}
