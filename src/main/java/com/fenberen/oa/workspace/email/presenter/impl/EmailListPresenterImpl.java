/*
 * Adds the bulk mail actions to the mailbox loader it extends and reuses that loader's model.
 * mark, delete and thoroughDelete go through handle with an action word, while move has its own
 * model call. All four share the Handled callback, whose onData calls onHandled on the list view.
 */
package com.fenberen.oa.workspace.email.presenter.impl;

import com.fenberen.oa.workspace.cloud.presenter.impl.CloudCallback;
import com.fenberen.oa.workspace.email.view.EmailListView;

/**
 * The mail tab's presenter: the mailbox pages, and the bulk actions on the chosen mails (ids, a
 * comma list).
 */
public class EmailListPresenterImpl extends EmailSearchPresenterImpl {

    public void mark(String ids) {
        handle("mark", ids);
    }

    public void delete(String ids) {
        handle("delete", ids);
    }

    public void thoroughDelete(String ids) {
        handle("thoroughDelete", ids);
    }

    /**
     * Each action word matches the _A value of the EmailService endpoint with the same name.
     * Progress shows before every request, retries included.
     */
    private void handle(final String action, final String ids) {
        v.showProgress();
        model.handle(action, ids, new Handled() {
            @Override
            protected void retry() {
                handle(action, ids);
            }
        });
    }

    public void move(final String ids, final int box) {
        v.showProgress();
        model.move(ids, box, new Handled() {
            @Override
            protected void retry() {
                move(ids, box);
            }
        });
    }

    /**
     * An inner class, not a static one, so it reads v when it is built. onData drops the payload
     * and casts to EmailListView, so the attached view must implement that interface.
     */
    private abstract class Handled extends CloudCallback<String> {
        Handled() {
            super(v, false);
        }

        @Override
        protected void onData(String data) {
            ((EmailListView) v).onHandled();
        }
    }
}
