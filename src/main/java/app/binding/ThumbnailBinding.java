/*
 * Holds a root layout and a back arrow image, with getRoot returning the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailBinding implements viewbinding.ActivityPresenter {
    public final ImageView backArrow;
    public final ConstraintLayout rootLayout;
    /**
     * The image argument is stored only as backArrow; getRoot never returns it.
     */
    public ThumbnailBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootLayout = constraintLayout;
        this.backArrow = imageView;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
