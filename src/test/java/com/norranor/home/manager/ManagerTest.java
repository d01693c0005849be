/*
 * Tests the manager screens against the server: the paged list of my forms, a form's detail in
 * TaxListDetailActivity and its four numbered variants, orders filtered by status, order tabs
 * after a recreate, and the error view when the server cannot be reached. Forms and orders are
 * created directly through the API calls the app's own screens make, and then the screens are
 * opened and read. The data tests each register a fresh user first, and their expected counts
 * assume that user owns nothing else. text() flattens a view tree into its visible text, so whole
 * sections can be checked with contains.
 */
package com.norranor.home.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.util.ImageShowActivity;
import com.norranor.core.view.refresh.RefreshView;
import com.norranor.home.HomeActivity;
import com.norranor.home.manager.taxservice.TabsPagerAdapter;
import com.norranor.home.manager.taxlist.TaxListDetailActivity;
import com.norranor.home.manager.taxlist.TaxListDetailActivity1;
import com.norranor.home.manager.taxlist.TaxListDetailActivity2;
import com.norranor.home.manager.taxlist.TaxListDetailActivity3;
import com.norranor.home.manager.taxlist.TaxListDetailActivity4;
import com.norranor.home.taxservice.PayActivity;
import com.norranor.home.tools.CheckMyTaxActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manager screens: my tax forms, a form's detail, my orders (JOBS.md 17, 18, 19).
 */
public class ManagerTest extends AppTest {

    /** A form made through the call AddTaxStepsActivity makes, with these uploads (JSON objects); its id. */
    private static String addForm(String taxId, String uploads) {
        // cateId and groupId are sent empty. taxUploadPos wraps the given upload objects, so an
        // empty string makes a form with no photos.
        Map<String, Object> p = new HashMap<>();
        p.put("cateId", "");
        p.put("groupId", "");
        p.put("taxId", taxId);
        p.put("taxUploadPos", "{\"taxUploadParams\":[" + uploads + "]}");
        JSONObject a = call("/api/ec/site/v1/taxUploads/add.htm", p);
        // Fails here if the server refuses the form, rather than later in a screen check.
        assertEquals("200", a.optString("statusCode"));
        return a.optString("id");
    }

