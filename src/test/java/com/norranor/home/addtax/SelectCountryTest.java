package com.norranor.home.addtax;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Pick countries (JOBS.md 16): preselected ids ticked, taps toggle, at most 15.
 */
public class SelectCountryTest extends AppTest {

    private static boolean ticked(ListView list, int i) {
        return list.getAdapter().getView(i, null, list).findViewById(R.id.img_select).isSelected();
    }

    private static void tap(ListView list, int i) {
        list.getAdapter().getView(i, null, list).performClick();
    }

    @Test
    public void preselectedAreTickedAndTheSixteenthIsRefused() {
        Intent intent = new Intent(context(), SelectCountryActivity.class)
                .putExtra("className", "AddTaxMainActivity").putExtra("ids", "1001, 1003");
        ListView list = (ListView) open(SelectCountryActivity.class, intent).findViewById(R.id.lv_main);
        waitFor(() -> list.getAdapter().getCount() >= 16);
        assertEquals("法国", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("[true, false, true]", "[" + ticked(list, 0) + ", " + ticked(list, 1) + ", " + ticked(list, 2) + "]");

        tap(list, 0);
        assertEquals(false, ticked(list, 0));
        tap(list, 0);
        assertEquals(true, ticked(list, 0));

        for (int i = 3; i < 16; i++) {
            tap(list, i);    // the 13 more make 15
        }
        assertNull(ShadowDialog.getLatestDialog());
        tap(list, 1);
        assertEquals(false, ticked(list, 1));
        assertEquals("主要途径国家上限只能为15个哦!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.public_dialog_content)).getText().toString());
    }
}
