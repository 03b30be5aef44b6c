/*
 * Holds a tabbed screen's root, bottom navigation bar and ViewPager2 pager, and returns the root
 * from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainTabsBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final ViewPager2 pager;
    public final BottomNavigationView bottomNav;
    /**
     * The navigation bar comes before the pager in the arguments, the reverse of field order.
     */
    public MainTabsBinding(ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView, ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.bottomNav = bottomNavigationView;
        this.pager = viewPager2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
