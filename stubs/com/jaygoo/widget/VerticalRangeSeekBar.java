// Stand-in for Jay-Goo's vertical bar (com.jaygoo.widget.VerticalRangeSeekBar): the RangeSeekBar
// stand-in upright, the minimum at the bottom.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = true;
    }
}
