/*
 * Full-screen pager over a list of PhotoItems, where each page is an image, Aip or file fragment
 * chosen by the path's extension and the title shows position and count. Intent extras pick the
 * mode: delete mode shows a delete icon, show mode hides the checkbox, and otherwise the checkbox
 * and a done button let the user tick items up to a cap. listChecked comes in through the
 * "listChcked" extra, is changed by the checkbox and delete handlers, and goes back through
 * setResult on back, done, or deleting the last page. In onCreate, initDatas must fill the lists
 * before initView builds the adapter on listPhotos, and setPageSelected runs last.
 */
package com.fenberen.oa.base.wight.album.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.uploadiamge.fragment.ImageDetailFragment;
import com.fenberen.oa.base.uploadiamge.util.GalleryList;
import com.fenberen.oa.base.utils.CToast;
import com.fenberen.oa.base.utils.HackyViewPager;
import com.fenberen.oa.base.wight.album.bean.PhotoAibum;
import com.fenberen.oa.base.wight.album.bean.PhotoItem;
import com.fenberen.oa.base.wight.album.view.ImageMediaStoreUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImagePagerActivity extends RootActivity {
    
    @BindView(R.id.cb_photo_checked)
    CheckBox photoCheckedCB;
    @BindView(R.id.iv_delete_photo)
    ImageView deletePhoto;
    @BindView(R.id.vp_photo_preview)
    HackyViewPager photoPreviewVP;
    

    /**
     * Bundle key for the current page index; the same string is the intent extra that gives the
     * starting index.
     */
    private static final String STATE_POSITION = "currentIndex";

    /**
     * Index of the current page: starts from the intent, is replaced by saved state, is updated by
     * setPageSelected, and is the index the delete handler removes.
     */
    private int pagerPosition;
    private PhotoItem photoItem;
    /**
     * Items ticked so far, read from the intent and sent back as the result; entries are matched
     * by photo path, not by identity.
     */
    private ArrayList<PhotoItem> listChecked;
    /**
     * Pages of the pager; the adapter keeps a reference to the list this field holds when initView
     * runs, so removals here show after notifyDataSetChanged.
     */
    private ArrayList<PhotoItem> listPhotos = new ArrayList<PhotoItem>();
    /**
     * Cap on ticked items, 10 unless the intent gives another value.
     */
    private int maxCheckedNum;
    /**
     * Free slots left; ticking lowers it and unticking raises it.
     */
    private int maxChecked;
    private boolean isDeletePage;
    private boolean isShow;//判断需不需要显示选择框
    private ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initDatas();
        initTitle();
        initView();
        // After recreation the saved index wins over the intent's starting index.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        setPageSelected(pagerPosition);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_photo_detail;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pager's own current item is saved rather than pagerPosition.
        outState.putInt(STATE_POSITION, photoPreviewVP.getCurrentItem());
    }

    private void initTitle() {
        initGoBack(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           intentBack();
                       }
                   }
        );
        // Outside delete mode the delete icon is hidden; show mode also hides the checkbox and
        // gets no done button, so only the remaining mode offers the done button.
        if (!isDeletePage) {
            deletePhoto.setVisibility(View.GONE);
            if (isShow) {
                photoCheckedCB.setVisibility(View.GONE);
            } else {
                enableRightButton(getString(R.string.common_done), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.gc();
                        Intent intent = new Intent();
                        // Same key initDatas reads; isFinish is true here and false in intentBack.
                        intent.putExtra("listChcked", listChecked);
                        intent.putExtra("isFinish", true);
                        setResult(RESULT_OK, intent);
                        baseFinish();
                    }
                });
            }
        } else {
            deletePhoto.setVisibility(View.VISIBLE);
            deletePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogShowRemind("", getString(R.string.photo_delete_title),
                            getString(R.string.common_delete), getString(R.string.common_cancel),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog,
                                                int which) {
                            // The same index is removed from listChecked, listPhotos and the
                            // GalleryList list, which relies on all three holding the same items
                            // in the same order; the element taken out of gettList() is then
                            // removed from GalleryList.images.
                            listChecked.remove(pagerPosition);
                            listPhotos.remove(pagerPosition);
                            GalleryList.images.remove(GalleryList.gettList().remove(pagerPosition));
                            dialog.dismiss();
                            if (listPhotos.size() > 0) {
                                // Because getItemPosition returns POSITION_NONE, this rebuilds
                                // every page, so the deleted one disappears.
                                adapter.notifyDataSetChanged();
                                // Example: with 4 items, deleting index 2 leaves 3 and selects
                                // index 2, the item that followed the deleted one.
                                if (pagerPosition + 1 == listPhotos.size()) {
                                    setPageSelected((listPhotos.size() - 1));
                                } else {
                                    setPageSelected((pagerPosition));
                                }

                            } else {
                                // Nothing is left, so the result is sent at once with isDeleted
                                // and isRemove set, and the activity finishes.
                                Intent intent = new Intent();
                                PhotoAibum photoAibum = new PhotoAibum();
                                photoAibum.setPhotoList(listChecked);
                                intent.putExtra("listChcked", listChecked);
                                intent.putExtra("isDeleted", true);
                                intent.putExtra("isRemove", true);
                                setResult(RESULT_OK, intent);
                                baseFinish();
                            }
                        }
                    }, null);
                }
            });
            photoCheckedCB.setVisibility(View.GONE);
        }
    }

    private void initView() {
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), listPhotos);

        photoPreviewVP.setAdapter(adapter);

        photoPreviewVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through setPageSelected so the title, checkbox and photoItem follow
                // the visible page.
                setPageSelected(position);
            }
        });
        photoCheckedCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // isChecked already reflects the toggle made by this click, so false means the
                // user just unticked.
                if (!checkBox.isChecked()) {
                    maxChecked++;
                    photoItem.setSelect(false);
                    // Removes the first entry with the same path and returns at once; going on
                    // with the iterator after listChecked.remove would throw
                    // ConcurrentModificationException.
                    Iterator<PhotoItem> iterator = listChecked.iterator();
                    while (iterator.hasNext()) {
                        PhotoItem itemChecked = iterator.next();
                        if (itemChecked.getPhotoPath().equals(photoItem.getPhotoPath())) {
                            listChecked.remove(itemChecked);
                            return;
                        }
                    }

                } else {
                    // With no free slot the tick is undone and a toast shows the cap.
                    if (maxChecked <= 0) {
                        checkBox.setChecked(false);
                        CToast.showLong(activity, getString(R.string.photos_select_out, maxCheckedNum));
                    } else {
                        maxChecked--;
                        photoItem.setSelect(true);
                        // An empty list takes the item directly; otherwise the loop returns on a
                        // path match and adds the item only when the last entry also fails to
                        // match, e.g. [a, b] plus c adds c when i reaches 1.
                        if (listChecked == null || listChecked.size() == 0) {
                            listChecked.add(photoItem);
                        } else {
                            for (int i = 0; i < listChecked.size(); i++) {
                                PhotoItem itemChecked = listChecked.get(i);
                                if (itemChecked.getPhotoPath().equals(photoItem.getPhotoPath())) {
                                    return;
                                } else {
                                    if (i == listChecked.size() - 1) {
                                        listChecked.add(photoItem);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    private void setPageSelected(int position) {
        // The title gets the 1-based position and the page count, e.g. position 0 of 5 pages
        // passes 1 and 5.
        setTitle(getString(R.string.photos_viewpager_indicator, position + 1, photoPreviewVP
                .getAdapter()
                .getCount()));
        photoItem = listPhotos.get(position);
        // The loop stops at the first path match with the box ticked, and each earlier mismatch
        // unticks it; with an empty listChecked the loop does not run and the box keeps its
        // previous state.
        for (int i = 0; i < listChecked.size(); i++) {
            if (photoItem.getPhotoPath().equals(listChecked.get(i).getPhotoPath())) {
                photoCheckedCB.setChecked(true);
                break;
            } else {
                photoCheckedCB.setChecked(false);
            }
        }
        pagerPosition = position;
        // Moves the pager when called from onCreate or after a delete; after a swipe it is already
        // on this page.
        photoPreviewVP.setCurrentItem(position);
    }

    @Override
    public void baseFinish() {
        super.baseFinish();
        // The exit animation is replaced only when the caller asked for it through
        // isFinishAnimation.
        if (getIntent().getBooleanExtra("isFinishAnimation", false))
        {
            overridePendingTransition(0, R.anim.pop_exit_anim);
        }
    }

    private void initDatas() {
        listChecked = (ArrayList<PhotoItem>) getIntent().getSerializableExtra("listChcked");
        maxCheckedNum = getIntent().getIntExtra("maxCheckedNum", 10);
        maxChecked = maxCheckedNum;
        // listChecked is read without a null check, so the caller must pass the extra; e.g. a cap
        // of 10 with 4 items passed in leaves 6 slots.
        maxChecked -= listChecked.size();
        pagerPosition = getIntent().getIntExtra("currentIndex", 0);
        isDeletePage = getIntent().getBooleanExtra("isDelete", false);
        isShow = getIntent().getBooleanExtra("show", false);
        boolean isDetail = getIntent().getBooleanExtra("isDetail", false);
        // Unless in delete or detail mode, the pages are the photos from the media store;
        // otherwise they are the items passed as listChcked, so both lists start with the same
        // entries.
        if (!isDeletePage && !isDetail) {
            // the old list receives the photos, the field then refers to the returned list
            listPhotos.addAll(listPhotos = ImageMediaStoreUtils.getPhotos(activity));
        } else {
            listPhotos.addAll((List<PhotoItem>) getIntent().getSerializableExtra("listChcked"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar stays unless the caller passes isTitle false; this runs on every resume.
        boolean isTitle = getIntent().getBooleanExtra("isTitle", true);
        if (!isTitle) {
            findViewById(R.id.common_title).setVisibility(View.GONE);
        }
    }

    /**
     * Result for the back arrow and back key: the current listChecked, isFinish false, isRefresh
     * passed through from the intent (default true), and isDeleted telling whether this was delete
     * mode.
     */
    private void intentBack() {
        Intent intent = new Intent();
        intent.putExtra("listChcked", listChecked);
        intent.putExtra("isFinish", false);
        intent.putExtra("isRefresh", getIntent().getBooleanExtra("isRefresh", true));
        intent.putExtra("isDeleted", isDeletePage);
        setResult(RESULT_OK, intent);
        baseFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key sends the result; super still runs afterwards with
        // the same event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            intentBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Works on the list it is given, so changes the activity makes to that list show after
     * notifyDataSetChanged.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        List<PhotoItem> listPhotos;

        public ImagePagerAdapter(FragmentManager fm, List<PhotoItem> listPhotos) {
            super(fm);
            this.listPhotos = listPhotos;
        }

        @Override
        public int getCount() {
            // A null list counts as no pages.
            return listPhotos == null ? 0 : listPhotos.size();
        }

        @Override
        public Fragment getItem(int position) {
            PhotoItem photoItem = listPhotos.get(position);
            String photoPath = photoItem.getPhotoPath().toLowerCase();
            // The lowercased suffix is looked up as a whole entry of fileMap. "png" gives an image
            // page, "aip" an Aip page, and anything else, such as "pdf" or "pn", a file page.
            String suffix = photoPath.substring(photoPath.lastIndexOf(".") + 1, photoPath.length());
            String fileMap = ".bmp.gif.ico.jpeg.jpg.pcx.png.psd.tga.tiff.tif.xcf";

            // Aip pages need the suffix to be exactly "aip"; a path with no dot uses the whole
            // lowercased path as its suffix.
            return (fileMap + ".").contains("." + suffix + ".") ? ImageDetailFragment.newInstance(photoItem) : suffix.equals("aip") ? AipDetailFragment.newInstance(photoItem) : FileDetailFragment.newInstance(photoItem);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as gone on each notifyDataSetChanged, so all fragments are
            // rebuilt from the current list and none keeps a deleted item.
            return POSITION_NONE;
        }

    }
}
