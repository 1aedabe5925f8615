/*
 * Runs the personal-center tab. It shows the logged-in user's name and avatar, opens the info,
 * settings, feedback and about screens, and lets the user replace the avatar. A tap on the avatar
 * starts a one-photo picker, and the picker's result passes the chosen path to a cropping screen.
 * The crop result is read back from the fixed file filepathimg, decoded and handed to
 * UploadingModelImpl. uploadingSuc then gives the presenter the new image id, saves the path into
 * the stored user, shows the image and pushes it to the NIM user profile.
 */
package com.fenberen.oa.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenberen.oa.R;
import com.fenberen.oa.base.bean.CommonIconBean;
import com.fenberen.oa.base.bean.UserBean;
import com.fenberen.oa.base.fragment.BaseFragment;
import com.fenberen.oa.base.net.HttpManager;
import com.fenberen.oa.base.utils.GlobalUtil;
import com.fenberen.oa.base.utils.ImageUtil;
import com.fenberen.oa.base.utils.LogUtils;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.CircularImageView;
import com.fenberen.oa.base.wight.album.activity.ImagePagerActivity;
import com.fenberen.oa.base.wight.album.bean.PhotoAibum;
import com.fenberen.oa.base.wight.album.bean.PhotoItem;
import com.fenberen.oa.home.activity.CutPicActivity;
import com.fenberen.oa.home.model.impl.UploadingModelImpl;
import com.fenberen.oa.home.presenter.impl.UpDateHeaderPresenterImpl;
import com.fenberen.oa.home.view.MyCenterView;
import com.fenberen.oa.person_center.activity.AboutMeActivity;
import com.fenberen.oa.person_center.activity.OpinionActivity;
import com.fenberen.oa.person_center.activity.PersonInfoActivity;
import com.fenberen.oa.person_center.activity.SettingActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc:我的操作
 */

public class MyCenterFragment extends BaseFragment<MyCenterView, UpDateHeaderPresenterImpl> implements MyCenterView, UploadingModelImpl.UploadingListener {

    @BindView(R.id.civ_center_person_avatar)
    CircularImageView mCivAvatar;

    @BindView(R.id.iv_center_person_bg)
    ImageView mIvBg;

    @BindView(R.id.tv_center_person_username)
    TextView mTvName;

    @BindView(R.id.tv_center_setting)
    TextView mTvSetting;
    @BindView(R.id.tv_center_person_info)
    TextView mTvPersonInfo;
    @BindView(R.id.tv_center_about_us)
    TextView mTvAboutUs;
    @BindView(R.id.tv_center_advice)
    TextView mTvAdvice;
    /**
     * Filled from UserManager in initView; stays null when no user is logged in.
     */
    private UserBean userBean;
    @SuppressLint("StaticFieldLeak")
    private static MyCenterFragment mInstance;
    /**
     * These request codes tell the picker result (3000) apart from the crop result (4000) in
     * onActivityResult.
     */
    private static final int AVATARREQUESTCODE = 3000;//头像
    private static final int AVATAR_CUT_REQUESTCODE = 4000;//头像
    //头像文件路径
    private String filepathimg = GlobalUtil.getAppFilePath() + File.separator + "Image" + File.separator + "avatarimage.png";

