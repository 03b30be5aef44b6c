package androidx.appcompat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

/**
 * Views of dialog_time_picker: b the root, c the time wheels, d cancel, e OK.
 */
public final class v_2 {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public v_2(ConstraintLayout root, TimeWheelLayout timePicker, TextView tvCancel, TextView tvOk, View heightLine, View widthLine) {
        this.b = root;
        this.c = timePicker;
        this.d = tvCancel;
        this.e = tvOk;
    }
}
