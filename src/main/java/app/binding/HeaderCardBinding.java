package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderCardBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout leftPanel;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout rightPanel;
    public final ConstraintLayout rootLayout;
    /**
     * Parameter order differs from field order: the first text view becomes subtitleText and the
     * last becomes titleText. The left panel comes before the right panel.
     */
    public HeaderCardBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.subtitleText = textView;
        this.iconImage = imageView;
        this.leftPanel = constraintLayout2;
        this.rightPanel = constraintLayout3;
        this.titleText = textView2;
    }
    /**
     * Returns the first constructor argument.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