    @OnClick({R.id.tv_center_person_info, R.id.tv_center_setting, R.id.tv_center_advice, R.id.tv_center_about_us})
    public void onClick(View view) {
        // One Intent serves every branch and only its target class differs; an id outside the four
        // listed leaves it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_center_person_info:
                intent.setClass(activity, PersonInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_center_setting:
                intent.setClass(activity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_center_advice:
                intent.setClass(activity, OpinionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_center_about_us:
                intent.setClass(activity, AboutMeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Each call builds a new fragment and replaces mInstance, then calls setContentId before
     * returning.
     */
    public static MyCenterFragment getInstance() {
        mInstance = new MyCenterFragment();
        setContentId(R.id.ll_home_main_fragment_mine);
        return mInstance;
    }

    /**
     * Created anew by each initView call and used in onActivityResult to upload the cropped
     * avatar, with this fragment receiving its callbacks.
     */
    UploadingModelImpl uploadingModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.mRootView == null) {
            this.mRootView = inflater.inflate(R.layout.fragment_person_center_layout, container, false);
            ButterKnife.bind(this, this.mRootView);
            initView();
        }
        // the view is refreshed on every creation, including the first one
        if (this.mRootView != null) {
            initView();
            return this.mRootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void initView() {
        settitle(getString(R.string.activity_center_title));
        // With no logged-in user, the name and avatar keep their layout defaults; a null emp_name
        // shows the common_empty string instead.
        userBean = UserManager.sharedInstance().getCurrentLoginUser(activity);
        if (userBean != null) {
            mTvName.setText(userBean.getEmp_name() == null ? getString(R.string.common_empty) : userBean.getEmp_name());
            UserManager.sharedInstance().getCurrentLoginUser(activity);
            ImageUtil.loadHeadImage(getContext(),userBean.getHeader_pic(),mCivAvatar);
        }
        uploadingModel = new UploadingModelImpl();
        // A tap on the avatar picks one photo from the album.
        mCivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                // An empty checked list and a maximum of 1 start the picker with nothing selected
                // and a limit of one photo.
                intent.putExtra("listChcked", new ArrayList<PhotoItem>());
                intent.putExtra("maxCheckedNum", 1);
                startActivityForResult(intent, AVATARREQUESTCODE);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK skip both branches but still reach super.onActivityResult
        // below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case AVATARREQUESTCODE:
                    if (data == null) {
                        break;
                    }
                    PhotoAibum photoAibum = new PhotoAibum();
                    // The picker's selection is read back under the same listChcked key it was
                    // given.
                    photoAibum.setPhotoList((ArrayList<PhotoItem>) data.getSerializableExtra("listChcked"));
                    if (photoAibum != null && photoAibum.getPhotoList() != null && !photoAibum.getPhotoList().isEmpty()) {
                        List<PhotoItem> photoList = photoAibum.getPhotoList();
                        for (PhotoItem photoItem : photoList) {
                            LogUtils.e(photoItem.toString());
                            // Each picked item with a non-empty path starts the cropper with that
                            // path under the bitmappath key.
                            if (!photoItem.getPhotoPath().isEmpty()){
                                Intent intent = new Intent(activity, CutPicActivity.class);
                                intent.putExtra("bitmappath", photoItem.getPhotoPath());
                                startActivityForResult(intent, AVATAR_CUT_REQUESTCODE);
                            }
                        }
                    }
                    break;
                case AVATAR_CUT_REQUESTCODE:
                    // This branch does not read the returned Intent; it relies on the image file
                    // at filepathimg.
                    File f = new File(filepathimg);
                    if (f.exists()) {
                        Bitmap bm = BitmapFactory.decodeFile(filepathimg);
                        // A file that cannot be decoded as a bitmap is deleted and nothing is
                        // uploaded.
                        if (bm == null) {
                            f.delete();
                        } else {
                            List<String> dataList = new ArrayList<>();
                            dataList.add(filepathimg);
                            showProgress();
                            // The progress shown here is hidden by uploadingSuc or uploadingFail.
                            uploadingModel.uploading(dataList, this);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUpdateSuc() {
    }

    @Override
    public void uploadingSuc(List<CommonIconBean> data) {
        hideProgress();
        if (data != null) {
            // Only the first returned icon is used: its id goes to the presenter as an Integer,
            // and its path becomes the user's header_pic.
            presenter.update(Integer.valueOf(data.get(0).getId()));
            UserBean user = UserManager.sharedInstance().getCurrentLoginUser(activity);
            user.setHeader_pic(data.get(0).getPath());
            // Saving the updated user lets later getCurrentLoginUser calls, such as the one in
            // initView, see the new avatar path.
            UserManager.sharedInstance().updateLoginUser(activity,user);
            // The avatar view shows the server copy, loaded from the base URL joined to the
            // returned path, not the local cropped file.
            Glide.with(activity).load(HttpManager.getBaseUrl() + data.get(0).getPath()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    mCivAvatar.setImageDrawable(resource);
                }
            });
            Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
            fields.put(UserInfoFieldEnum.AVATAR, user.getHeader_pic());
            // The NIM profile's AVATAR field gets the same path; the callback does nothing with
            // the result code or exception.
            NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {

                }
            });
        }
    }

    @Override
    public void uploadingFail(String message) {
        // Only the progress indicator is hidden; the message is not shown.
        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detachView runs after super.onDestroy, on the presenter installed by createPresenter.
        presenter.detachView();
    }

    @Override
    protected void createPresenter() {

        // Supplies the presenter that uploadingSuc calls through presenter.update.
        setPresenter(new UpDateHeaderPresenterImpl());
    }
}
