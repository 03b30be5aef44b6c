/*
 * A button whose background fills from left to right as progress moves from minProgress to
 * maxProgress. setProgress swaps in the unfinished-track background and redraws; onDraw paints the
 * progress drawable beneath the label, and when progress reaches the maximum it restores the
 * normal background and sets completed. Once completed, the fill is no longer drawn and
 * setProgress is ignored, and no method here clears the flag.
 */
package com.selviro.seke.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import styleable.StyleableAttrs;

import com.seke.audio.R;

import colors.DefaultColors;

import resolver.ColorResolver;

public class ProgressButton extends AppCompatButton {
    public float cornerRadius = 0.0f;
    public float insetWidth = 0.0f;
    public int maxProgress = 100;
    public int minProgress = 0;
    public int progress;
    public boolean completed;

    public GradientDrawable unfinishedDrawable = new GradientDrawable();
    public GradientDrawable progressDrawable = new GradientDrawable();
    public GradientDrawable backgroundDrawable = new GradientDrawable();

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object defaultColor = DefaultColors.DEFAULT;
        // Resource colors used when the layout leaves the matching color attributes unset.
        int defaultBackgroundColor = ColorResolver.resolve(context, R.color.ota_cant_update);
        int defaultProgressColor = ColorResolver.resolve(context, R.color.ota_progess);
        int defaultUnfinishedColor = ColorResolver.resolve(context, R.color.ota_progess_not);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.progressButton);

        try {
            // Each attribute falls back to the current field value, so unset attributes keep 0
            // inset, 0 radius, progress 0 and a range of 0 to 100.
            insetWidth = a.getDimension(R.styleable.ProgressButton_pbProgressInsetWidth, insetWidth);
            cornerRadius = a.getDimension(R.styleable.ProgressButton_pbCornerRadius, cornerRadius);

            int backgroundColor = a.getColor(R.styleable.ProgressButton_pbBackgroundColor, defaultBackgroundColor);
            backgroundDrawable.setColor(backgroundColor);

            int unfinishedColor = a.getColor(R.styleable.ProgressButton_pbProgressBackgroundColor, defaultUnfinishedColor);
            unfinishedDrawable.setColor(unfinishedColor);

            int progressColor = a.getColor(R.styleable.ProgressButton_pbProgressColor, defaultProgressColor);
            progressDrawable.setColor(progressColor);

            progress = a.getInteger(R.styleable.ProgressButton_pbProgress, progress);
            minProgress = a.getInteger(R.styleable.ProgressButton_pbMinProgress, minProgress);
            maxProgress = a.getInteger(R.styleable.ProgressButton_pbMaxProgress, maxProgress);
        } finally {
            a.recycle();
        }

        backgroundDrawable.setCornerRadius(cornerRadius);
        unfinishedDrawable.setCornerRadius(cornerRadius);
        // The fill sits insetWidth inside the track on every side, so its radius shrinks by the
        // same amount to stay parallel with the outer corners.
        progressDrawable.setCornerRadius(cornerRadius - insetWidth);
        setBackgroundDrawable(backgroundDrawable);

        completed = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // This range check also guarantees maxProgress exceeds minProgress, so the division below
        // is never by zero; progress equal to minProgress draws no fill.
        if(progress > minProgress && progress <= maxProgress && !completed) {
            float measuredWidth = getMeasuredWidth();
            // For width 300, range 0 to 100 and progress 40, the fill is 300 * 0.4 = 120 px wide.
            float foregroundWidth = measuredWidth * ((float) (progress - minProgress) / (maxProgress - minProgress));
            // Narrow fills are widened to two corner radii so the rounded ends still fit, e.g.
            // radius 20 lifts a 15 px fill to 40.
            if(foregroundWidth < cornerRadius * 2) {
                foregroundWidth = cornerRadius * 2;
            }

            progressDrawable.setBounds((int)insetWidth, (int)insetWidth, (int)(foregroundWidth - insetWidth), getMeasuredHeight() - (int)insetWidth);
            progressDrawable.draw(canvas);

            if(progress == maxProgress) {
                setBackgroundDrawable(backgroundDrawable);
                completed = true;
            }
        }
       // Runs after the fill so the button text is drawn on top of it.
       super.onDraw(canvas);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    /**
     * Each call sets the unfinished background again, so the first call replaces the default
     * background set in the constructor.
     */
    public void setProgress(int progress) {
        if(!completed) {
            this.progress = progress;
            setBackgroundDrawable(unfinishedDrawable);
            invalidate();
        }
    }
}
