package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of context_item: one product cell of the service grid, its image and its name.
 */
public final class ContextItemBinding implements viewbinding.ActivityPresenter {
    public final Object root;
    public final Object image;
    public final Object name;

    /**
     * kind and variant are the layout's numbers in the merged binding (24 and 0 for context_item).
     */
    public ContextItemBinding(ConstraintLayout root, ImageView image, TextView name, int kind, int variant) {
        this.root = root;
        this.image = image;
        this.name = name;
    }

    @Override
    public final View getRoot() {
        return (View) root;
    }
}
