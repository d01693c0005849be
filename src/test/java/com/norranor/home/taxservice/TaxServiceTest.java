/*
 * Robolectric tests that drive the tax-service screens end to end: the service list, the
 * automatic-quote flow from picking forms through payment to the order list, the manual-quote flow
 * from a written request to a stored order, the success screen's return home, and the error view
 * when no server answers. Helpers open the list and wait for its rows, create two uploaded forms
 * through the API, toggle list rows, and replay a payment by building PaymentActivity from the
 * intent PayActivity starts and feeding its result back. The assertions expect the server to
 * return two automatic services and one manual service.
 */
package com.norranor.home.taxservice;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.bean.ServiceListBean;
import com.norranor.home.HomeActivity;
import com.norranor.home.manager.MamagerMainActivity;
import com.norranor.home.tools.CheckMyTaxActivity;
import com.norranor.home.tools.TaxServiceActivity;
import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tax services, orders and payment (JOBS.md 20, 21, 22).
 */
public class TaxServiceTest extends AppTest {

    /**
     * The list arrives from a network call after the screen is created, so this returns only once
     * the manual section has rows; callers then read both sections.
     */
    private static TaxServiceMainActivity services() {
        TaxServiceMainActivity main = open(TaxServiceMainActivity.class);
        LinearLayout man = (LinearLayout) main.findViewById(R.id.ll_man);
        waitFor(() -> man.getChildCount() > 0);
        return main;
    }

    /**
     * The view with this id under parent must be a TextView, or the cast throws.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void servicesAreListedAndOpenTheirScreens() {
        // A freshly registered free user has joined no tour group, which is why tapping an
        // automatic service below only shows the no-group toast.
        registerFreeUser("13910100001", "123456");
        loggedInHome("13910100001", "123456");
        TaxServiceMainActivity main = services();
        LinearLayout auto = (LinearLayout) main.findViewById(R.id.ll_auto);
        assertEquals(2, auto.getChildCount());
        assertEquals("单张税单代办", text(auto.getChildAt(0), R.id.tv_title));
        // Each row shows its price in yuan in the gray field and in euro in the red field.
        assertEquals("￥50", text(auto.getChildAt(0), R.id.tv_gray_info));
        assertEquals("€6.5", text(auto.getChildAt(0), R.id.tv_red_info));
        // The section titles sit outside the two lists, so they are found from the decor view.
        assertEquals("自动报价", text(main.getWindow().getDecorView(), R.id.tv_auto_tilte));
        assertEquals("人工报价", text(main.getWindow().getDecorView(), R.id.tv_man_title));
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.ll_man)).getChildCount());

        main.findViewById(R.id.info_check_mytax).performClick();
        nextStarted(main, CheckMyTaxActivity.class);
        main.findViewById(R.id.title_right).performClick();
        nextStarted(main, TaxServiceActivity.class);
        // With no group, the tap shows a toast and starts nothing, which the next assertion
        // checks.
        auto.getChildAt(0).performClick();
        waitForToast("您未加入任何旅游团队!");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** Two forms of the logged-in user, made by the call the add-form steps make; the newest list first. */
    private static void twoForms() {
        // taxUploadPos is itself a JSON string passed as one parameter value, holding a single
        // upload entry.
        Map<String, Object> params = new HashMap<>();
        params.put("taxId", "3002");
        params.put("taxUploadPos", "{\"taxUploadParams\":[{\"imageUrl\":\"\",\"taxAreaId\":\"300201\",\"barCode\":\"42\"}]}");
        // The same params are posted twice, giving the user two forms; each call must answer
        // statusCode 200 or the test stops before any screen opens.
        for (int i = 0; i < 2; i++) {
            assertEquals("200", call("/api/ec/site/v1/taxUploads/add.htm", params).optString("statusCode"));
        }
    }

    private static void toggle(ListView list, int row) {
        // row is a laid-out child index, not an adapter position, so the list must already show
        // that many rows.
        list.getChildAt(row).findViewById(R.id.img_select).performClick();
        // The empty wait lets the looper run, so the click's effects, such as the new total, are
        // in place before the caller asserts.
        waitFor(() -> true);
    }

