/*
 * Shows a bottom-sheet equalizer with a slider view plus save and reset buttons, backed by an
 * EqViewModel scoped to this fragment. onCreate obtains the view model before onCreateView, which
 * observes its EQ live data, selects the CUSTOM1 preset and attaches listeners to the slider view
 * and both buttons. The changed flag is cleared on save and on cancel. onStart docks the window
 * full-width at the bottom on a transparent background.
 */
package dialogs;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.seke.audio.R;
import com.selviro.seke.util.EqSeekBarView;

import app.device.callback.ActionCallback;

import app.viewmodel.EqViewModel;

import app.eq.EqPreset;

import app.callback.IntCallback;

public class EqDialogFragment extends DialogFragment {
    public Button saveButton;
    public Button resetButton;
    public EqSeekBarView eqView;
    public EqViewModel viewModel;
    public boolean changed = false;

    @Override
    public final void onCancel(DialogInterface di) {
        super.onCancel(di);
        // Cancelling by back or an outside tap clears the pending-change mark, just as save does.
        changed = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The provider is keyed on this fragment, so the view model lasts as long as the dialog
        // rather than the activity.
        this.viewModel = new ViewModelProvider(this).get(EqViewModel.class);
        setCancelable(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_eq, viewGroup, false);
        this.eqView = view.findViewById(R.id.eq_view);
        this.saveButton = view.findViewById(R.id.save);
        this.resetButton = view.findViewById(R.id.reset);
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is not left attached across re-created views.
        this.viewModel.getEqLiveData().observe(getViewLifecycleOwner(), new IntCallback(16, this));
        this.viewModel.setEq(EqPreset.CUSTOM1);
        this.eqView.setOnListener(new ActionCallback(25, this));
        this.saveButton.setOnClickListener(new EqDialogClickListener(this, 0));
        this.resetButton.setOnClickListener(new EqDialogClickListener(this, 1));
        return view;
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
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A full-width bottom sheet sized to its content, with a zero offset.
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }
}
