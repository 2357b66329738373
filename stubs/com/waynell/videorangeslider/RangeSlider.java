// Stand-in for RangeSlider of the videorangeslider library (served only by JitPack).
package com.waynell.videorangeslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line with two thumbs that snap to TICK_COUNT evenly spaced ticks, the left one always before
 * the right one.
 */
public class RangeSlider extends View {
    /**
     * Fixed here; the library takes its tick count from setTickCount or a tickCount XML attribute.
     */
    private static final int TICK_COUNT = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int leftIndex, rightIndex = TICK_COUNT - 1;
    private boolean draggingLeft;
    private OnRangeChangeListener listener;

    public interface OnRangeChangeListener {
        void onRangeChange(RangeSlider rangeSlider, int leftPinIndex, int rightPinIndex);
    }

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 2);
    }

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /** Moves the thumbs and tells the listener when either index changed. */
    public void setRangeIndex(int left, int right) {
        if (left == leftIndex && right == rightIndex) return;
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) listener.onRangeChange(this, left, right);
    }

    private float tickX(int index) {
        float span = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
        return getPaddingLeft() + radius + span * index / (TICK_COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(tickX(0), y, tickX(TICK_COUNT - 1), y, paint);
        canvas.drawCircle(tickX(leftIndex), y, radius, paint);
        canvas.drawCircle(tickX(rightIndex), y, radius, paint);
    }

    /** A press takes the nearer thumb; dragging moves it to the nearest tick short of the other thumb. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int tick = Math.round((x - tickX(0)) / (tickX(1) - tickX(0)));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(x - tickX(leftIndex)) < Math.abs(x - tickX(rightIndex));
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (draggingLeft) {
            setRangeIndex(Math.max(0, Math.min(tick, rightIndex - 1)), rightIndex);
        } else {
            setRangeIndex(leftIndex, Math.min(TICK_COUNT - 1, Math.max(tick, leftIndex + 1)));
        }
        return true;
    }
}
