// Stand-in for AndroidPicker's wheel (com.github.gzuliyujiang.wheelview.widget.WheelView): lists
// its items around the selected one; a vertical drag moves the selection one row per row height and
// the selection is reported when the finger lifts.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    /** Told the position when a drag ends on a row. */
    public interface OnWheelChangedListener {
        void onWheelSelected(WheelView view, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Object> data = new ArrayList<>();
    private int currentPosition;
    private OnWheelChangedListener listener;
    private float downY;
    private int downPosition;
    public int visibleItemCount = 5;
    public int textColor = 0xFF888888;
    public int selectedTextColor = 0xFF000000;
    public float textSize = 40;
    public float selectedTextSize = 40;
    public boolean selectedTextBold;
    public boolean indicatorEnabled = true;
    public boolean curtainEnabled;
    public int curtainColor = 0x88FFFFFF;
    public int curtainCorner;
    public float curtainRadius;
    public boolean atmosphericEnabled;

    public WheelView(Context context) {
        super(context);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        if (!data.isEmpty()) {
            currentPosition = Math.min(currentPosition, data.size() - 1);
        }
        invalidate();
    }

    /** Kept until data arrives when set before setData. */
    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, data.isEmpty() ? position : Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return Math.max(selectedTextSize, textSize) * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * visibleItemCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        if (curtainEnabled) {
            paint.setColor(curtainColor);
            float r = curtainCorner == 0 ? 0 : curtainRadius;
            canvas.drawRoundRect(new RectF(0, centerY - row / 2, getWidth(), centerY + row / 2), r, r, paint);
        }
        if (indicatorEnabled) {
            paint.setColor(textColor);
            canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
            canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        int half = visibleItemCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int position = currentPosition + offset;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            boolean selected = offset == 0;
            paint.setColor(selected ? selectedTextColor : textColor);
            if (!selected && atmosphericEnabled) {
                paint.setAlpha(255 * (half + 1 - Math.abs(offset)) / (half + 1));
            }
            paint.setTextSize(selected ? selectedTextSize : textSize);
            paint.setTypeface(selected && selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float y = centerY + offset * row - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2f, y, paint);
        }
    }

    /**
     * A drag moves the selection only while the finger is down and stops where it lifts, with no
     * fling or inertia, while the library's wheel keeps scrolling after a fling and reports the
     * selection once it settles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
                int rows = Math.round((downY - event.getY()) / rowHeight());
                currentPosition = Math.max(0, Math.min(downPosition + rows, data.size() - 1));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onWheelSelected(this, currentPosition);
                }
                return true;
            default:
                return true;
        }
    }
}
