/*
 * Scales the whole view between 1x and 4x by passing every touch to a ScaleGestureDetector.
 */
package com.fenberen.oa.base.uploadiamge.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers (1x to 4x).
 */
public class PhotoView extends ImageView {
    private final ScaleGestureDetector detector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Multiplies the current scale by the gesture's factor and clamps the result: at
                // 3.5x a factor of 1.2 gives 4.2, which is held to 4.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Claims every touch without calling super, so gestures reach the detector, but click
        // listeners on this view never fire.
        return true;
    }
}
