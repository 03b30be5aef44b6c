/*
 * Shows a pop-up for a found device with its name, product icon, a cancel icon and a connect
 * button, docked full-width at the bottom and closed automatically after a timeout. onCreate makes
 * a main-looper Handler; onCreateDialog checks the layout's views, wires both buttons to
 * DeviceDialogClickListener and posts dismissRunnable after timeoutMillis. dismiss removes that
 * callback, so no timeout is left pending once the dialog is closed. devicePopInfo and
 * devicePresenter are set by the caller before showing, and the click listener reads both.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.seke.audio.R;
import com.selviro.seke.data.DevicePopInfo;

import app.crash.DismissTask;

import app.media.extractor.MultiCallback;

import views.ViewFinder;

public class DeviceDialogFragment extends DialogFragment {
    public static final int clickCode = 0;
    /**
     * Supplies the title, icon and the DeviceInfo that the buttons act on.
     */
    public DevicePopInfo devicePopInfo;
    public MultiCallback devicePresenter;
    public Handler handler;
    /**
     * Value in milliseconds, so 15 s; a value of 0 would skip the auto-dismiss in onCreateDialog.
     */
    public final long timeoutMillis = 15000;
    public final DismissTask dismissRunnable = new DismissTask(this);

    @Override
    public final void dismiss() {
        super.dismiss();
        // Removing the pending timeout on every dismiss, whether from a button or otherwise, keeps
        // a later timer from firing on a closed dialog.
        this.handler.removeCallbacks(this.dismissRunnable);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here, before onCreateDialog posts to it; dismiss also needs it to be non-null.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_device, null, false);
        int id = R.id.iv_device_content;
        ImageView ivDeviceContent = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_device_content);
        if (ivDeviceContent != null) {
            id = R.id.ll_connect;
            // The two LinearLayouts are checked only for presence, and no reference is kept.
            if (((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_connect)) != null) {
                id = R.id.sl_device;
                if (((LinearLayout) ViewFinder.findChildViewById(view, R.id.sl_device)) != null) {
                    id = R.id.tv_cancel;
                    ImageView tvCancel = (ImageView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
                    if (tvCancel != null) {
                        id = R.id.tv_connect;
                        TextView tvConnect = (TextView) ViewFinder.findChildViewById(view, R.id.tv_connect);
                        if (tvConnect != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                builder.setView((ConstraintLayout) view);
                                // The cancel icon gets action 0, and the connect text gets 1,
                                // which takes the listener's connect path.
                                tvCancel.setOnClickListener(new DeviceDialogClickListener(this, 0));
                                tvConnect.setOnClickListener(new DeviceDialogClickListener(this, 1));
                                DevicePopInfo devicePopInfo = this.devicePopInfo;
                                // Without devicePopInfo, the title and icon keep their layout
                                // defaults.
                                if (devicePopInfo != null) {
                                    tvTitle.setText(devicePopInfo.getDeviceInfo().getDeviceName());
                                    ivDeviceContent.setImageResource(this.devicePopInfo.getProduct().getIconResId());
                                }
                                Dialog dialog = builder.create();
                                dialog.setCanceledOnTouchOutside(false);
                                // setCancelable(false) also blocks the back key, so the dialog
                                // ends only through a button or the timeout.
                                setCancelable(false);
                                // Dismiss automatically once the timeout has passed.
                                if (this.timeoutMillis != 0) {
                                    // Any earlier pending timeout is cleared first, so re-creating
                                    // the dialog restarts the 15 s countdown rather than stacking
                                    // two.
                                    this.handler.removeCallbacks(this.dismissRunnable);
                                    this.handler.postDelayed(this.dismissRunnable, this.timeoutMillis);
                                }
                                return dialog;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart can run before a dialog exists or while it has no window, and the styling is
        // then skipped.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Color 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog docks full-width at the screen bottom.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }
}
