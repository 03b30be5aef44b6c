/*
 * Holds direct references to the time picker dialog's root layout, wheel layout and cancel and OK
 * text views, each set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

/**
 * Views of dialog_time_picker: the root, the time wheels, cancel and OK.
 */
public final class TimePickerBinding {
    public final ConstraintLayout root;
    public final TimeWheelLayout timePicker;
    public final TextView cancelButton;
    public final TextView okButton;

    /**
     * The tvCancel and tvOk arguments are stored as cancelButton and okButton.
     */
    public TimePickerBinding(ConstraintLayout root, TimeWheelLayout timePicker, TextView tvCancel, TextView tvOk, View heightLine, View widthLine) {
        this.root = root;
        this.timePicker = timePicker;
        this.cancelButton = tvCancel;
        this.okButton = tvOk;
    }
}
