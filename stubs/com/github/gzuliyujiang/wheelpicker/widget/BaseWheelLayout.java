// Stand-in for AndroidPicker's wheel container (com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout):
// a row of wheels that its style setters apply to alike.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;
import java.util.function.Consumer;

public abstract class BaseWheelLayout extends LinearLayout {
    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    abstract List<WheelView> wheels();

    private void style(Consumer<WheelView> change) {
        for (WheelView wheel : wheels()) {
            change.accept(wheel);
            wheel.requestLayout();
            wheel.invalidate();
        }
    }

    public void setVisibleItemCount(int count) {
        style(w -> w.visibleItemCount = count);
    }

    public void setTextColor(int color) {
        style(w -> w.textColor = color);
    }

    public void setSelectedTextColor(int color) {
        style(w -> w.selectedTextColor = color);
    }

    public void setTextSize(float size) {
        style(w -> w.textSize = size);
    }

    public void setSelectedTextSize(float size) {
        style(w -> w.selectedTextSize = size);
    }

    public void setSelectedTextBold(boolean bold) {
        style(w -> w.selectedTextBold = bold);
    }

    public void setIndicatorEnabled(boolean enabled) {
        style(w -> w.indicatorEnabled = enabled);
    }

    public void setCurtainEnabled(boolean enabled) {
        style(w -> w.curtainEnabled = enabled);
    }

    public void setCurtainColor(int color) {
        style(w -> w.curtainColor = color);
    }

    public void setCurtainCorner(int corner) {
        style(w -> w.curtainCorner = corner);
    }

    public void setCurtainRadius(float radius) {
        style(w -> w.curtainRadius = radius);
    }

    public void setAtmosphericEnabled(boolean enabled) {
        style(w -> w.atmosphericEnabled = enabled);
    }
}
