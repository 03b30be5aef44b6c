package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconGridBinding implements viewbinding.ActivityPresenter {
    public final ImageView backArrow;
    public final ImageView customEqIcon;
    public final ImageView defaultEqIcon;
    public final ImageView lowEqIcon;
    public final ImageView personEqIcon;
    public final ConstraintLayout rootLayout;
    /**
     * Images are assigned in argument order: back arrow, then the custom, default, low and person
     * EQ icons. Callers must pass them in that order for the fields to match.
     */
    public IconGridBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.rootLayout = constraintLayout;
        this.backArrow = imageView;
        this.customEqIcon = imageView2;
        this.defaultEqIcon = imageView3;
        this.lowEqIcon = imageView4;
        this.personEqIcon = imageView5;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
