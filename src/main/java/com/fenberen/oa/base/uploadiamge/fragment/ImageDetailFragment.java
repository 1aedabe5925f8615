/*
 * Shows one image in a zoomable PhotoView as a page of an image viewer. Both newInstance methods
 * store the same "ITEM" argument, which onCreateView reads back before onViewCreated loads the
 * image.
 */
package com.fenberen.oa.base.uploadiamge.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenberen.oa.R;
import com.fenberen.oa.base.fragment.RootFragment;
import com.fenberen.oa.base.uploadiamge.bean.ImageBean;
import com.fenberen.oa.base.uploadiamge.util.ImageUtils;
import com.fenberen.oa.base.uploadiamge.zoom.PhotoView;
import com.fenberen.oa.base.wight.album.bean.PhotoItem;

public class ImageDetailFragment extends RootFragment {
    private ImageBean imageBean;
    private PhotoView photoView;

    public static ImageDetailFragment newInstance(ImageBean imageBean) {
        ImageDetailFragment imageDetailFragment = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putSerializable("ITEM", imageBean);
        imageDetailFragment.setArguments(args);

        return imageDetailFragment;
    }

    /**
     * The image pager's page for a photo item.
     */
    public static ImageDetailFragment newInstance(PhotoItem photoItem) {
        // Only the photo path is carried over, inside an ImageBean built from it.
        return newInstance(new ImageBean(photoItem.getPhotoPath()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is not checked for null here, so the fragment must be made through
        // newInstance.
        imageBean = (ImageBean) getArguments().getSerializable("ITEM");
        return inflater.inflate(R.layout.gallery_detail_image,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView = (PhotoView) view.findViewById(R.id.photoview);
        // Centre-inside options scale the whole picture to fit the view, and the 20 second timeout
        // and caching of that shared preset apply.
        ImageUtils.loadImage(getContext(),imageBean.getPath(),photoView,ImageUtils.centerInsideOptions());

    }
}
