/*
 * Tests that the home screen's bottom navigation and ViewPager2 follow each other in both
 * directions, and that back first returns to page 0 and then starts the launcher.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seke.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void bottomNavigationAndPagerStayInStepAndBackGoesHomeThenToTheLauncher() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView nav = home.findViewById(R.id.home_navigation);
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.action_mine);
        // The mine item maps to page 2, the third page.
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Page 1 maps back to the home item.
        assertEquals(R.id.action_home, nav.getSelectedItemId());
        home.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        home.onBackPressed();
        // Back on page 0 starts an intent with the home category.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