    /** The texts of the visible text views under a view, in order. */
    private static String text(View v) {
        // Subtrees that are hidden or gone add nothing, so fields the screen hides do not show up
        // in the text.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        // The instanceof test in the loop condition ends the walk at leaves that are neither text
        // views nor groups. Texts are joined without separators, so a label and its value read as
        // one string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * The same three-event gesture as in RefreshViewTest. Pulling down refreshes, and dragging up
     * at the end of the list loads the next page.
     */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).isShown();
    }

    @Test
    public void myFormsPageByPage() {
        registerFreeUser("13919170017", "123456");
        HomeActivity home = loggedInHome("13919170017", "123456");
        home.findViewById(R.id.ll_tab3).performClick();
        MamagerMainActivity m = open(MamagerMainActivity.class, nextStarted(home, MamagerMainActivity.class));
        ViewPager pages = (ViewPager) m.findViewById(R.id.vp_main);
        // Page 0 of the pager is the form list. Its view is taken straight from the adapter's
        // item.
        View page = ((TabsPagerAdapter) pages.getAdapter()).getItem(0).getView();
        // The new user has no forms yet, so the empty view comes first.
        waitFor(() -> shown(page, R.id.buttonEmpty));
        // Eleven forms give a full first page of 10 with one left over. The form added below makes
        // 12.
        for (int i = 0; i < 11; i++) {
            addForm("3002", "");
        }
        // The empty view's button asks again, and the loading view shows until the answer arrives.
        page.findViewById(R.id.buttonEmpty).performClick();
        assertTrue(shown(page, R.id.buttonLoading));
        ListView list = (ListView) page.findViewById(R.id.lv_list);
        waitFor(() -> list.getCount() == 10);

        // This form is added after the list has loaded, so only a refresh brings it to the top.
        String newest = addForm("3005", "");
        RefreshView rv = (RefreshView) page.findViewById(R.id.rv_main);
        drag(rv, 100, 400);  // pull down: the first page again, newest first
        // The first row's description comes from template 3005, which marks the refreshed first
        // page.
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString().contains("Premier"));
        list.getChildAt(0).performClick();
        assertEquals(newest, nextStarted(m, TaxListDetailActivity.class).getStringExtra("id"));

        // The list is scrolled until it cannot move further down, so the upward drag counts as
        // load-more. The 2 remaining forms make 12.
        list.setSelection(9);
        waitFor(() -> !list.canScrollVertically(1));
        drag(rv, 400, 100);  // at the end: the next page, a short one
        waitFor(() -> list.getCount() == 12);

        // tv_service and tv_list switch the pager between the orders page and the forms page.
        m.findViewById(R.id.tv_service).performClick();
        waitFor(() -> pages.getCurrentItem() == 1);  // lets the debounced clicks in again
        m.findViewById(R.id.tv_list).performClick();
        assertEquals(0, pages.getCurrentItem());

        // The active network is cleared for this pull only, and restored before the retry.
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        list.setSelection(0);
        // Back at the top, so the downward drag counts as a refresh.
        waitFor(() -> !list.canScrollVertically(-1));
        drag(rv, 100, 400);  // offline: the error view
        assertTrue(shown(page, R.id.buttonError));
        shadowOf(cm).setActiveNetworkInfo(online);
        page.findViewById(R.id.buttonError).performClick();
        assertTrue(shown(page, R.id.buttonLoading));
        // With the network back, the error button asks again and ends with the first 10 rows
        // shown.
        waitFor(() -> list.isShown() && list.getCount() == 10);
    }

    @Test
    public void formDetailWithPhotos() throws Exception {
        registerFreeUser("13919170018", "123456");
        loggedInHome("13919170018", "123456");
        Map<String, Object> p = new HashMap<>();
        // The uploaded bytes are the Base64 of the text 'jpeg'. Only the imageUrl that comes back
        // is used.
        p.put("image", Base64.encodeToString("jpeg".getBytes(), Base64.NO_WRAP));
        p.put("suffix", "jpg");
        String url = call("/api/biz/gl/upload/upLoadImages.htm", p).getString("imageUrl");
        // Two uploads share one image: area 300102 has a bar code and 300103 has an empty one. The
        // detail then shows that code and lists two kinds of photo as missing.
        String id = addForm("3001", "{\"imageUrl\":\"" + url + "\",\"taxAreaId\":\"300102\",\"barCode\":\"4006381333931\"},"
                + "{\"imageUrl\":\"" + url + "\",\"taxAreaId\":\"300103\",\"barCode\":\"\"}");

        CheckMyTaxActivity forms = open(CheckMyTaxActivity.class);
        ListView list = (ListView) forms.findViewById(R.id.lv_list);
        // This user owns only this form, so the list has one row.
        waitFor(() -> list.getCount() == 1);
        list.getChildAt(0).performClick();
        TaxListDetailActivity d = open(TaxListDetailActivity.class, nextStarted(forms, TaxListDetailActivity.class));
        waitFor(() -> d.findViewById(R.id.ll_main).isShown());
        assertEquals("缺少照片：护照信息、购物小票", ((TextView) d.findViewById(R.id.tv_error)).getText().toString());
        assertEquals("4006381333931", ((TextView) d.findViewById(R.id.tv_scanCode)).getText().toString());
        String person = text(d.findViewById(R.id.ll_personal));
        assertTrue(person, person.contains("赵云") && person.contains("G13919170018"));
        String goods = text(d.findViewById(R.id.ll_goods));
        assertTrue(goods, goods.contains("数        量:1增") && goods.contains("退税金额率:12.0%"));
        String shop = text(d.findViewById(R.id.ll_shop));
        assertTrue(shop, shop.contains("国        家:法国") && shop.contains("商家名称:环球蓝联 Global Blue"));
        // The first photo opens the viewer with BASE_IMG_URL followed by the stored path.
        ViewGroup photos = (ViewGroup) d.findViewById(R.id.ll_photos_1);
        assertTrue(photos.getChildAt(1).isShown());
        photos.getChildAt(0).performClick();
        assertEquals(Contonts.BASE_IMG_URL + url, nextStarted(d, ImageShowActivity.class).getStringExtra("url"));

        // Each numbered variant is opened directly with the form id. Each must show the same code,
        // missing-photo text and photo link as the main detail.
        for (Class<? extends Activity> c : Arrays.asList(TaxListDetailActivity1.class, TaxListDetailActivity2.class,
                TaxListDetailActivity3.class, TaxListDetailActivity4.class)) {
            Activity a = open(c, new Intent(context(), c).putExtra("id", id));
            waitFor(() -> a.findViewById(R.id.ll_main).isShown());
            assertEquals(c.getName(), "4006381333931", ((TextView) a.findViewById(R.id.tv_scanCode)).getText().toString());
            assertEquals(c.getName(), "缺少照片：护照信息、购物小票", ((TextView) a.findViewById(R.id.tv_error)).getText().toString());
            ViewGroup row = (ViewGroup) a.findViewById(R.id.ll_photos_1);
            assertTrue(c.getName(), row.getChildAt(1).isShown());
            row.getChildAt(0).performClick();
            assertEquals(Contonts.BASE_IMG_URL + url, nextStarted(a, ImageShowActivity.class).getStringExtra("url"));
        }
    }

    /** An order made through the call AutoSelectTaxActivity / ManualSelectTaxActivity make; its id. */
    private static String addOrder(String serviceId, String typeId, double price, String... formIds) throws Exception {
        // One item is added per form id, joined by commas. totalPrice is price times the count, so
        // 50 for two forms gives 100.0, and 0 for one form gives 0.0.
        StringBuilder items = new StringBuilder();
        for (String id : formIds) {
            items.append(items.length() == 0 ? "" : ",").append("{\"price\":\"" + price + "\",\"taxUploadListId\":\"" + id + "\"}");
        }
        Map<String, Object> p = new HashMap<>();
        p.put("allEntitys", "{\"soEntityItemParamsViews\":[" + items + "],\"soEntityParamsView\":{\"groupId\":\"\",\"amount\":"
                + formIds.length + ",\"taxServerId\":\"" + serviceId + "\",\"taxServerTypeId\":\"" + typeId
                + "\",\"totalPrice\":\"" + price * formIds.length + "\",\"describe\":\"\"}}");
        return call("/api/ec/site/v1/soEntitys/add.htm", p).getJSONObject("soEntityView").getString("id");
    }

    @Test
    public void myOrdersByStatus() throws Exception {
        registerFreeUser("13919170019", "123456");
        HomeActivity home = loggedInHome("13919170019", "123456");
        // An order for two forms at 50 each waits for payment. A free order for one form is
        // expected on the in-progress tab.
        String paid = addOrder("5001", "1", 50, addForm("3002", ""), addForm("3002", ""));
        addOrder("5003", "2", 0, addForm("3005", ""));

        home.findViewById(R.id.ll_tab3).performClick();
        MamagerMainActivity m = open(MamagerMainActivity.class, nextStarted(home, MamagerMainActivity.class));
        m.findViewById(R.id.tv_service).performClick();
        Fragment orders = ((TabsPagerAdapter) ((ViewPager) m.findViewById(R.id.vp_main)).getAdapter()).getItem(1);
        TabLayout tabs = (TabLayout) orders.getView().findViewById(R.id.tab);
        ViewPager pages = (ViewPager) orders.getView().findViewById(R.id.vp_main);
        // Row counts per status tab, in tab order. An expected 0 also needs the empty view to
        // show, so a list that has not loaded is not taken for an empty one.
        int[] counts = {3, 2, 1, 0};
        for (int i = 0; i < 4; i++) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            // The TabLayout's first child holds the tab views, and clicking the i-th one selects
            // that status.
            View page = ((TabsPagerAdapter) pages.getAdapter()).getItem(i).getView();
            ListView list = (ListView) page.findViewById(R.id.lv_list);
            int n = counts[i];
            waitFor(() -> list.getCount() == n && (n > 0 || page.findViewById(R.id.buttonEmpty).isShown()));
        }
        assertEquals("[全部, 待付款, 处理中, 已完成]", Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(),
                tabs.getTabAt(2).getText(), tabs.getTabAt(3).getText()).toString());

        // A row being handled offers confirm but not pay.
        View handling = ((ListView) ((TabsPagerAdapter) pages.getAdapter()).getItem(2).getView().findViewById(R.id.lv_list)).getChildAt(0);
        assertTrue(handling.findViewById(R.id.tv_confirm).isShown());
        assertFalse(handling.findViewById(R.id.tv_pay).isShown());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Back on the unpaid tab, its row offers pay, and its sum is the order total of 100.0.
        View row = ((ListView) ((TabsPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.lv_list)).getChildAt(0);
        assertTrue(row.findViewById(R.id.tv_pay).isShown());
        assertFalse(row.findViewById(R.id.tv_confirm).isShown());
        assertEquals("\t合计:￥100.0", ((TextView) row.findViewById(R.id.tv_sum)).getText().toString());
        row.findViewById(R.id.tv_pay).performClick();
        // Paying opens PayActivity with the order's id, and the total shows as the price.
        Intent pay = nextStarted(m, PayActivity.class);
        assertEquals(paid, pay.getStringExtra("id"));
        assertEquals("￥100.0", ((TextView) open(PayActivity.class, pay).findViewById(R.id.tv_price)).getText().toString());

        row.findViewById(R.id.ll_detail).performClick();
        TaxListDetailActivity d = open(TaxListDetailActivity.class, nextStarted(m, TaxListDetailActivity.class));
        waitFor(() -> d.findViewById(R.id.ll_main).isShown());
        // The service section's texts are joined without separators, which is why the expected
        // value reads as one run.
        assertEquals("自动报价:单张税单代办待付款€100.0￥50.0", text(d.findViewById(R.id.ll_service)));
    }

    @Test
    public void anOrderTabKeepsItsStatusWhenTheScreenIsRecreated() throws Exception {
        registerFreeUser("13919170021", "123456");
        loggedInHome("13919170021", "123456");
        addOrder("5001", "1", 50, addForm("3002", ""));  // waiting for payment
        addOrder("5003", "2", 0, addForm("3005", ""));   // being handled
        ActivityController<MamagerMainActivity> c = Robolectric.buildActivity(MamagerMainActivity.class).setup();
        // Building the activity with setup and then recreating it rebuilds it as on a
        // configuration change.
        c.recreate();  // as after a rotation: the fragments come back through their empty constructors
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>. Both
        // pagers use vp_main, so one tag finds the orders page in the activity's manager and its
        // unpaid tab in the child manager.
        String tab1 = "android:switcher:" + R.id.vp_main + ":1";
        Fragment orders = c.get().getSupportFragmentManager().findFragmentByTag(tab1);
        ListView unpaid = (ListView) orders.getChildFragmentManager().findFragmentByTag(tab1).getView().findViewById(R.id.lv_list);
        waitFor(() -> unpaid.getCount() > 0);
        // Exactly one row on the unpaid tab shows that the status filter survived the recreate,
        // with the free order left out.
        assertEquals(1, unpaid.getCount());
    }

    @Test
    public void aFailedFirstPageShowsTheErrorView() {
        loggedInHome();
        Contonts.BASE_URL = "http://127.0.0.1:1/secu-tax";  // no server there; App.onCreate sets it back for the next test
        MamagerMainActivity m = open(MamagerMainActivity.class);
        TabsPagerAdapter pages = (TabsPagerAdapter) ((ViewPager) m.findViewById(R.id.vp_main)).getAdapter();
        View forms = pages.getItem(0).getView();
        // The first orders tab, reached through the nested pager, must show its error view as
        // well.
        View orders = ((TabsPagerAdapter) ((ViewPager) pages.getItem(1).getView().findViewById(R.id.vp_main)).getAdapter()).getItem(0).getView();
        waitFor(() -> shown(forms, R.id.buttonError) && shown(orders, R.id.buttonError));
    }
}
