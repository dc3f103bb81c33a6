package com.velralio.android.group.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Draws a growing translucent circle from the touch point while the view is pressed.
 */
public class AndroidLWavesTextView extends TextView {
    private float circlex = -1;
    private float circley = -1;
    int width;
    int height;
    Paint paint = new Paint();
    int i = 5;
    boolean isPress = false;
    private long lastTime;

    public AndroidLWavesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White at alpha 51 of 255, about 20% opacity.
        int color = Color.argb(51, 255, 255, 255);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new ripple starts only when none is active, that is, when the coordinates
                    // are reset to -1.
                    if (circlex < 0 && circley < 0 && isEnabled()) {
                        circlex = event.getX();
                        circley = event.getY();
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
            // While disabled, touches are consumed and never reach the superclass.
            return true;
        }

    }

    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled()) {
            width = this.getWidth();
            height = this.getHeight();
            int maxlen = Math.max(height, width);
            // The radius grows by one eighteenth of the longer side per frame. For example, a
            // 360px wide view adds 20px.
            int magnification = maxlen / 18;
            // Growth stops once the radius reaches the longer side or a frame comes 400 ms late.
            // Then state is reset.
            if (i < maxlen && isPress && circlex > 0 && circley > 0 && (System.currentTimeMillis() - lastTime < 400)) {
                canvas.drawCircle(circlex, circley, i, paint);
                i = i + magnification;
                this.lastTime = System.currentTimeMillis();
                invalidate();
            } else {
                if (isPress) {
                    canvas.drawCircle(circlex, circley, i, paint);
                }
                reset();
            }
        }
    }

    private void reset() {
        // After the first ripple, the radius restarts from 0 rather than the initial 5.
        i = 0;
        circlex = -1;
        circley = -1;
        this.isPress = false;
        lastTime = 0;
    }

    public void resetDraw() {
        reset();
        invalidate();
    }
}
