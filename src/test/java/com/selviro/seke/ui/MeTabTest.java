/*
 * Tests the Me tab reached through splash and home. It shows the app version. Choosing the second
 * language on its wheel picker recreates the open screens in Chinese, and the recreated home is
 * read from the top of ActivityStack.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.seke.audio.R;
import com.selviro.lib.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import manager.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void meTabShowsTheVersionAndChineseRecreatesTheOpenScreens() {
        SpUtil.getInstance().putBoolean("is_agree_policy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Compared with an exact string, so any change to the app version makes this fail.
        assertEquals("1.0.0", ((TextView) home.findViewById(R.id.tv_app_version2)).getText().toString());

        home.findViewById(R.id.me_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // f2 is the ViewPager2 tag for the third page, the Me tab.
        Fragment me = home.getSupportFragmentManager().findFragmentByTag("f2");
        // The picker is taken as the first child fragment of the Me tab, so it must be the first
        // one added there.
        Dialog picker = ((DialogFragment) me.getChildFragmentManager().getFragments().get(0)).getDialog();
        ((OptionWheelLayout) picker.findViewById(R.id.wheel_option)).getWheelView().setDefaultPosition(1);
        picker.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The last entry in ActivityStack's list is taken as the newest activity, the recreated
        // home.
        HomeActivity recreated = (HomeActivity) ActivityStack.instance.activities.get(ActivityStack.instance.activities.size() - 1);
        assertNotSame(home, recreated);
        // Reading the string through the recreated activity shows its resources now use the
        // Chinese locale.
        assertEquals("语言", recreated.getString(R.string.language));
    }
}
