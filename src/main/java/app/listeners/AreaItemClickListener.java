package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.data.AreaInfo;
import com.selviro.seke.ui.AreaSelectActivity;

/**
 * List item click listener; the case number picks what a tap does. 2: the area picker returns the
 * tapped area's code ("+" and the number) in the "string" extra.
 */
public final class AreaItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int type;

    public AreaItemClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaSelectActivity activity = (AreaSelectActivity) target;
        AreaInfo info = (AreaInfo) activity.adapter.getItem(position);
        activity.setResult(AreaSelectActivity.RESULT_OK, new Intent().putExtra("string", "+" + info.number));
        activity.finish();
    }
}
