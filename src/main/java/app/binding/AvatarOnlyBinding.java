package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AvatarOnlyBinding implements viewbinding.ActivityPresenter {
    public final ImageView avatarImage;
    public final ConstraintLayout rootLayout;
    /**
     * Holds the root and one avatar image; getRoot returns the root, not the image.
     */
    public AvatarOnlyBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootLayout = constraintLayout;
        this.avatarImage = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
