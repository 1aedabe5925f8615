/*
 * Decodes the image named by the "bitmappath" extra, cuts the largest centred square and scales it
 * to 300 pixels square for display. The title bar's done button writes it as a PNG to
 * Image/avatarimage.png in the app's files folder and finishes with RESULT_OK. An image that
 * cannot be decoded toasts an error and closes at once.
 */
package com.fenberen.oa.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.fenberen.oa.R;
import com.fenberen.oa.base.activity.RootActivity;
import com.fenberen.oa.base.utils.GlobalUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picked photo ("bitmappath") to its centre square and writes it as the avatar file
 * (Image/avatarimage.png in the app's folder).
 */
public class CutPicActivity extends RootActivity {
    private static final int SIZE = 300;
    private Bitmap square;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_cut_pic_title));
        initGoBack();
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("bitmappath"));
        if (source == null) {
            toast(getString(R.string.activity_cut_pic_error));
            baseFinish();
            return;
        }
        // For example, a 400 by 300 image gives side 300 and a crop starting at x 50, y 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap crop = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // Filtering smooths the result when scaling up or down to the fixed size.
        square = Bitmap.createScaledBitmap(crop, SIZE, SIZE, true);
        ((ImageView) findViewById(R.id.iv_cut_pic)).setImageBitmap(square);
        enableRightButton(getString(R.string.common_done), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_cut_pic;
    }

    private void save() {
        File file = new File(GlobalUtil.getAppFilePath() + File.separator + "Image" + File.separator + "avatarimage.png");
        // Creates the Image folder when it is missing, so that opening the stream does not fail.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value does not change the output.
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write keeps the screen open with no result set, so the user can try again.
            toast(getString(R.string.activity_cut_pic_error));
            return;
        }
        // RESULT_OK is set only after the file is fully written and closed, so a caller can read
        // the avatar file as soon as the result arrives.
        setResult(RESULT_OK);
        baseFinish();
    }
}
