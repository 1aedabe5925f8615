/*
 * Lays out children in rows. Each child is measured with the parent's specs and placed to the
 * right of the previous one, and a child that would pass the right edge starts a new row.
 * onMeasure and onLayout apply the same wrapping rule, so the measured height matches the rows
 * actually laid out. Children that are GONE take no space, and each row is as tall as its tallest
 * child.
 */
package com.fenberen.oa.base.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line where the next one does not fit.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the width available to children, with the padding left out; x then counts from
        // zero within it.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Testing x > 0 keeps a child that is wider than the row on a row of its own instead
            // of leaving an empty row. For example, with width 300 and three children 120 wide,
            // the third one starts the second row at x 0.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // The width always takes the spec's size whatever the mode, while the height is the rows
        // plus padding, raised to the minimum and resolved against the height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With the padding offset from x added on both sides, this right limit wraps at the same
        // children as in onMeasure whenever the view gets the width it measured.
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Comparing with the left padding mirrors the x > 0 test of onMeasure, since x starts
            // at the padding here.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > width) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
