/*
 * Supplies the shared screen behaviour that presenters reach through IBaseView. onCreate runs
 * beforCreatePresenter, then sets the getContentId() layout, then runs initToolBar, so a presenter
 * exists before the layout and the title-bar helpers run only once its views can be found. The
 * title-bar helpers skip silently when the layout lacks the view they look for. A single progress
 * dialog is made lazily and reused. At most one error page lies over the content at a time, and
 * onDestroy dismisses the progress dialog.
 */
package com.fenberen.oa.base.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenberen.oa.R;
import com.fenberen.oa.base.mvp.view.IBaseView;
import com.fenberen.oa.base.wight.CommonNoticeDialog;

/**
 * Base of every screen: sets the layout that getContentId() names, and offers the common title bar
 * (the included layout common_title), progress, toasts, the error pages and the dialogs.
 */
public abstract class RootActivity extends AppCompatActivity implements IBaseView {
    /**
     * Request code of a screen whose caller refreshes when it comes back with RESULT_OK.
     */
    public static int REQUEST_CODE_REFRESH = 1001;
    /**
     * Passed with the storage permission request so that its answer can be told apart from other
     * requests.
     */
    private static final int REQUEST_CODE_STORAGE = 1002;

    /**
     * The screen itself, set first in onCreate so overrides of the hooks that follow can already
     * use it.
     */
    protected Activity activity;
    /**
     * Null until the first showProgress, then kept and reused for later calls.
     */
    private ProgressDialog progressDialog;
    /**
     * The error page now laid over the content, or null when none is shown.
     */
    private View errorPage;

