/*
 * Holds the views of a confirm dialog layout (a root, one button and two text views) and returns
 * the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogActionBinding implements viewbinding.ActivityPresenter {
    public final TextView messageText;
    public final AppCompatButton okButton;
    public final ConstraintLayout rootLayout;
    /**
     * Although its name calls it a button, this field is typed as a TextView.
     */
    public final TextView noButton;
    /**
     * The button comes first; then the first text view becomes noButton and the second becomes
     * messageText.
     */
    public DialogActionBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.okButton = appCompatButton;
        this.noButton = textView;
        this.messageText = textView2;
    }
    /**
     * getRoot gives the ConstraintLayout passed first, never one of the child views.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
