/*
 * Presents a bottom sheet offering map apps for the location held in the public latitude and
 * longitude fields, which callers set before showing it. onCreateDialog checks every required
 * view, then binds the cancel button and the three app buttons to MapAppClickListener with actions
 * 0 to 3. onStart, which runs once the dialog exists, docks its window to the bottom of the screen
 * at full width.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.seke.audio.R;

import views.ViewFinder;

public class MapChooserDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read by MapAppClickListener only when a button is tapped; stays 0.0 if never set.
     */
    public double latitude;
    public double longitude;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choose_map, null, false);
        // id follows each lookup, so the exception below reports the first view that is missing.
        int id = R.id.tv_amap;
        TextView tvAmap = (TextView) ViewFinder.findChildViewById(view, R.id.tv_amap);
        if (tvAmap != null) {
            id = R.id.tv_baidu_map;
            TextView tvBaiduMap = (TextView) ViewFinder.findChildViewById(view, R.id.tv_baidu_map);
            if (tvBaiduMap != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
                if (tvCancel != null) {
                    id = R.id.tv_location;
                    TextView tvLocation = (TextView) ViewFinder.findChildViewById(view, R.id.tv_location);
                    if (tvLocation != null) {
                        id = R.id.tv_tencent_map;
                        TextView tvTencentMap = (TextView) ViewFinder.findChildViewById(view, R.id.tv_tencent_map);
                        if (tvTencentMap != null) {
                            id = R.id.view_line1;
                            // The three divider lines are checked for presence only, so a layout
                            // without them fails here rather than later.
                            if (ViewFinder.findChildViewById(view, R.id.view_line1) != null) {
                                id = R.id.view_line2;
                                if (ViewFinder.findChildViewById(view, R.id.view_line2) != null) {
                                    id = R.id.view_line3;
                                    if (ViewFinder.findChildViewById(view, R.id.view_line3) != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        tvCancel.setOnClickListener(new MapAppClickListener(this, 0));
                                        // Clears the location label, leaving it blank whatever
                                        // text the layout gave it.
                                        tvLocation.setText((CharSequence) null);
                                        tvAmap.setOnClickListener(new MapAppClickListener(this, 1));
                                        tvBaiduMap.setOnClickListener(new MapAppClickListener(this, 2));
                                        tvTencentMap.setOnClickListener(new MapAppClickListener(this, 3));
                                        builder.setView(constraintLayout);
                                        AlertDialog alertDialog = builder.create();
                                        // Unlike the confirm dialog, a tap outside closes this one
                                        // without starting any map app.
                                        alertDialog.setCanceledOnTouchOutside(true);
                                        alertDialog.getWindow().setDimAmount(0.4f);
                                        return alertDialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, and the window can
        // also be null; in both cases the layout is left untouched.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Replaces the default window background with a transparent one, then pins the window to
        // the bottom edge at full screen width, with a height that fits its content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }
}
