package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconGridBinding implements viewbinding.ActivityPresenter {
    public final ImageView iconLeft;
    public final ImageView iconCenter;
    public final ImageView iconRight;
    public final ImageView iconTop;
    public final ImageView iconBottom;
    public final ConstraintLayout rootLayout;
    /**
     * Images are assigned in argument order: left, center, right, top, bottom. Callers must pass
     * them in that order for the fields to match.
     */
    public IconGridBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.rootLayout = constraintLayout;
        this.iconLeft = imageView;
        this.iconCenter = imageView2;
        this.iconRight = imageView3;
        this.iconTop = imageView4;
        this.iconBottom = imageView5;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
