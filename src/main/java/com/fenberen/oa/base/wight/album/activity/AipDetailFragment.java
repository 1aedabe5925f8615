/*
 * Shows one PhotoItem, passed in the arguments under "item", in a DianJu content view. A path that
 * does not start with http opens at once. An address is downloaded by FileDownloader to external
 * storage, under the app name, "document" and the item id, and opens when the download completes.
 * The view's resources are released when the fragment's view is destroyed.
 */
package com.fenberen.oa.base.wight.album.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dianju.showpdf.DJContentView;
import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.wight.album.bean.PhotoItem;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Shows one .aip document of the pager in the document view; a server file is downloaded first
 * (to the same place the file pages use).
 */
public class AipDetailFragment extends Fragment {
    private DJContentView contentView;

    /**
     * The item goes into the arguments, which the framework restores when it recreates the
     * fragment.
     */
    public static AipDetailFragment newInstance(PhotoItem photoItem) {
        AipDetailFragment f = new AipDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", photoItem);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = new DJContentView(getContext());
        // Page numbers are not drawn over the document.
        contentView.needDrawPageNum = false;
        PhotoItem item = (PhotoItem) getArguments().getSerializable("item");
        String path = item.getPhotoPath();
        // Anything that does not start with http is taken as a local file path and opened
        // directly.
        if (!path.startsWith("http")) {
            contentView.openFile(path);
            return contentView;
        }
        // For example, item id 7 with an address ending in "a.aip" is saved as the external
        // storage root, then the app name, then document/7/a.aip.
        String diskUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name)
                + File.separator + "document" + File.separator + item.getId() + File.separator + new File(path).getName();
        // Forcing a re-download replaces any copy already on disk each time the view is created;
        // the view is returned empty and filled when the download finishes.
        FileDownloader.getImpl().create(path).setPath(diskUrl).setForceReDownload(true)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The file is opened from the path the downloader actually wrote to.
                        contentView.openFile(task.getTargetFilePath());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // getContext is null once the fragment is detached, so the error toast is
                        // skipped then; otherwise the host must be a RootActivity for the cast to
                        // work.
                        if (getContext() != null) {
                            ((RootActivity) getContext()).toast(getString(R.string.common_download_error));
                        }
                    }
                }).start();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Resources are released before the view is handed back to the fragment's own teardown.
        contentView.disposeResource();
        super.onDestroyView();
    }
}
