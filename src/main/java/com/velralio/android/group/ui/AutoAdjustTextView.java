/*
 * Shrinks the text size in onDraw until the text fits the view's width on one line, with
 * MIN_TEXTSIZE as the floor. The constructor stores the XML text size converted from pixels to sp;
 * adjustTextSize steps down from that value 1 sp at a time, measuring with a fresh Paint, and
 * onDraw applies the result before the normal draw.
 */
package com.velralio.android.group.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoAdjustTextView extends TextView {
    public static final int MIN_TEXTSIZE = 15;
    /**
     * XML text size in sp (pixels divided by scaledDensity), the starting point of every shrink.
     */
    private float mOriginalTextSize = 0;

    public AutoAdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOriginalTextSize = this.getTextSize();
        float scaleDensity = context.getResources().getDisplayMetrics().scaledDensity;
        mOriginalTextSize /= scaleDensity;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float textsize = adjustTextSize(canvas);
        // 缩小到最小字号时改为单行显示
        if (textsize <= MIN_TEXTSIZE) {
            setSingleLine();
        }
        setTextSize(textsize);
        super.onDraw(canvas);
    }


    public float adjustTextSize(Canvas canvas) {
        if ((getText() == null) || TextUtils.isEmpty(getText().toString())) {
            // Empty or missing text keeps the original size.
            return mOriginalTextSize;
        }
        String text = getText().toString();
        // Before layout the width is 0, so any text drives the size down to the floor.
        int width = getWidth();
        int textsize = (int) mOriginalTextSize;
        // textsize is in sp; the Paint takes pixels.
        float scaleDensity = getResources().getDisplayMetrics().scaledDensity;
        Paint paint = new Paint();
        paint.setTextSize(textsize * scaleDensity);
        // Stops once the text fits or the decrement reaches MIN_TEXTSIZE; e.g. from 20 with text
        // that never fits, 19 to 16 are measured and 15 is returned unmeasured.
        while (paint.measureText(text) > width && --textsize > MIN_TEXTSIZE) {
            paint.setTextSize(textsize * scaleDensity);
        }
        return textsize;
    }
}
