/*
 * Robolectric tests of the service introduction screen and the service web page: the two sections
 * and their rows, the HTML shown when a section title or a row is tapped, and the page loaded for
 * each type. callsAnswered is public and is also used from the taxservice package; it points the
 * app at a local JDK HttpServer that gives one fixed body for every path, counts the requests, and
 * restores the base URL and stops the server in a finally block.
 */
package com.norranor.home.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service introduction and the service web page (JOBS.md 12, 13).
 */
public class TaxServiceTest extends AppTest {

    private static String title(View v) {
        return ((TextView) v.findViewById(R.id.tv_black_title)).getText().toString();
    }

    /** Taps v and returns the HTML the detail page it opens shows. */
    private static String detail(TaxServiceActivity services, View v) {
        v.performClick();
        // The HTML is read at once without waiting, so the detail page must load it while it is
        // being created.
        ToolsWebViewActivity page = open(ToolsWebViewActivity.class, nextStarted(services, ToolsWebViewActivity.class));
        return shadowOf((WebView) page.findViewById(R.id.wv_main)).getLastLoadDataWithBaseURL().data;
    }

    /** The page TaxServiceWebViewActivity shows for a type, once loaded. */
    private static String typePage(String type) {
        TaxServiceWebViewActivity page = open(TaxServiceWebViewActivity.class,
                new Intent(context(), TaxServiceWebViewActivity.class)
                        .putExtra("title", "详情").putExtra("type", type));
        WebView wv = (WebView) page.findViewById(R.id.wv_main);
        // This page loads its text later, so the test waits for the first loadDataWithBaseURL
        // call.
        waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        return shadowOf(wv).getLastLoadDataWithBaseURL().data;
    }

    /** Opens screen against a server that answers every call with body; the calls it got in half a second. */
    public static int callsAnswered(Class<? extends Activity> screen, String body) throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Port 0 lets the OS pick a free loopback port, read back below for the base URL; backlog
        // 0 takes the system default.
        HttpServer stub = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        stub.createContext("/", ex -> {
            calls.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Every path gets status 200 with the body's UTF-8 byte length as its length, and
            // closing the exchange ends the response.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        stub.start();
        // BASE_URL is a static field, so its value is kept and put back in finally even if opening
        // the screen throws.
        String real = Contonts.BASE_URL;
        Contonts.BASE_URL = "http://127.0.0.1:" + stub.getAddress().getPort();
        try {
            open(screen);
            // The first request shows the screen asked; the further 500 ms gives any repeat time
            // to arrive before the count is returned.
            waitFor(() -> calls.get() > 0);
            long end = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > end);
            return calls.get();
        } finally {
            Contonts.BASE_URL = real;
            stub.stop(0);
        }
    }

    @Test
    public void anEmptyListIsAskedForOnce() throws Exception {
        // An empty list with status 200 must be asked for only once.
        assertEquals(1, callsAnswered(TaxServiceActivity.class, "{\"statusCode\":\"200\",\"taxServerTypePos\":[]}"));
    }

    @Test
    public void listsAutomaticAndManualServicesWithTheirDetails() {
        TaxServiceActivity services = open(TaxServiceActivity.class);
        TextView auto = (TextView) services.findViewById(R.id.tv_autoTilte);
        TextView manual = (TextView) services.findViewById(R.id.tv_manTitle);
        LinearLayout autoList = (LinearLayout) services.findViewById(R.id.ll_auto);
        LinearLayout manList = (LinearLayout) services.findViewById(R.id.ll_man);
        // The manual title turns visible once the list has loaded, so its visibility is the signal
        // to check the rest.
        waitFor(() -> manual.getVisibility() == View.VISIBLE);
        assertEquals("自动报价", auto.getText().toString());
        assertEquals("人工报价", manual.getText().toString());
        assertEquals(2, autoList.getChildCount());
        assertEquals("单张税单代办", title(autoList.getChildAt(0)));
        assertEquals("加急税单代办", title(autoList.getChildAt(1)));
        assertEquals(1, manList.getChildCount());
        assertEquals("复杂税单人工处理", title(manList.getChildAt(0)));

        // Tapping the manual section title, not one of its rows, opens the manual service's text.
        assertEquals("<p>描述您的需求，客服审核税单后给出报价。</p>", detail(services, manual));
        assertEquals("<p>每张税单 ￥80，48 小时内递交。</p>", detail(services, autoList.getChildAt(1)));
    }

    @Test
    public void servicePageShowsTheGroupsTextOrAirportGuide() {
        loggedInHome();
        // The test signs in first; each type must load a page containing that group's text.
        assertTrue(typePage("groupTaxRefundTip").contains("TG20240501 团退税提示"));
        assertTrue(typePage("leaveGuide").contains("TG20240501 离境机场退税指导"));
    }
}