    /** Pays with the stand-in; the charge handed to Ping++. */
    private static JSONObject pay(PayActivity pay) throws Exception {
        // Older started activities are cleared so the wait below sees only the intent this click
        // produces.
        shadowOf(pay).clearNextStartedActivities();
        waitFor(() -> true); // butterknife takes the next click once the looper has run
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        // The payment screen is built from the exact intent PayActivity sent, and the result code
        // and data it sets go back through receiveResult, so PayActivity's onActivityResult runs
        // without any real payment.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        shadowOf(pay).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // The charge JSON travels in the intent under PaymentActivity's CHARGE extra; returning it
        // lets tests check its channel and amount.
        return new JSONObject(started.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
    }

    @Test
    public void automaticOrderIsChargedAndStaysUnpaid() throws Exception {
        // The default user is signed in here; unlike the free user above, tapping an automatic
        // service opens the form picker for this user.
        loggedInHome();
        twoForms();
        TaxServiceMainActivity main = services();
        ((LinearLayout) main.findViewById(R.id.ll_auto)).getChildAt(0).performClick();
        // nextStarted yields the intent the list started, and open builds the picker from it so
        // its extras carry over.
        AutoSelectTaxActivity select = open(AutoSelectTaxActivity.class, nextStarted(main, AutoSelectTaxActivity.class));
        ListView forms = (ListView) select.findViewById(R.id.lv_list);
        // At least two rows must be laid out because toggle addresses rows by child index.
        waitFor(() -> forms.getChildCount() >= 2);
        // Paying with nothing selected must only toast.
        select.findViewById(R.id.tv_pay).performClick();
        waitForToast("请选择商品");
        TextView price = (TextView) select.findViewById(R.id.tv_price);
        toggle(forms, 0);
        toggle(forms, 1);
        // Each form costs 50, so selecting both shows ￥100.0 and deselecting the first leaves
        // ￥50.0; the total is shown with one decimal.
        assertEquals("￥100.0", price.getText().toString());
        toggle(forms, 0);
        assertEquals("￥50.0", price.getText().toString());
        select.findViewById(R.id.tv_pay).performClick();
        // With a selection, paying starts PayActivity and finishes the picker.
        waitFor(select::isFinishing);

        Intent toPay = nextStarted(select, PayActivity.class);
        PayActivity pay = open(PayActivity.class, toPay);
        assertEquals("￥50.0", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        waitForToast("请选择支付方式!");
        // The wx image selects the channel that the charge later reports as wx.
        pay.findViewById(R.id.img_wxpay).performClick();
        JSONObject charge = pay(pay);
        assertEquals("wx", charge.getString("channel"));
        // The amount is in the smallest currency unit: ￥50.0 becomes 5000.
        assertEquals(5000, charge.getInt("amount"));
        // payResult holds fail here, so the replayed payment fails and the order stays unpaid.
        waitForToast("支付失败");

        // Orders are reached through the manager screen's service tab, whose second page holds
        // them.
        MamagerMainActivity manager = open(MamagerMainActivity.class);
        manager.findViewById(R.id.tv_service).performClick();
        waitFor(() -> true);
        ViewPager pages = (ViewPager) manager.findViewById(R.id.vp_main);
        // The view is read from getItem(1), so the adapter must hand back the fragment that was
        // attached and laid out; a fresh, unattached one would have no view.
        View orders = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        ((TabLayout) orders.findViewById(R.id.tab)).getTabAt(1).select();
        ViewPager tabs = (ViewPager) orders.findViewById(R.id.vp_main);
        ListView waiting = (ListView) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView().findViewById(R.id.lv_list);
        waitFor(() -> waiting.getCount() > 0);
        ServiceListBean row = (ServiceListBean) waiting.getItemAtPosition(0);
        // The first row must be the order just made: its id matches the id extra passed to
        // PayActivity, and its status is still create after the failed payment.
        assertEquals(toPay.getStringExtra("id"), row.getSoEntityId());
        assertEquals("create", row.getStatus());

        // payResult is static, so it is set on null; success changes what the next replay returns,
        // and the finally block puts fail back so later tests see the failing value.
        Field result = PaymentActivity.class.getDeclaredField("payResult");
        result.setAccessible(true);
        result.set(null, "success");
        try {
            pay(pay);
        } finally {
            result.set(null, "fail");
        }
        // A successful payment makes PayActivity open the success screen.
        nextStarted(pay, PaySuccessActivity.class);
    }

    @Test
    public void manualOrderIsSubmitted() throws Exception {
        loggedInHome();
        twoForms();
        TaxServiceMainActivity main = services();
        ((LinearLayout) main.findViewById(R.id.ll_man)).getChildAt(0).performClick();
        TaxAssistantActivity assistant = open(TaxAssistantActivity.class, nextStarted(main, TaxAssistantActivity.class));
        // Submitting with empty content must toast and stay on the screen.
        assistant.findViewById(R.id.btn_submit).performClick();
        waitForToast("内容不能为空!");
        ((EditText) assistant.findViewById(R.id.et_content)).setText("三国税单");
        assistant.findViewById(R.id.btn_submit).performClick();

        ManualSelectTaxActivity select = open(ManualSelectTaxActivity.class, nextStarted(assistant, ManualSelectTaxActivity.class));
        ListView forms = (ListView) select.findViewById(R.id.lv_list);
        waitFor(() -> forms.getChildCount() >= 2);
        // Only the second form is selected for the manual order.
        toggle(forms, 1);
        // Cleared first so the wait below reacts only to the start the submit causes.
        shadowOf(select).clearNextStartedActivities();
        select.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);

        PaySuccessActivity done = open(PaySuccessActivity.class, nextStarted(select, PaySuccessActivity.class));
        // The shared success screen shows the submit wording for a manual order.
        assertEquals("提交成功", text(done.getWindow().getDecorView(), R.id.title_center_txt));
        assertEquals("提交成功，正在审核中...", text(done.getWindow().getDecorView(), R.id.tv_tip));
        // The screen finishes itself after its delay and starts HomeActivity, checked next.
        waitFor(done::isFinishing); // home again after 2 s
        nextStarted(done, HomeActivity.class);

        // The order is then read back from the server: the first item with status handleing must
        // carry the written description and the manual service's name.
        Map<String, Object> params = new HashMap<>();
        params.put("status", "handleing");
        JSONObject row = call("/api/ec/site/v1/soEntityItems/list.htm", params).optJSONArray("soEntityItemPos").optJSONObject(0);
        assertEquals("三国税单", row.optString("desc"));
        assertEquals("复杂税单人工处理", row.optString("serverName"));
        // The request body the app sent is taken from its log output under the tag =======; the
        // last entry is taken as the order submission, and its totalPrice must equal the stored
        // one exactly, with delta 0.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("=======");
        JSONObject order = new JSONObject(sent.get(sent.size() - 1).msg).getJSONObject("soEntityParamsView");
        assertEquals(row.optDouble("totalPrice"), order.getDouble("totalPrice"), 0);
    }

    @Test
    public void backLeavesForHomeOnce() {
        PaySuccessActivity done = open(PaySuccessActivity.class);
        // Waiting 2.5 s also lets the screen's delayed return home run, so the last assertion
        // checks that back and that timer together start HomeActivity only once.
        done.onBackPressed();
        long end = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > end);
        nextStarted(done, HomeActivity.class);
        assertEquals(null, shadowOf(done).getNextStartedActivity());
    }

    @Test
    public void anEmptyListIsAskedForOnce() throws Exception {
        // Reuses the tools package helper: a server answering an empty list must see exactly one
        // request, so the empty answer is not retried.
        assertEquals(1, com.norranor.home.tools.TaxServiceTest.callsAnswered(TaxServiceMainActivity.class,
                "{\"statusCode\":\"200\",\"taxServerTypePos\":[]}"));
    }

    @Test
    public void aFailedFormListShowsTheErrorView() {
        Contonts.BASE_URL = "http://127.0.0.1:1/secu-tax";  // no server there; App.onCreate sets it back for the next test
        // Both form pickers load their forms on creation; with the request failing, each must show
        // its error button.
        View auto = open(AutoSelectTaxActivity.class).findViewById(R.id.buttonError);
        waitFor(() -> auto.isShown());
        View manual = open(ManualSelectTaxActivity.class).findViewById(R.id.buttonError);
        waitFor(() -> manual.isShown());
    }
}
