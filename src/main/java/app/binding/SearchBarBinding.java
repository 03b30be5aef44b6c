package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchBarBinding implements viewbinding.ActivityPresenter {
    public final EditText inputField;
    public final ConstraintLayout rootLayout;
    public final View footer;
    public final View divider;
    public final int mode;
    public SearchBarBinding(
            ConstraintLayout container,
            TextView label,
            EditText input,
            TextView hint,
            TextView counter,
            View divider,
            View footer, int mode) {
        // Only the container, input, divider and footer are kept as fields.
        this.mode = mode;
        this.rootLayout = container;
        this.inputField = input;
        this.divider = divider;
        this.footer = footer;
    }
    @Override
    public final View getRoot() {
        // Mode does not change the result; every value returns the root container.
        int mode = this.mode;
        final ConstraintLayout root = this.rootLayout;
        switch (mode) {
            default:
                return root;
        }
    }
}
