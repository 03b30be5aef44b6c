/*
 * Handles a long press on a device row by opening a small popup beside that row. It finds the row
 * again through the fragment's list: it looks up the item's position by mac in the adapter's
 * current list, asks the RecyclerView for the holder at that position, and anchors the popup at
 * that holder's screen location. If any step yields null or no match (fragment view, adapter,
 * position or holder), no popup opens. The popup's two images get PopupItemClickListener instances
 * that differ only in the index 0 or 1.
 */
package app.ui.list;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.devicescreen.DeviceListFragment;
import app.devicescreen.DeviceListObserver;
import app.devicescreen.PopupItemClickListener;

import com.seke.audio.R;
import com.selviro.seke.data.DeviceListItem;

public final class DeviceLongClickListener implements View.OnLongClickListener {
    /**
     * Captured at bind time; the position lookup goes by its mac, not by the holder it was bound
     * to.
     */
    public final DeviceListItem item;
    public final DeviceAdapter owner;

    public DeviceLongClickListener(DeviceAdapter deviceAdapter, DeviceListItem deviceItem) {
        this.owner = deviceAdapter;
        this.item = deviceItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Looked up on each press, so a handler set after binding still applies.
        DeviceListObserver longClickHandler = this.owner.longClickHandler;
        boolean handled = false;
        if (longClickHandler != null) {
            DeviceListFragment deviceListFragment = longClickHandler.fragment;
            // getView is null before the fragment's view is created or after it is destroyed, and
            // then no popup shows.
            View fragmentView = deviceListFragment.getView();
            if (fragmentView != null) {
                ListAdapter adapter = (DeviceAdapter) deviceListFragment.binding.deviceList.getAdapter();
                if (adapter != null) {
                    DeviceListItem deviceItem = this.item;
                    // position of the pressed item: -1 without an item or when no entry has its mac
                    int position = -1;
                    if (deviceItem != null) {
                        for (int i = 0; i < adapter.getCurrentList().size(); i++) {
                            if (((DeviceListItem) adapter.getCurrentList().get(i)).getMac().equals(deviceItem.getMac())) {
                                position = i;
                                break;
                            }
                        }
                    }

                    if (position != -1) {
                        // This returns null when the row at that position is not laid out, for
                        // example when it is scrolled off screen, and then no popup opens.
                        RecyclerView.ViewHolder viewHolder = deviceListFragment.binding.deviceList.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null) {
                            View rowView = viewHolder.itemView;
                            if (rowView != null) {
                                View popupView = LayoutInflater.from(deviceListFragment.getContext()).inflate(R.layout.diglog_device_list, null);
                                // The popup is 80 by 60 dp converted to pixels. At
                                // density 3.0 that is 240 by 180 px.
                                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80.0f, deviceListFragment.getResources().getDisplayMetrics());
                                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, deviceListFragment.getResources().getDisplayMetrics());
                                PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);
                                // A transparent background drawable leaves only the inflated
                                // layout visible.
                                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                int[] location = new int[2];
                                rowView.getLocationOnScreen(location);
                                // NO_GRAVITY places the popup's top-left corner at absolute screen
                                // coordinates: the row's right edge and top. For example, a row at
                                // (40, 400) that is 600 px wide gives (640, 400).
                                popupWindow.showAtLocation(fragmentView, Gravity.NO_GRAVITY, location[0] + rowView.getWidth(), location[1]);
                                ImageView imageView = (ImageView) popupView.findViewById(R.id.image1);
                                ImageView imageView2 = (ImageView) popupView.findViewById(R.id.image2);
                                imageView.setOnClickListener(new PopupItemClickListener(deviceListFragment, popupWindow, deviceItem, 0));
                                imageView2.setOnClickListener(new PopupItemClickListener(deviceListFragment, popupWindow, deviceItem, 1));
                            }
                        }
                    }
                }
            }
            // The press counts as handled whenever a handler is set, even when no popup opened;
            // with no handler, false leaves the press unconsumed.
            handled = true;
        }
        return handled;
    }
}
