package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.devicescreen.DeviceFragment;
import app.devicescreen.DeviceListFragment;
import app.devicescreen.MeFragment;
import app.devicescreen.ServiceFragment;
import app.devicescreen.StoreFragment;

import java.util.ArrayList;

/**
 * The pages are, in order: device list, device, and me. The list built in the constructor gives
 * the page count; createFragment makes a new fragment each time the pager asks for a page.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {

    public final ArrayList fragments;

    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments = new ArrayList();
        DeviceFragment deviceFragment = new DeviceFragment();
        DeviceListFragment deviceListFragment = new DeviceListFragment();
        MeFragment meFragment = new MeFragment();
        ServiceFragment serviceFragment = new ServiceFragment();
        StoreFragment storeFragment = new StoreFragment();
        this.fragments.add(deviceListFragment);
        this.fragments.add(deviceFragment);
        this.fragments.add(meFragment);
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new DeviceListFragment();
            case 1:
                return new DeviceFragment();
            default:
                return new MeFragment();
        }
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
