/*
 * Opens the area picker and checks that it lists 15 entries, that typing "japan" in the search
 * field narrows it to one, and that tapping that entry finishes the activity with RESULT_OK and
 * "+81" in the "string" extra.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.seke.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AreaSelectTest {

    @Test
    public void searchNarrowsTheListAndTheTappedCodeIsReturned() {
        AreaSelectActivity activity = Robolectric.buildActivity(AreaSelectActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_area);
        // Fifteen rows before any search text is typed.
        assertEquals(15, list.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.et_search)).setText("japan");
        assertEquals(1, list.getAdapter().getCount());
        // Clicks position 0 of the filtered adapter, the only row left.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("+81", shadowOf(activity).getResultIntent().getStringExtra("string"));
    }
}
