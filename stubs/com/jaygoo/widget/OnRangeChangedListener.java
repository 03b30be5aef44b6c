// Stand-in for RangeSeekBar's callback (com.jaygoo.widget.OnRangeChangedListener), in the form the
// app implements: the bar that changed and its new value.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float value);
}
