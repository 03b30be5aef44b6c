package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderCardBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout emailLayout;
    public final ImageView backArrow;
    public final TextView emailText;
    public final TextView phoneText;
    public final ConstraintLayout phoneLayout;
    public final ConstraintLayout rootLayout;
    /**
     * Parameter order differs from field order: the first text view becomes phoneText and the
     * last becomes emailText. The email row comes before the phone row.
     */
    public HeaderCardBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.phoneText = textView;
        this.backArrow = imageView;
        this.emailLayout = constraintLayout2;
        this.phoneLayout = constraintLayout3;
        this.emailText = textView2;
    }
    /**
     * Returns the first constructor argument.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
