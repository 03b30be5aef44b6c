/*
 * Holds a white-noise row binding, whose root becomes the holder's itemView, for
 * WhiteNoiseAdapter.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ota.OtaTask;

public final class MusicViewHolder extends RecyclerView.ViewHolder {
    public final OtaTask binding;


    public MusicViewHolder(OtaTask otaTask) {
        super(otaTask.getRoot());
        this.binding = otaTask;

    }
}
