/*
 * Keeps the root, input field and two line views of a text-entry bar along with an integer mode,
 * and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchBarBinding implements viewbinding.ActivityPresenter {
    public final EditText inputField;
    public final ConstraintLayout rootLayout;
    public final View widthLine;
    /**
     * heightLine and widthLine come from the constructor in that order, the opposite of their
     * field order.
     */
    public final View heightLine;
    public final int mode;
    public SearchBarBinding(
            ConstraintLayout container,
            TextView cancelText,
            EditText input,
            TextView titleText,
            TextView okText,
            View heightLine,
            View widthLine, int mode) {
        // Only the container, input, heightLine and widthLine are kept as fields.
        this.mode = mode;
        this.rootLayout = container;
        this.inputField = input;
        this.heightLine = heightLine;
        this.widthLine = widthLine;
    }
    @Override
    public final View getRoot() {
        int mode = this.mode;
        final ConstraintLayout root = this.rootLayout;
        // The switch has only a default branch, so the root comes back for any mode.
        switch (mode) {
            default:
                return root;
        }
    }
}
