package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of context_item: one product cell of the service grid, its image and its name.
 */
public final class ContextItemBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView name;

    public ContextItemBinding(ConstraintLayout root, ImageView image, TextView name) {
        this.root = root;
        this.image = image;
        this.name = name;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
