// Stand-in for Jay-Goo's RangeSeekBar (com.jaygoo.widget.RangeSeekBar), one thumb: a bar between
// rsb_min and rsb_max (layout attributes, default 0 to 100); setting the value or dragging the
// thumb tells the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.seke.audio.R;

public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float min;
    private final float max;
    private OnRangeChangedListener listener;
    /** Upright bar, the minimum at the bottom (VerticalRangeSeekBar). */
    boolean vertical;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
        max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
        a.recycle();
        leftSeekBar.progress = min;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setProgress(float value) {
        leftSeekBar.progress = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Where the thumb sits along the bar, 0 to 1. */
    private float fraction() {
        return max == min ? 0 : (leftSeekBar.progress - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = vertical ? getHeight() - getPaddingBottom() : getPaddingLeft();
        float end = vertical ? getPaddingTop() : getWidth() - getPaddingRight();
        float across = (vertical ? getWidth() : getHeight()) / 2f;
        float along = start + fraction() * (end - start);
        // Colours and sizes here are fixed (a light grey track 6 pixels wide, a dark grey thumb of
        // radius up to 24), where Jay-Goo's bar reads them from its rsb_ layout attributes.
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(6);
        if (vertical) {
            canvas.drawLine(across, start, across, end, paint);
        } else {
            canvas.drawLine(start, across, end, across, paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(vertical ? across : along, vertical ? along : across, Math.min(across, 24), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Lifting the finger reports nothing here, unlike the library, which tells its listener
        // when a drag starts and when it stops.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            float fraction = vertical
                    ? (getHeight() - getPaddingBottom() - event.getY()) / (getHeight() - getPaddingTop() - getPaddingBottom())
                    : (event.getX() - getPaddingLeft()) / (getWidth() - getPaddingLeft() - getPaddingRight());
            setProgress(min + Math.max(0, Math.min(1, fraction)) * (max - min));
        }
        return true;
    }
}
