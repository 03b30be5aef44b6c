/*
 * Shows a bottom-docked hour, minute and second wheel with OK and cancel buttons. onCreateDialog
 * checks the five required views, wraps them in a TimePickerBinding, and labels and styles the
 * wheel. It then gives OK to a SharedClickListener with the dialog and binding, and cancel to a
 * CloseClickListener. onStart afterwards moves the window to the bottom at full width. The static
 * timer is shared by every instance and outlives any single dialog.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.binding.TimePickerBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import app.listeners.CloseClickListener;
import com.seke.audio.R;
import app.listeners.SharedClickListener;
import com.selviro.lib.util.DisplayUtil;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import views.ViewFinder;

public class TimePickerDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /** Holds the pending stop of the white noise; OK replaces it with the time picked. */
    public static final Handler timer = new Handler(Looper.getMainLooper());

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_time_picker, null, false);
        // i holds the id being looked up, so the exception at the end names the first missing
        // view.
        int i = R.id.time_picker;
        TimeWheelLayout timePicker = (TimeWheelLayout) ViewFinder.findChildViewById(view, i);
        if (timePicker != null) {
            i = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, i);
            if (tvCancel != null) {
                i = R.id.tv_ok;
                TextView tvOk = (TextView) ViewFinder.findChildViewById(view, i);
                if (tvOk != null) {
                    i = R.id.view_height_line;
                    View heightLine = ViewFinder.findChildViewById(view, i);
                    if (heightLine != null) {
                        i = R.id.view_width_line;
                        View widthLine = ViewFinder.findChildViewById(view, i);
                        if (widthLine != null) {
                            TimePickerBinding binding = new TimePickerBinding((ConstraintLayout) view, timePicker, tvCancel, tvOk, heightLine, widthLine);
                            builder.setView(binding.root);
                            TimeWheelLayout timeWheelLayout = binding.timePicker;
                            // The label strings come from resources and are set on the wheel's own
                            // label views, so they follow the app's current locale.
                            String hourLabel = getString(R.string.hour);
                            String minuteLabel = getString(R.string.minute);
                            String secondLabel = getString(R.string.second_simple);
                            timeWheelLayout.getHourLabelView().setText(hourLabel);
                            timeWheelLayout.getMinuteLabelView().setText(minuteLabel);
                            timeWheelLayout.getSecondLabelView().setText(secondLabel);
                            // 8dp converted to pixels once, then reused for the label padding
                            // below.
                            int padding = DisplayUtil.dpToPx(requireContext(), 8.0F);
                            // Selectable range 00:01 to 23:59
                            timeWheelLayout.setRange(TimeEntity.target(0, 1, 0), TimeEntity.target(23, 59, 0), null);
                            timeWheelLayout.setDefaultValue(new TimeEntity());
                            // The hour label gets space on both sides but the minute label only on
                            // its left; the second label keeps its layout padding.
                            timeWheelLayout.getHourLabelView().setPadding(padding, 0, padding, 0);
                            timeWheelLayout.getMinuteLabelView().setPadding(padding, 0, 0, 0);
                            // The styling matches the picker dialog, except that the selected time
                            // is bold and drawn at 18sp rather than 17sp.
                            timeWheelLayout.setIndicatorEnabled(false);
                            timeWheelLayout.setCurtainEnabled(true);
                            timeWheelLayout.setAtmosphericEnabled(true);
                            timeWheelLayout.setCurtainColor(getContext().getColor(R.color.picker_selected_item_bg_color));
                            timeWheelLayout.setCurtainRadius(DisplayUtil.dpToPx(getContext(), 5.0F));
                            timeWheelLayout.setCurtainCorner(1);
                            timeWheelLayout.setVisibleItemCount(3);
                            timeWheelLayout.setSelectedTextBold(true);
                            timeWheelLayout.setSelectedTextColor(getContext().getColor(R.color.text_color));
                            timeWheelLayout.setTextColor(getContext().getColor(R.color.text_color));
                            timeWheelLayout.setSelectedTextSize(DisplayUtil.spToPx(getContext(), 18.0F));
                            timeWheelLayout.setTextSize(DisplayUtil.spToPx(getContext(), 15.0F));
                            // The OK handler receives the binding, which exposes the wheel, while
                            // the cancel handler receives only the dialog.
                            binding.okButton.setOnClickListener(new SharedClickListener(this, 8, binding));
                            tvCancel.setOnClickListener(new CloseClickListener(15, this));
                            AlertDialog alertDialog = builder.create();
                            // A tap outside closes the dialog without running the OK handler.
                            alertDialog.setCanceledOnTouchOutside(true);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            alertDialog.getWindow().setDimAmount(0.4F);
                            return alertDialog;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog; in that case, or when
        // there is no window, nothing is resized.
        if (dialog == null)
            return;
        Window window = dialog.getWindow();
        if (window == null)
            return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The sheet spans the full width at the bottom.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zeroing the decor view's padding lets the full-width content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The edited attributes take effect only once they are passed back through setAttributes.
        window.setAttributes(layoutParams);
    }
}
