/*
 * Draws a translucent white ripple circle that grows from the touch point while the view is
 * pressed. ACTION_DOWN records the point and time and invalidates; each onDraw draws the circle,
 * grows the radius by one eighteenth of the larger side and invalidates again, until the radius
 * reaches that side, the press ends or 400 ms pass between frames. ACTION_UP, ACTION_CANCEL and
 * resetDraw clear the state through reset. When disabled, touches are consumed without reaching
 * TextView and nothing extra is drawn.
 */
package com.velralio.android.group.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class AndroidLWavesTextView extends TextView {
    /**
     * -1 marks no active ripple; ACTION_DOWN starts one only when both coordinates are negative.
     */
    private float circleX = -1;
    private float circleY = -1;
    int width;
    int height;
    Paint paint = new Paint();
    /**
     * Starts at 5, but reset sets 0, so only the first ripple starts from 5.
     */
    int radius = 5;
    boolean isPress = false;
    private long lastTime;

    public AndroidLWavesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 51 of 255 gives white at about 20% opacity.
        paint.setColor(Color.argb(51, 255, 255, 255));
        paint.setAntiAlias(true);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new ripple starts only after the previous one was reset.
                    if (circleX < 0 && circleY < 0 && isEnabled()) {
                        circleX = event.getX();
                        circleY = event.getY();
                        isPress = true;
                        this.lastTime = System.currentTimeMillis();
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isPress = false;
                    reset();
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isPress = false;
                    reset();
                    invalidate();
                    break;
                default:
                    break;
            }
            return super.onTouchEvent(event);
        } else {
            // Disabled: the event is consumed and TextView never sees it.
            return true;
        }

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled()) {
            width = this.getWidth();
            height = this.getHeight();
            int maxlen = Math.max(height, width);
            // E.g. 360 px wide and 90 px high: maxlen 360 and step 20, so a ripple from 0 reaches
            // 360 in 18 frames.
            int radiusStep = maxlen / 18;
            // A touch at exactly 0 on either axis counts as no ripple because of the > 0 checks;
            // the 400 ms gap is measured from the previous frame, since lastTime is refreshed each
            // frame.
            if (radius < maxlen && isPress && circleX > 0 && circleY > 0 && (System.currentTimeMillis() - lastTime < 400)) {
                canvas.drawCircle(circleX, circleY, radius, paint);
                radius = radius + radiusStep;
                this.lastTime = System.currentTimeMillis();
                invalidate();
            } else {
                // Once growth stops, a pressed view draws the last circle once more and resets, so
                // the ripple is gone on the next redraw.
                if (isPress) {
                    canvas.drawCircle(circleX, circleY, radius, paint);
                }
                reset();
            }
        }
    }

    private void reset() {
        radius = 0;
        circleX = -1;
        circleY = -1;
        this.isPress = false;
        lastTime = 0;
    }

    public void resetDraw() {
        reset();
        invalidate();
    }
}
