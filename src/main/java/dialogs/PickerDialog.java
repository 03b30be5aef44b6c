/*
 * Shows a single-column wheel picker filled from the items list, starting at defaultPosition.
 * items, listener and defaultPosition are public fields the caller fills in before showing.
 * onCreateDialog checks the three required views and wraps them with the root in an OtaTask
 * holder. It then styles the wheel and hands the dialog and holder to a SharedClickListener on the
 * OK button.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.seke.audio.R;
import app.listeners.SharedClickListener;
import com.selviro.lib.util.DisplayUtil;

import java.util.List;

import app.callback.IntCallback;
import app.ota.OtaTask;
import views.ViewFinder;

public class PickerDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public List items;
    public IntCallback listener;
    /**
     * Applied to the wheel on every create; 0 selects the first item.
     */
    public int defaultPosition;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_picker, null, false);
        // id tracks the current lookup, so the failure message names the view that was missing.
        int id = R.id.tv_ok;
        TextView tvOk = (TextView) ViewFinder.findChildViewById(view, id);
        if (tvOk != null) {
            id = R.id.view_height_line;
            View viewHeightLine = ViewFinder.findChildViewById(view, id);
            if (viewHeightLine != null) {
                id = R.id.wheel_option;
                OptionWheelLayout wheelOption = (OptionWheelLayout) ViewFinder.findChildViewById(view, id);
                if (wheelOption != null) {
                    // The holder's wheel and okButton fields are read back below and cast to their
                    // concrete view types.
                    OtaTask binding = new OtaTask((ConstraintLayout) view, tvOk, viewHeightLine, wheelOption, 13);
                    builder.setView(binding.getRoot());
                    OptionWheelLayout optionWheelLayout = (OptionWheelLayout) binding.wheel;
                    optionWheelLayout.setIndicatorEnabled(false);
                    optionWheelLayout.setCurtainEnabled(true);
                    optionWheelLayout.setAtmosphericEnabled(true);
                    optionWheelLayout.setCurtainColor(getContext().getColor(R.color.picker_selected_item_bg_color));
                    optionWheelLayout.setCurtainCorner(1);
                    optionWheelLayout.setCurtainRadius(DisplayUtil.dpToPx(getContext(), 5.0F));
                    // Three visible rows put the selected item in the middle, with one row above
                    // and one below, under the curtain drawn in the selection colour.
                    optionWheelLayout.setVisibleItemCount(3);
                    optionWheelLayout.setSelectedTextBold(false);
                    optionWheelLayout.setSelectedTextColor(getContext().getColor(R.color.text_color));
                    optionWheelLayout.setTextColor(getContext().getColor(R.color.text_color));
                    // Selected text is drawn at 17sp and the other rows at 15sp, both converted to
                    // pixels for the current display.
                    optionWheelLayout.setSelectedTextSize(DisplayUtil.spToPx(getContext(), 17.0F));
                    optionWheelLayout.setTextSize(DisplayUtil.spToPx(getContext(), 15.0F));
                    // A null list skips setData, so no caller data is loaded, while the default
                    // position is still applied.
                    List items = this.items;
                    if (items != null)
                        ((OptionWheelLayout) binding.wheel).setData(items);
                    ((OptionWheelLayout) binding.wheel).setDefaultPosition(this.defaultPosition);
                    ((TextView) binding.okButton).setOnClickListener(new SharedClickListener(this, 7, binding));
                    AlertDialog alertDialog = builder.create();
                    // A tap outside closes the picker without going through the OK handler.
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    alertDialog.getWindow().setDimAmount(0.4F);
                    return alertDialog;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
