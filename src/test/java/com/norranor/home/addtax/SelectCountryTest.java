/*
 * Opens the country picker with two ids already chosen. It then checks the ticks, toggling, the
 * 15-country limit and the result handed back. Rows are read and clicked through fresh adapter
 * views, so the ticks show the adapter's own selection state rather than recycled list rows.
 */
package com.norranor.home.addtax;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pick countries (JOBS.md 16): preselected ids ticked, taps toggle, at most 15, the choice handed back.
 */
public class SelectCountryTest extends AppTest {

    private static boolean ticked(ListView list, int i) {
        return list.getAdapter().getView(i, null, list).findViewById(R.id.img_select).isSelected();
    }

    private static void tap(ListView list, int i) {
        list.getAdapter().getView(i, null, list).performClick();
    }

    @Test
    public void preselectedAreTickedTheSixteenthIsRefusedAndTheChoiceGoesBack() {
        Intent intent = new Intent(context(), SelectCountryActivity.class)
                .putExtra("className", "AddTaxMainActivity").putExtra("ids", "1001, 1003");
        SelectCountryActivity screen = open(SelectCountryActivity.class, intent);
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        // At least 16 rows are needed so that a sixteenth choice can be tried.
        waitFor(() -> list.getAdapter().getCount() >= 16);
        assertEquals("法国", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("[true, false, true]", "[" + ticked(list, 0) + ", " + ticked(list, 1) + ", " + ticked(list, 2) + "]");

        tap(list, 0);
        assertEquals(false, ticked(list, 0));
        tap(list, 0);
        assertEquals(true, ticked(list, 0));

        // Rows 3 to 15 join rows 0 and 2 without the limit dialog appearing.
        for (int i = 3; i < 16; i++) {
            tap(list, i);    // the 13 more make 15
        }
        assertNull(ShadowDialog.getLatestDialog());
        // Row 1 would be the sixteenth, so it stays unticked and the limit dialog shows.
        tap(list, 1);
        assertEquals(false, ticked(list, 1));
        assertEquals("主要途径国家上限只能为15个哦!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.public_dialog_content)).getText().toString());

        screen.findViewById(R.id.btn_next).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The ids come back in list order, joined by bare commas. The names are the first three,
        // each followed by a tab, and then an ellipsis.
        assertEquals("1001,1003,1004,1005,1006,1007,1008,1009,1010,1011,1012,1013,1014,1015,1016", result.getStringExtra("ids"));
        assertEquals("法国\t意大利\t西班牙\t...", result.getStringExtra("names"));
    }
}
