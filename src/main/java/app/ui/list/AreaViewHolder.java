/*
 * Caches a row's name, number, tag and divider views for reuse.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

public final class AreaViewHolder {
    public TextView name, num, tag;
    public View line;
}
