package app.ui.list;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ContextItemBinding;

/**
 * Row holder for one product; itemView is the ConstraintLayout root of its binding.
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ContextItemBinding binding;

    public ProductViewHolder(ContextItemBinding contextItemBinding) {
        super((ConstraintLayout) contextItemBinding.root);
        this.binding = contextItemBinding;
    }
}
