package com.fenberen.oa.workspace.email.view;

/**
 * The mail tab: a mailbox's pages, and the bulk actions done.
 */
public interface EmailListView extends EmailSearchView {
    void onHandled();
}
