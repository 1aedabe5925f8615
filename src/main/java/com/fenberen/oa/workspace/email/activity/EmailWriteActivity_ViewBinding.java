/*
 * Connects EmailWriteActivity's view fields to views in its layout and sends clicks on six views
 * to its single onClick method. The constructor finds each id under the root view and fails if one
 * is missing or of the wrong class. It assigns the activity's fields, and for clickable views it
 * stores the view here and attaches a debouncing listener that forwards to target.onClick. unbind
 * may run only once; it nulls every field it set and detaches the six listeners.
 */
package com.fenberen.oa.workspace.email.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.oa.R;
import com.fenberen.oa.base.wight.FlowLayout;

import ssr.me.com.songfont.MyTextView;

public class EmailWriteActivity_ViewBinding implements Unbinder {
  private EmailWriteActivity target;

  /**
   * Each field keeps one clickable view so unbind can remove its listener; viewSenderLayout and
   * viewAnnex have no matching field on the activity.
   */
  private View viewReceiver;
  private View viewCopySend;
  private View viewBlindCopy;
  private View viewSenderLayout;
  private View viewAnnex;
  private View viewSendTime;

  @UiThread
  public EmailWriteActivity_ViewBinding(EmailWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it.
   */
  @UiThread
  public EmailWriteActivity_ViewBinding(final EmailWriteActivity target, View source) {
    this.target = target;

    View view;
    // mTvSender is bound to tv_email_write_src_sender, while mTvSrcSender further down is bound to
    // tv_email_write_sender. The names and ids pair crosswise, so keep that pairing when editing
    // either side.
    target.mTvSender = Utils.findRequiredViewAsType(source, R.id.tv_email_write_src_sender, "field 'mTvSender'", MyTextView.class);
    target.mFlReceiver = Utils.findRequiredViewAsType(source, R.id.fl_email_write_receiver, "field 'mFlReceiver'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_email_write_receiver, "field 'mIvReceiver' and method 'onClick'");
    target.mIvReceiver = Utils.castView(view, R.id.iv_email_write_receiver, "field 'mIvReceiver'", ImageView.class);
    viewReceiver = view;
    // All six listeners hand the clicked view to the same target.onClick, which must tell
    // receiver, copy, blind copy, send time, sender and annex apart by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlCopySend = Utils.findRequiredViewAsType(source, R.id.fl_email_write_copy_send, "field 'mFlCopySend'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_email_write_copy_send, "field 'mIvCopySend' and method 'onClick'");
    target.mIvCopySend = Utils.castView(view, R.id.iv_email_write_copy_send, "field 'mIvCopySend'", ImageView.class);
    viewCopySend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlBlindCopy = Utils.findRequiredViewAsType(source, R.id.fl_email_write_blind_copy, "field 'mFlBlindCopy'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_email_write_blind_copy, "field 'mIvBlindCopy' and method 'onClick'");
    target.mIvBlindCopy = Utils.castView(view, R.id.iv_email_write_blind_copy, "field 'mIvBlindCopy'", ImageView.class);
    viewBlindCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_email_write_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_email_write_content, "field 'mEtContent'", EditText.class);
    target.mLlOriginal = Utils.findRequiredViewAsType(source, R.id.ll_email_write_original, "field 'mLlOriginal'", LinearLayout.class);
    target.mWvOriginal = Utils.findRequiredViewAsType(source, R.id.wv_email_write_original_content, "field 'mWvOriginal'", WebView.class);
    // Of the four toggle buttons, only mTbSendTime gets a click listener; mTbReceipt, mTbMessage
    // and mTbFire are bound as fields only.
    target.mTbReceipt = Utils.findRequiredViewAsType(source, R.id.tb_email_write_receipt, "field 'mTbReceipt'", ToggleButton.class);
    target.mTbMessage = Utils.findRequiredViewAsType(source, R.id.tb_email_write_message, "field 'mTbMessage'", ToggleButton.class);
    target.mTbFire = Utils.findRequiredViewAsType(source, R.id.tb_email_write_fire, "field 'mTbFire'", ToggleButton.class);
    // The view is taken as a plain View first so the same reference serves the cast field and the
    // listener. A wrong class in the layout fails in castView, with the field named in the
    // message.
    view = Utils.findRequiredView(source, R.id.tb_email_write_send_time, "field 'mTbSendTime' and method 'onClick'");
    target.mTbSendTime = Utils.castView(view, R.id.tb_email_write_send_time, "field 'mTbSendTime'", ToggleButton.class);
    viewSendTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_email_write_send_time, "field 'mTvSendTime'", TextView.class);
    target.mTvSrcSender = Utils.findRequiredViewAsType(source, R.id.tv_email_write_sender, "field 'mTvSrcSender'", TextView.class);
    target.mTvSrcDate = Utils.findRequiredViewAsType(source, R.id.tv_email_write_date, "field 'mTvSrcDate'", TextView.class);
    target.mTvSrcReceiver = Utils.findRequiredViewAsType(source, R.id.tv_email_write_receiver, "field 'mTvSrcReceiver'", TextView.class);
    target.mTvSrcCopy = Utils.findRequiredViewAsType(source, R.id.tv_email_write_copy, "field 'mTvSrcCopy'", TextView.class);
    target.mTvSrcTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_write_title, "field 'mTvSrcTitle'", TextView.class);
    // Bound for the click only, with no activity field, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.ll_email_write_sender, "method 'onClick'");
    viewSenderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also click-only and taken as a plain View, so the layout may use any view class for this id.
    view = Utils.findRequiredView(source, R.id.et_email_write_annex, "method 'onClick'");
    viewAnnex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailWriteActivity target = this.target;
    // Throws if unbind already ran, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSender = null;
    target.mFlReceiver = null;
    target.mIvReceiver = null;
    target.mFlCopySend = null;
    target.mIvCopySend = null;
    target.mFlBlindCopy = null;
    target.mIvBlindCopy = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mLlOriginal = null;
    target.mWvOriginal = null;
    target.mTbReceipt = null;
    target.mTbMessage = null;
    target.mTbFire = null;
    target.mTbSendTime = null;
    target.mTvSendTime = null;
    target.mTvSrcSender = null;
    target.mTvSrcDate = null;
    target.mTvSrcReceiver = null;
    target.mTvSrcCopy = null;
    target.mTvSrcTitle = null;

    // Each anonymous listener holds the activity through the captured target, so detaching them
    // keeps the views from holding the activity reachable after unbind.
    viewReceiver.setOnClickListener(null);
    viewReceiver = null;
    viewCopySend.setOnClickListener(null);
    viewCopySend = null;
    viewBlindCopy.setOnClickListener(null);
    viewBlindCopy = null;
    viewSendTime.setOnClickListener(null);
    viewSendTime = null;
    viewSenderLayout.setOnClickListener(null);
    viewSenderLayout = null;
    viewAnnex.setOnClickListener(null);
    viewAnnex = null;
  }
}
