/*
 * Sizes a RelativeLayout so its height is its width times a ratio read from the layout XML, with
 * an optional cap on the height.
 */
package com.quavorio.beauty_camera.quavorio_camera.Layview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RatioRelativeLayout extends RelativeLayout {

    private float heightRatio;
    private int maxHeight;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read with no namespace; without it the ratio is 1, which makes the
        // layout square.
        heightRatio = attrs.getAttributeFloatValue(null, "heightRatio", 1f);
        // -1 means no cap until setMaxHeight is called.
        maxHeight = -1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for(int i=0; i<this.getChildCount(); ++i) {
            View nextChild = this.getChildAt(i);
            LayoutParams params = (LayoutParams) nextChild.getLayoutParams();
            // MATCH_PARENT children get a fixed height of b-t, which stays in their layout params
            // from then on.
            if (params.height == android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
                params.height = b-t;
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 400 and ratio 0.75 give 300; a ratio of 0.8333 gives 333.32, rounded up
        // to 334; with a cap of 250 either becomes 250.
        int measuredHeight = (int) Math.ceil(measuredWidth*heightRatio);
        if (maxHeight != -1 && measuredHeight > maxHeight) {
            measuredHeight = maxHeight;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
