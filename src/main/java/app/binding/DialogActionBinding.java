package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogActionBinding implements viewbinding.ActivityPresenter {
    public final TextView messageText;
    public final AppCompatButton actionButton;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    /**
     * The button comes first; then the first text view becomes titleText and the second becomes
     * messageText.
     */
    public DialogActionBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.actionButton = appCompatButton;
        this.titleText = textView;
        this.messageText = textView2;
    }
    /**
     * Returns the first constructor argument.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
