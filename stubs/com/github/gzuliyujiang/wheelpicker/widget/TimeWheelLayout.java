// Stand-in for AndroidPicker's time wheels (com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout):
// hour, minute and second wheels, each followed by its label, limited to the range set; the minutes
// and seconds offered follow the hour and minute chosen.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimeWheelLayout extends BaseWheelLayout {
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;
    private final TextView hourLabel;
    private final TextView minuteLabel;
    private final TextView secondLabel;
    private TimeEntity start = TimeEntity.target(0, 0, 0);
    private TimeEntity end = TimeEntity.target(23, 59, 59);

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheel = new WheelView(context);
        minuteWheel = new WheelView(context);
        secondWheel = new WheelView(context);
        hourLabel = new TextView(context);
        minuteLabel = new TextView(context);
        secondLabel = new TextView(context);
        for (WheelView wheel : wheels()) {
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView label = wheel == hourWheel ? hourLabel : wheel == minuteWheel ? minuteLabel : secondLabel;
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        hourWheel.setOnWheelChangedListener((view, position) -> fillMinutes());
        minuteWheel.setOnWheelChangedListener((view, position) -> fillSeconds());
        setRange(start, end, null);
    }

    @Override
    List<WheelView> wheels() {
        return Arrays.asList(hourWheel, minuteWheel, secondWheel);
    }

    public TextView getHourLabelView() {
        return hourLabel;
    }

    public TextView getMinuteLabelView() {
        return minuteLabel;
    }

    public TextView getSecondLabelView() {
        return secondLabel;
    }

    public int getSelectedHour() {
        return hourWheel.getCurrentItem();
    }

    public int getSelectedMinute() {
        return minuteWheel.getCurrentItem();
    }

    public int getSelectedSecond() {
        return secondWheel.getCurrentItem();
    }

    /** A null default keeps the start of the range selected. */
    public void setRange(TimeEntity startValue, TimeEntity endValue, TimeEntity defaultValue) {
        start = startValue;
        end = endValue;
        hourWheel.setData(numbers(start.getHour(), end.getHour()));
        setDefaultValue(defaultValue == null ? start : defaultValue);
    }

    /** A value outside the range selects the nearest end of it. */
    public void setDefaultValue(TimeEntity value) {
        TimeEntity time = value.toTimeInMillis() < start.toTimeInMillis() ? start
                : value.toTimeInMillis() > end.toTimeInMillis() ? end : value;
        hourWheel.setDefaultPosition(time.getHour() - start.getHour());
        fillMinutes();
        minuteWheel.setDefaultPosition(time.getMinute() - (Integer) minuteWheel.getCurrentItem());
        fillSeconds();
        secondWheel.setDefaultPosition(time.getSecond() - (Integer) secondWheel.getCurrentItem());
    }

    private void fillMinutes() {
        int hour = hourWheel.getCurrentItem();
        minuteWheel.setDefaultPosition(0);
        minuteWheel.setData(numbers(hour == start.getHour() ? start.getMinute() : 0, hour == end.getHour() ? end.getMinute() : 59));
        fillSeconds();
    }

    private void fillSeconds() {
        int hour = hourWheel.getCurrentItem();
        int minute = minuteWheel.getCurrentItem();
        boolean atStart = hour == start.getHour() && minute == start.getMinute();
        boolean atEnd = hour == end.getHour() && minute == end.getMinute();
        secondWheel.setDefaultPosition(0);
        secondWheel.setData(numbers(atStart ? start.getSecond() : 0, atEnd ? end.getSecond() : 59));
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }
}
