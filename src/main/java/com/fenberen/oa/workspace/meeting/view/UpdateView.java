package com.fenberen.oa.workspace.meeting.view;

import com.fenberen.oa.workspace.help_create.FileBean;

import java.util.List;

/**
 * A screen told of the files HelpCreateUploadImage uploaded.
 */
public interface UpdateView {
    void onUpDataAvatar(List<FileBean> data);
}
