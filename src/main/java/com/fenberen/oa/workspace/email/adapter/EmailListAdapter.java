/*
 * Binds each mail of one mailbox into a list row. convert fills the texts, sets the title weight
 * and restores the tick from chosen, because row views are reused. It also builds a nested
 * attachment list and, in the sent box only, a click that opens the receipts. Ticks are tracked
 * here and reported to the screen's handler. clearChoice empties them without sending any message.
 */
package com.fenberen.oa.workspace.email.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.email.activity.EmailReceiptActivity;
import com.fenberen.oa.workspace.email.bean.EmailItemBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The mails of a mailbox (emailType 1 inbox, 2 sent, 3 dustbin, 4 drafts): the sender, or the
 * receivers in the sent mails and drafts, the title (bold while unread), the content and the
 * attachments. Ticking a mail sends 10002 to the handler, unticking 10001, with the mail; a sent
 * mail opens its receipts.
 */
public class EmailListAdapter extends SuperBaseAdapter<EmailItemBean> {
    /**
     * Fixed for the adapter's life. 2 and 4 show receivers instead of the sender, and only 2 makes
     * rows open the receipts.
     */
    private final int emailType;
    private final Handler handler;
    /**
     * EmailItemBean does not override equals, so contains and remove match by object identity.
     * Reloaded items therefore start unticked.
     */
    private final List<EmailItemBean> chosen = new ArrayList<>();

    public EmailListAdapter(Context context, List<EmailItemBean> data, int emailType, Handler handler) {
        super(context, data);
        this.emailType = emailType;
        this.handler = handler;
    }

    /**
     * Sends nothing to the handler, so the screen must reset its own count of ticked mails.
     */
    public void clearChoice() {
        chosen.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, final EmailItemBean item, int position) {
        holder.setText(R.id.tv_email_item_name, emailType == 2 || emailType == 4 ? item.getReceive_names() : item.getSend_name());
        holder.setText(R.id.tv_email_item_title, item.getTitle());
        holder.setText(R.id.tv_email_item_content, item.getContent());
        holder.setText(R.id.tv_email_item_time, item.getSend_time());
        TextView title = holder.getView(R.id.tv_email_item_title);
        // is_read 0 is bold, and any other value is normal.
        title.setTypeface(null, item.getIs_read() == 0 ? Typeface.BOLD : Typeface.NORMAL);
        final CheckBox checkBox = holder.getView(R.id.cb_email_item);
        // A reused checkbox would otherwise keep the tick of the row it showed before.
        checkBox.setChecked(chosen.contains(item));
        // A click listener, not a change listener, so the setChecked above does not fire it during
        // binding.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    chosen.add(item);
                } else {
                    chosen.remove(item);
                }
                // checkBox.isChecked() already reflects this click, so a tick sends 10002 and an
                // untick sends 10001, each with the item as obj.
                handler.sendMessage(handler.obtainMessage(checkBox.isChecked() ? 10002 : 10001, item));
            }
        });
        RecyclerView annex = holder.getView(R.id.rv_email_item_annex);
        // A null or empty annex list hides the nested list.
        boolean hasAnnex = item.getAnnex() != null && !item.getAnnex().isEmpty();
        annex.setVisibility(hasAnnex ? View.VISIBLE : View.GONE);
        if (hasAnnex) {
            annex.setLayoutManager(new LinearLayoutManager(mContext));
            annex.setAdapter(new DownLoadingAdapter(mContext, item.getAnnex(), ContextCompat.getColor(mContext, R.color.commonBg)));
        }
        // Rows in every other box get no click listener; the receipt screen gets the mail id and
        // the box number as the string "2".
        holder.itemView.setOnClickListener(emailType != 2 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EmailReceiptActivity.class);
                intent.putExtra("item", item.getId());
                intent.putExtra("email_type", String.valueOf(emailType));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, EmailItemBean item) {
        return R.layout.activity_workspace_email_item_layout;
    }
}
