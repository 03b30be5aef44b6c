/*
 * Answers DiffUtil's two questions for the list adapters: areItemsTheSame says whether two entries
 * are one item, and areContentsTheSame, asked only for such pairs, says whether the row can skip
 * rebinding. Device rules key identity on mac and content on connection state plus name. Products
 * key identity on pid and never report a content change, and music items never match.
 */
package app.ui.list;

import com.selviro.seke.data.DeviceListItem;
import com.selviro.seke.data.MusicListItem;
import com.selviro.seke.data.ProductInfo;

import androidx.recyclerview.widget.DiffUtil;

/**
 * The diff rules depend on type. Types 0 and 1 compare DeviceListItem, 2 compares ProductInfo, and
 * any other value compares MusicListItem. The casts throw if the list holds a different class.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Chosen by the adapter at construction and read by every method here.
     */
    public final int type;

    public ItemDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                DeviceListItem homePageDeviceItem = (DeviceListItem) obj;
                DeviceListItem homePageDeviceItem2 = (DeviceListItem) obj2;
                return sameConnectionAndName(homePageDeviceItem, homePageDeviceItem2);
            case 1:
                DeviceListItem epDeviceItem = (DeviceListItem) obj;
                DeviceListItem epDeviceItem2 = (DeviceListItem) obj2;
                return sameConnectionAndName(epDeviceItem, epDeviceItem2);
            case 2:
                ProductInfo productInfo = (ProductInfo) obj;
                ProductInfo productInfo2 = (ProductInfo) obj2;
                // Products with the same pid always count as unchanged, so edits to their other
                // fields do not rebind their rows.
                return true;
            default:
                MusicListItem musicListData2 = (MusicListItem) obj;
                MusicListItem musicListData22 = (MusicListItem) obj2;
                return false;
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                DeviceListItem homePageDeviceItem = (DeviceListItem) obj;
                DeviceListItem homePageDeviceItem2 = (DeviceListItem) obj2;
                return sameMac(homePageDeviceItem, homePageDeviceItem2);
            case 1:
                DeviceListItem epDeviceItem = (DeviceListItem) obj;
                DeviceListItem epDeviceItem2 = (DeviceListItem) obj2;
                return sameMac(epDeviceItem, epDeviceItem2);
            case 2:
                return ((ProductInfo) obj).getPid().equals(((ProductInfo) obj2).getPid());
            default:
                MusicListItem musicListData2 = (MusicListItem) obj;
                MusicListItem musicListData22 = (MusicListItem) obj2;
                // Since no item ever matches, DiffUtil treats every music entry in a new list as
                // removed and inserted.
                return false;
        }
    }

    public final boolean sameConnectionAndName(DeviceListItem deviceItem, DeviceListItem deviceItem2) {
        switch (this.type) {
            case 0:
                // Both branches apply the same test of equal connection flags and equal names. For
                // example, two connected items named Speaker give true, while a connected and a
                // disconnected one give false.
                return deviceItem.isConnected() == deviceItem2.isConnected() && deviceItem.getDeviceName().equals(deviceItem2.getDeviceName());
            default:
                return deviceItem.isConnected() == deviceItem2.isConnected() && deviceItem.getDeviceName().equals(deviceItem2.getDeviceName());
        }
    }

    public final boolean sameMac(DeviceListItem deviceItem, DeviceListItem deviceItem2) {
        switch (this.type) {
            case 0:
                // A null mac on the first item gives false, so such an item never matches even
                // itself and is redrawn as new.
                return deviceItem.getMac() != null && deviceItem.getMac().equals(deviceItem2.getMac());
            default:
                return deviceItem.getMac() != null && deviceItem.getMac().equals(deviceItem2.getMac());
        }
    }
}
