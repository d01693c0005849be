/*
 * Robolectric tests of the tools menu opened from the home screen's first tab. For a group member,
 * each of the eight rows opens its web page or its own screen; for a user without a group, the
 * discount page shows the free-travel text and four rows only toast. The menu is measured and laid
 * out by hand so every row exists as a child that can be tapped by index.
 */
package com.norranor.home.tools;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.home.HomeActivity;
import com.norranor.home.addtax.AddTaxMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tools menu and content pages (JOBS.md 10).
 */
public class ToolsTest extends AppTest {

    /**
     * The toast expected for every entry that a user without a group cannot open.
     */
    private static final String NO_GROUP = "您未加入任何旅游团队!";

    /** The menu from the home screen's first tab, all eight rows laid out. */
    private static RecyclerView menu(HomeActivity home) {
        home.findViewById(R.id.ll_tab1).performClick();
        ToolsActivity tools = open(ToolsActivity.class, nextStarted(home, ToolsActivity.class));
        RecyclerView rv = (RecyclerView) tools.findViewById(R.id.rv_main);
        // Laying out at 720 by 4000 px binds all eight rows as children, so getChildAt(i) is row
        // i; a shorter height could leave the later rows unbound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv;
    }

    /** Taps row i; the page it opens, once its text has loaded. */
    private static String page(RecyclerView rv, int i) {
        rv.getChildAt(i).performClick();
        // The list's context is the ToolsActivity, and the intent it started carries the page
        // title.
        Intent intent = nextStarted((ToolsActivity) rv.getContext(), ToolsWebViewActivity.class);
        WebView wv = (WebView) open(ToolsWebViewActivity.class, intent).findViewById(R.id.wv_main);
        waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        // Title and HTML are joined so a single contains check can match either.
        return intent.getStringExtra("title") + shadowOf(wv).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void groupMemberOpensEveryEntry() {
        RecyclerView rv = menu(loggedInHome());
        ToolsActivity tools = (ToolsActivity) rv.getContext();
        assertEquals(8, rv.getChildCount());
        assertEquals("税单词典", ((TextView) rv.getChildAt(7).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page(rv, 0).contains("离境时海关盖章"));
        assertTrue(page(rv, 1).contains("团队打折信息"));
        assertTrue(page(rv, 2).contains("TG20240501 离境机场退税指导"));
        assertTrue(page(rv, 3).contains("TG20240501 团退税提示"));
        assertTrue(page(rv, 7).contains("Refund：退款"));
        // Rows 4 to 6 open screens of their own, not a web page.
        rv.getChildAt(4).performClick();
        nextStarted(tools, CalculatorActivity.class);
        rv.getChildAt(5).performClick();
        nextStarted(tools, AddTaxMainActivity.class);
        rv.getChildAt(6).performClick();
        nextStarted(tools, TaxServiceActivity.class);
    }

    @Test
    public void userWithoutGroupGetsFreeDiscountsAndIsToldElsewhere() {
        registerFreeUser("13900000701", "abc123");
        RecyclerView rv = menu(loggedInHome("13900000701", "abc123"));
        assertTrue(page(rv, 1).contains("自由行用户"));
        // Rows 2, 3, 5 and 7 are the group-only entries; the toast is reset each time so the check
        // sees this row's toast, and no activity may start.
        for (int i : new int[]{2, 3, 5, 7}) {
            ShadowToast.reset();
            rv.getChildAt(i).performClick();
            assertEquals(NO_GROUP, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf((ToolsActivity) rv.getContext()).getNextStartedActivity());
        }
    }
}
