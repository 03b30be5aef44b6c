/*
 * Draws a battery icon with a charge fill and a centered percentage label, sized from the measured
 * view. onMeasure stores the measured width and height in fields that onDraw reads, so drawing
 * depends on a measure pass having run first. The battery_mode attribute picks the layout: mode 0
 * draws a horizontal body with the terminal on the right and a fill growing left to right, while
 * any other mode draws an upright body with the terminal on top and a fill rising from the bottom.
 * setPower and setProgress clamp the level and redraw.
 */
package com.selviro.seke.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.seke.audio.R;

import styleable.StyleableAttrs;

public class BatteryView extends View {
    public int width;
    public int height;
    /**
     * Starts at 0, but the constructor overwrites it with the battery_power attribute, which
     * defaults to 100.
     */
    public int power = 0;
    public int color;
    public final int mode;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.batteryView);
        color = a.getColor(R.styleable.BatteryView_battery_color, Color.parseColor("#333333"));
        // Read once and final, so the layout style cannot change after inflation.
        mode = a.getInt(R.styleable.BatteryView_battery_mode, 0);
        power = a.getInt(R.styleable.BatteryView_battery_power, 100);
        a.recycle();
    }


    public int getPower() {
        return power;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mode == 0) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);

            // Corner radius scales with screen density, about 2 dp plus half a pixel, e.g. 2 * 3.0
            // + 0.5 = 6.5 px at density 3.
            float radius = getResources().getDisplayMetrics().density * 2 + 0.5f;
            // The stroke is a twentieth of the width, so a 200 px view gets a 10 px outline, and
            // the body's right side stops one stroke short to leave room for the terminal.
            float strokeWidth = width / 20f;
            float startX = strokeWidth / 2;

            float endX = width - strokeWidth - startX;

            paint.setStrokeWidth(strokeWidth);
            RectF rectF = new RectF(startX + 1, startX + 1, endX - 1, height-startX - 1);
            paint.setColor(Color.parseColor("#333333"));
            // Draw rectangle border of battery
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // Draw battery power
            paint.setStrokeWidth(3);
            paint.setStyle(Paint.Style.FILL);
            // The fill's right edge scales with power from its left edge. For width 200, stroke 10
            // and power 50: 10 + (200 - 30 - 2) * 0.5 + 1 = 95.
            rectF = new RectF(strokeWidth + 1, strokeWidth + 1, strokeWidth + (width - 3 * strokeWidth - 2) * power / 100f + 1, height - strokeWidth - 1);
            paint.setColor(Color.parseColor("#35C75A"));
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // Draw battery head
            float top = height * 0.25f;
            float bottom = height * 0.75f;
            rectF = new RectF(width - strokeWidth - 1, top + 1, width - 1, bottom - 1);
            paint.setColor(Color.parseColor("#333333"));
            canvas.drawRoundRect(rectF, radius, radius, paint);

            paint.reset();
            paint.setColor(Color.BLACK);
            paint.setTextSize(height / 2);
            String text = power + "%";
            float x = (width - paint.measureText(text)) / 2.0f;
            // The baseline is shifted by half of ascent plus descent so the text sits vertically
            // centered; ascent is negative, so this moves the baseline below the middle.
            float y = height / 2 - (paint.ascent() + paint.descent()) / 2.0f;
            canvas.drawText(text, x, y, paint);
        } else {
            // Unlike mode 0, this branch paints outline, fill and terminal with the color field,
            // so setColor changes all three here.
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);

            float radius = getResources().getDisplayMetrics().density * 5 + 0.5f;
            // In the upright mode the stroke is a twentieth of the height, and (int)(strokeWidth +
            // 0.5f) is the rounded height kept for the terminal above the body.
            float strokeWidth = height / 20f;
            float startX = strokeWidth / 2;

            float endX = width - startX;

            paint.setStrokeWidth(strokeWidth);
            RectF rectF = new RectF(startX + 1, (int)(strokeWidth + 0.5f) + startX + 1, endX - 1, height -startX - 1);
            // Draw rectangle border of battery
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // In the fill built below, the bottom stays anchored and the top edge drops as power
            // falls. For height 200, stroke 10 and power 25, the top is 10 + 10 + (200 - 10 - 20 -
            // 2) * 0.75 + 1 = 147 and the bottom is 189.
            paint.setStrokeWidth(0);
            // Draw battery power
            rectF = new RectF(strokeWidth + 1, (int)(strokeWidth + 0.5f) + strokeWidth + (height-(int)(strokeWidth + 0.5f) - 2 * strokeWidth - 2) * (100-power) / 100f + 1, width - strokeWidth - 1, height - strokeWidth - 1);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // Draw battery head
            rectF = new RectF(width / 4f + 1, 1, width * 0.75f - 1, (int)(strokeWidth + 0.5f) - 1);
            // The terminal spans the middle half of the width above the body, using the same
            // filled paint.
            canvas.drawRoundRect(rectF, radius, radius, paint);

            paint.reset();
            paint.setColor(Color.BLACK);
            // Text size is half the width here, not half the height as in mode 0.
            paint.setTextSize(width / 2);
            String text = power + "%";
            float x = (width - paint.measureText(text)) / 2.0f;
            float y = height / 2 - (paint.ascent() + paint.descent()) / 2.0f;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caches the measured size for onDraw; the method is final, so subclasses cannot skip this
        // step.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }




    /**
     * Only the upright mode draws with this color, because mode 0 replaces it with fixed colors
     * before drawing anything.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Clamps to 0..100 before redrawing, e.g. 150 becomes 100 and -5 becomes 0.
     */
    public void setPower(int power) {
        this.power = power;
        if(this.power < 0) {
            this.power = 0;
        } else if(this.power > 100) {
            this.power = 100;
        }
        invalidate();
    }

    /**
     * Alias of setPower, with the same clamping.
     */
    public void setProgress(int progress) {
        this.setPower(progress);
    }
}
