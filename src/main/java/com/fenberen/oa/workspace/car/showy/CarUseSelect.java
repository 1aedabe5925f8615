/*
 * Bottom-sliding popup that fills the screen and offers three choices. Tapping any choice passes
 * that item's visible text to the GetString callback and then hides the popup. Tapping anywhere
 * else on the root view only hides it. The overrides supply ShowyToas with the layout, animation
 * style, full-screen layout params and a speed value of 300.
 */
package com.fenberen.oa.workspace.car.showy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenberen.oa.R;
import com.ssr.showy.IToast;
import com.ssr.showy.ShowyToas;
import com.ssr.showy.TaostAnimatorType;

import java.util.ArrayList;

public class CarUseSelect extends ShowyToas implements View.OnClickListener {

    /**
     * Receives the chosen item's text. It stays null until setGetStringListener is called, so it
     * must be set before any item can be tapped.
     */
    private GetString getString;

    public CarUseSelect(Context mContext, ArrayList<IToast> mList) {
        super(mContext, mList);
    }

    @Override
    public int getView() {
        return R.layout.activity_car_use_anim_layout;
    }

    @Override
    public TaostAnimatorType getAnimator() {
        return TaostAnimatorType.bottomSnack;
    }

    @Override
    public FrameLayout.LayoutParams getParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public long getSpeed() {
        return 300;
    }

    @Override
    public void getViewListener() {
    }

    public void setGetStringListener(GetString getString) {
        this.getString = getString;
    }

    @Override
    public void initViewListener() {

        // The root layout catches taps outside the three items and dismisses the popup without
        // reporting a choice.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hide();
            }
        });

        // All three items share this class's onClick, so the choice is told apart only by the text
        // each view shows.
        mView.findViewById(R.id.anim_item_metting).setOnClickListener(this);
        mView.findViewById(R.id.anim_item_see).setOnClickListener(this);
        mView.findViewById(R.id.anim_item_activity).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The cast holds only because this listener is attached just to the three item views,
        // which must be TextViews in the layout.
        String text = ((TextView) v).getText().toString();
        getString.getString(text);
        // Hides only after the callback has returned, so the receiver gets the text while the
        // popup is still showing.
        hide();
    }

    @Override
    public View getTargetView() {
        return mView.findViewById(R.id.anim_item_targetview);
    }
}
