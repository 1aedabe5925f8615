/*
 * A detail row that shows text and, once wired, starts another activity for a result when tapped.
 * The intent field is what gets launched, and the two startActivityResult overloads differ in when
 * it is built. The short one sets the target class on the row's own intent at once, so extras
 * added by putSerializable before the tap are sent. The long one swaps in the passed intent at tap
 * time and copies the pairs into it. requestCode and pairs are kept for callers through their
 * getters.
 */
package com.fenberen.oa.workspace.help_detail;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.fenberen.oa.R;

import java.io.Serializable;

/**
 * contentView为一个textview
 * 点击item跳转到intent页面
 * item将会显示文本内容
 */
public class HelpDetailStartActivity extends HelpDetail {
    public Intent intent;
    public Pair<String, Object>[] pairs;
    private int requestCode;
    public HelpDetailStartActivity(Activity activity) {
        super(activity);
        intent = new Intent();
        initView();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Pair<String, Object>[] getPairs() {
        return pairs;
    }

    @Override
    public void setResult(Object mObject) {
        super.setResult(mObject);
    }

    /**
     * The listener reads the intent field at tap time, so later putSerializable calls still reach
     * it; calling either overload again replaces this listener.
     */
    public HelpDetailStartActivity startActivityResult(final Class targetActivity, final int requestCode) {
        this.requestCode = requestCode;
        intent.setClass(context, targetActivity);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivityForResult(intent, requestCode);
            }
        });
        return this;
    }

    /**
     * Adds the extra to whichever intent the field holds now; after a tap through the long
     * overload, that is the passed intent.
     */
    public HelpDetailStartActivity putSerializable(String key, Serializable object) {
        if (null != intent) {
            intent.putExtra(key, object);
        }
        return this;
    }

    /**
     * @param targetActivity 目标Activity
     * @return 直接传递这个类
     */
    public HelpDetailStartActivity startActivityResult(final Class targetActivity, final int requestCode, final Intent intent, final Pair<String, Object>... params) {
        this.requestCode = requestCode;
        // Stored so getPairs can return them; a null params array means no extras are copied on
        // tap.
        this.pairs = params;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaced on every tap, so extras given to putSerializable before the first tap
                // go to the earlier intent, not to this one.
                HelpDetailStartActivity.this.intent = intent;
                HelpDetailStartActivity.this.intent.setClass(context, targetActivity);
                if (null != params) {
                    for (int i = 0; i < HelpDetailStartActivity.this.pairs.length; i++) {
                        // String and Integer are tested before the general Serializable case so
                        // they go through their typed putExtra; any other type prints a stack
                        // trace, and that pair is skipped while the launch still happens.
                        if (HelpDetailStartActivity.this.pairs[i].second instanceof String) {
                            HelpDetailStartActivity.this.intent.putExtra(HelpDetailStartActivity.this.pairs[i].first, (String) (HelpDetailStartActivity.this.pairs[i].second));
                        } else if (HelpDetailStartActivity.this.pairs[i].second instanceof Integer) {
                            HelpDetailStartActivity.this.intent.putExtra(HelpDetailStartActivity.this.pairs[i].first, (Integer) HelpDetailStartActivity.this.pairs[i].second);
                        } else if (HelpDetailStartActivity.this.pairs[i].second instanceof Serializable) {
                            HelpDetailStartActivity.this.intent.putExtra(HelpDetailStartActivity.this.pairs[i].first, (Serializable) HelpDetailStartActivity.this.pairs[i].second);
                        } else {
                            try {
                                throw new Exception("参数传递错误");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }
                context.startActivityForResult(HelpDetailStartActivity.this.intent, requestCode);
            }
        });

        return this;
    }

    @Override
    public int getLayout() {
        return ItemType.START.getLayout();
    }

    public void initView() {

    }

    @Override
    public HelpDetail setTitle(String title) {
        // Only this exact title reveals the start marker; any other title leaves the marker's
        // visibility as it was.
        if (title.equals("流转至")) {
            itemView.findViewById(R.id.start).setVisibility(View.VISIBLE);
        }
        return super.setTitle(title);
    }

    @Override
    public String getContentValue() {

        return ((TextView) content).getText().toString().trim();
    }

    /**
     * A non-null value is shown through string concatenation; null leaves the text and visibility
     * unchanged.
     */
    @Override
    public HelpDetail setContentValue(Object content) {
        if (null != content) {
            ((TextView) this.content).setText(content+"");
            itemView.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
