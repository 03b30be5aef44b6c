/*
 * Keeps the bottom navigation in step with ViewPager2 swipes by checking the menu item that
 * matches the selected page.
 */
package app.listeners;

import android.view.Menu;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.MainTabsBinding;
import com.seke.audio.R;
import com.selviro.seke.ui.HomeActivity;

public final class HomePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HomeActivity activity;

    public HomePageChangeCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        Menu menu = ((MainTabsBinding) activity.binding).bottomNav.getMenu();
        // Pages 0 and 1 both belong to the home tab and page 2 to the mine tab; any other position
        // leaves the checked item unchanged.
        switch (position) {
            case 0:
            case 1:
                menu.findItem(R.id.action_home).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.action_mine).setChecked(true);
                break;
        }

    }
}
