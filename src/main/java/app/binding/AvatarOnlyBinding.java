package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AvatarOnlyBinding implements viewbinding.ActivityPresenter {
    public final ImageView backArrow;
    public final ConstraintLayout rootLayout;
    /**
     * Holds the root and the back arrow; getRoot returns the root, not the arrow.
     */
    public AvatarOnlyBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootLayout = constraintLayout;
        this.backArrow = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
