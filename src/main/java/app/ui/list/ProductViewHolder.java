/*
 * Wraps a product row's view binding as a RecyclerView holder; itemView is the binding root, used
 * by HomeListAdapter.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ContextItemBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ContextItemBinding binding;

    public ProductViewHolder(ContextItemBinding contextItemBinding) {
        super(contextItemBinding.root);
        this.binding = contextItemBinding;
    }
}
