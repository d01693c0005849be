/*
 * Robolectric test of the refund calculator that walks the validation toasts in order, picks a
 * country and then a company from popup lists, and checks the refund figures for one amount. Each
 * click is followed by idling the main looper, and each pick waits until OkHttp has no running or
 * queued calls, so data a later step needs has arrived.
 */
package com.norranor.home.tools;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.norranor.AppTest;
import com.norranor.R;

import org.junit.Test;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Refund calculator (JOBS.md 11).
 */
public class CalculatorTest extends AppTest {

    /**
     * Set by the test before any helper runs; every helper reads its views from it.
     */
    private CalculatorActivity calc;

    private void click(int id) {
        calc.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, such as a toast, before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs until every call made so far has been answered. */
    private static void answered() {
        // Running and queued calls on the shared dispatcher are both counted, so a call enqueued
        // but not yet started keeps the wait going.
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
    }

    /** Opens the popup of a row, checks its size and first entries, and picks one. */
    private void pick(int row, int index, int count, String... entries) {
        click(row);
        // The picker is the latest popup window the application has shown, and its adapter is
        // checked directly.
        ListAdapter list = ((ListView) shadowOf(calc.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_list)).getAdapter();
        assertEquals(count, list.getCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], list.getItem(i));
        }
        // getView with no convert view builds a fresh row for index, and clicking it makes the
        // pick; the wait that follows lets a request the pick starts, such as loading companies,
        // finish.
        list.getView(index, null, null).performClick();
        answered();
    }

    private String text(int row) {
        return ((TextView) calc.findViewById(row).findViewById(R.id.tv_center_r)).getText().toString();
    }

    @Test
    public void countryCompanyAndAmountGiveTheRefunds() {
        calc = open(CalculatorActivity.class);
        // The country list is fetched on opening, so calls must settle first.
        answered();
        click(R.id.btn_calculat);
        waitForToast("请选择退税国家!");
        click(R.id.info_company);
        waitForToast("请先选择国家!");
        // A company cannot be chosen before a country, so the country comes first from 16 entries.
        pick(R.id.info_country, 0, 16, "法国", "德国", "意大利");
        click(R.id.btn_calculat);
        waitForToast("请选择退税公司!");
        pick(R.id.info_company, 1, 2, "环球蓝联 Global Blue", "Planet 退税");
        click(R.id.btn_calculat);
        waitForToast("请输入退税金额!");
        EditText amount = (EditText) calc.findViewById(R.id.et_consume);
        amount.setText("0");
        click(R.id.btn_calculat);
        waitForToast("消费金额不能小于等于0");
        // A lone dot counts as no amount, not as zero.
        amount.setText(".");
        click(R.id.btn_calculat);
        waitForToast("请输入退税金额!");

        amount.setText("200");
        click(R.id.btn_calculat);
        // For 200, the black figure equals the info_secutax row, 24.00€, which is 12% of 200; the
        // gray line gives 187.20 yuan, a rate of 7.8 to the euro.
        assertEquals("24.00€", ((TextView) calc.findViewById(R.id.tv_drawback_black)).getText().toString());
        assertEquals(" = 187.20人民币", ((TextView) calc.findViewById(R.id.tv_drawback_gray)).getText().toString());
        assertEquals("21.60€", text(R.id.info_airport));
        assertEquals("23.00€", text(R.id.info_credit));
        assertEquals("19.20€", text(R.id.info_internal));
        assertEquals("24.00€", text(R.id.info_secutax));
    }
}
