package com.fenberen.oa.base.wight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * The app's notice dialog: a title, a text or a content view, and an ok and a cancel button.
 */
public class CommonNoticeDialog extends AlertDialog {
    private View contentView;

    public CommonNoticeDialog(Context context, String title, String content, View contentView, String ok, String cancel,
                              DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        super(context);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            setMessage(content);
        }
        if (contentView != null) {
            setContentView(contentView);
        }
        if (ok != null) {
            setButton(BUTTON_POSITIVE, ok, okListener);
        }
        if (cancel != null) {
            setButton(BUTTON_NEGATIVE, cancel, cancelListener);
        }
    }

    /**
     * Sets the view shown under the text, kept so that callers can read its fields.
     */
    @Override
    public void setContentView(View view) {
        contentView = view;
        setView(view);
    }

    public View getContentView() {
        return contentView;
    }
}