    /**
     * Layout inflated in onCreate; the title helpers only take effect if it includes the common
     * title bar views.
     */
    protected abstract int getContentId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Runs before setContentView and before initToolBar, so a presenter made here is already
        // in place when the subclass's initToolBar runs.
        beforCreatePresenter();
        setContentView(getContentId());
        // Called after setContentView, so findViewById can reach the title bar views.
        initToolBar();
    }

    /**
     * Runs before the layout is set; the MVP screens create their presenter here.
     */
    public void beforCreatePresenter() {
    }

    /**
     * Sets up the title bar; subclasses add their title and buttons after calling super.
     */
    public void initToolBar() {
    }

    /**
     * A String overload next to Activity.setTitle(CharSequence): it writes into the layout's own
     * tv_common_title and does nothing if the layout has no such view.
     */
    public void setTitle(String title) {
        TextView tv = findViewById(R.id.tv_common_title);
        if (tv != null) {
            tv.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource and routes it to the String overload, so the title lands in the
        // layout's title view.
        setTitle(getString(titleId));
    }

    public void initGoBack() {
        // The default back action only finishes, with no result set.
        initGoBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
    }

    public void initGoBack(View.OnClickListener listener) {
        // The back view is made visible only here; without tv_common_title_left in the layout the
        // call has no effect.
        View back = findViewById(R.id.tv_common_title_left);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(listener);
        }
    }

    public void enableRightButton(String text, View.OnClickListener listener) {
        showButton(R.id.tv_common_title_tight, text, listener);
    }

    public void enableRight1Button(String text, View.OnClickListener listener) {
        showButton(R.id.tv_common_title_right1, text, listener);
    }

    /**
     * Shared by both right-hand buttons: it sets the text, shows the view with this id and wires
     * it, skipping silently if the layout lacks it.
     */
    private void showButton(int id, String text, View.OnClickListener listener) {
        TextView button = findViewById(id);
        if (button != null) {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(listener);
        }
    }

    public void baseFinish() {
        finish();
    }

    /**
     * Closes the screen and tells the caller to refresh.
     */
    public void baseFinishRefresh() {
        // The result is set before finish so that a caller that started this screen with
        // REQUEST_CODE_REFRESH receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Built once. It is not cancelable, so it stays up until hideProgress dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.common_loading));
            progressDialog.setCancelable(false);
        }
        // No show is attempted once the screen is finishing, because its window is going away.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing when showProgress never ran or the dialog is already hidden, so calls need
        // not be balanced.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showNetErrorLayout(View.OnClickListener retry) {
        showErrorPage(getString(R.string.common_net_error), retry);
    }

    @Override
    public void showSysErrLayout(View.OnClickListener retry) {
        showErrorPage(getString(R.string.common_sys_error), retry);
    }

    /**
     * Covers the screen with the error text; a tap hides it and retries.
     */
    private void showErrorPage(String text, final View.OnClickListener retry) {
        // Removes any earlier page first, so only one page covers the content and errorPage tracks
        // that page.
        hideErrorPage();
        // android.R.id.content is the window's content FrameLayout, so the page stacks above the
        // layout set in onCreate.
        FrameLayout content = findViewById(android.R.id.content);
        // The container is passed only for layout inflation; with false the page is not attached
        // here but added below with full-size params.
        errorPage = LayoutInflater.from(this).inflate(R.layout.common_error_page, content, false);
        ((TextView) errorPage.findViewById(R.id.tv_common_error)).setText(text);
        errorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is removed before retry runs, so a retry that fails again can show a
                // fresh page.
                hideErrorPage();
                if (retry != null) {
                    retry.onClick(v);
                }
            }
        });
        // Added as the last child, so it draws over the screen's own layout and receives its taps.
        content.addView(errorPage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void hideErrorPage() {
        // Detaches the page from its parent and clears the field; a second call finds null and
        // does nothing.
        if (errorPage != null) {
            ((ViewGroup) errorPage.getParent()).removeView(errorPage);
            errorPage = null;
        }
    }

    @Override
    public void dialogShowNetError(String msg, DialogInterface.OnClickListener retry) {
        // A null msg falls back to the app's network error text. The title is empty, and no
        // listener is given for cancel.
        dialogShowRemind("", msg == null ? getString(R.string.common_net_error) : msg,
                getString(R.string.common_retry), getString(R.string.common_cancel), retry, null);
    }

    @Override
    public void dialogShowSystemError(String msg, DialogInterface.OnClickListener retry) {
        // Same as the network dialog, except that a null msg falls back to the system error text.
        dialogShowRemind("", msg == null ? getString(R.string.common_sys_error) : msg,
                getString(R.string.common_retry), getString(R.string.common_cancel), retry, null);
    }

    public CommonNoticeDialog dialogShowRemind(String title, String content, String ok, String cancel,
                                               DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener cancelListener) {
        // The dialog is shown here and also returned, so the caller can keep it to dismiss it or
        // to reach its views.
        CommonNoticeDialog dialog = new CommonNoticeDialog(this, title, content, null, ok, cancel, okListener, cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * A dialog with an edit field (et_default_dialog_content_txt) when withEdit is set.
     */
    public CommonNoticeDialog dialogShowRemind(boolean withEdit, String title, String content, String hint, String ok, String cancel,
                                               DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener cancelListener) {
        CommonNoticeDialog dialog = new CommonNoticeDialog(this, title, content, null, ok, cancel, okListener, cancelListener);
        if (withEdit) {
            // The edit layout is inflated only when withEdit is set, and it is given to the
            // dialog's setContentView with the hint already applied.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_common_edit, null);
            ((EditText) view.findViewById(R.id.et_default_dialog_content_txt)).setHint(hint);
            dialog.setContentView(view);
        }
        dialog.show();
        return dialog;
    }

    public void requestDialogShowRemind(String content, DialogInterface.OnClickListener okListener) {
        // A confirm and cancel prompt with an empty title; only the confirm button gets a
        // listener.
        dialogShowRemind("", content, getString(R.string.common_confirm), getString(R.string.common_cancel), okListener, null);
    }

    public CommonNoticeDialog requestDialogEditText(String title, String hint, DialogInterface.OnClickListener okListener) {
        // Uses the edit variant with withEdit true and null content text, labelled confirm and
        // cancel.
        return dialogShowRemind(true, title, null, hint, getString(R.string.common_confirm), getString(R.string.common_cancel), okListener, null);
    }

    /**
     * Asks for an account and its password (et_reminder_verify_name, et_reminder_pwd).
     */
    public CommonNoticeDialog dialogShowVerifyRemind(String account, String ok, String cancel,
                                                     DialogInterface.OnClickListener okListener,
                                                     DialogInterface.OnClickListener cancelListener) {
        // Title and content are null because the verify layout set below is the dialog's body; the
        // account is prefilled into et_reminder_verify_name.
        CommonNoticeDialog dialog = new CommonNoticeDialog(this, null, null, null, ok, cancel, okListener, cancelListener);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_common_verify, null);
        ((TextView) view.findViewById(R.id.et_reminder_verify_name)).setText(account);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * True when the storage may be written; otherwise asks for it and answers false.
     */
    public boolean requestStroage() {
        // Only the write permission is checked; when it is granted the caller can go ahead at
        // once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Asks for read and write together. The request is asynchronous, so false means the user's
        // answer arrives later and the caller must try again.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog before the activity goes, so the dialog does not outlive
        // its screen.
        hideProgress();
        super.onDestroy();
    }
}
