/*
 * Walks the add-a-form flow from start to end, and tests the picture upload queue on its own. The
 * form tests pick a country and a company from popups, open a template, and go through the step
 * screen. They feed that screen photos as album and camera results, collect the bar codes it posts
 * on EventBus, submit, and then confirm through direct API calls what the server stored. Bar-code
 * pictures are made with ZXing and written to files, and the RealMedia shadow makes MediaStore
 * really decode them. The upload tests point Contonts.BASE_URL at a refused or wrong endpoint
 * before queueing, then wait on both the upload queue and OkHttp's dispatcher.
 */
package com.norranor.home.addtax;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.norranor.AppTest;
import com.norranor.R;
import com.lzy.okhttputils.OkHttpUtils;
import com.norranor.core.Contonts;
import com.norranor.core.bean.BarCodeEventBusBean;
import com.norranor.core.util.UploadPicturesUtil;
import com.norranor.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taxserver.TaxServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Add a tax form (JOBS.md 14): country → company → templates → steps with photos and bar codes → submit.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AddTaxTest.RealMedia.class)
public class AddTaxTest extends AppTest {

    /** Robolectric's MediaStore hands out a blank bitmap: run Android's own getBitmap (decodes the Uri's stream). */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) {
            // directlyOn skips the shadow and calls the framework's static method. The parameter
            // types are passed explicitly so that the right overload is found.
            return Shadow.directlyOn(MediaStore.Images.Media.class, "getBitmap",
                    ClassParameter.from(ContentResolver.class, cr), ClassParameter.from(Uri.class, uri));
        }
    }

    /** Sees the bar codes Tool.getScanCode posts, as the steps screen does. */
    public static class Codes {
        /**
         * Codes in the order they arrive. The form test expects exactly one.
         */
        final List<String> got = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(BarCodeEventBusBean event) {
            got.add(event.getCode());
        }
    }

    /** Clicks row i of the list in the latest popup. */
    static void pickInPopup(int i) {
        // Only the newest popup is examined, so this must be called right after the click that
        // opens it.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView list = (ListView) pop.getContentView().findViewById(R.id.lv_list);
        // The row is built fresh by the adapter and clicked directly. This fires the listener the
        // adapter sets on the row, not an item-click listener on the ListView.
        list.getAdapter().getView(i, null, list).performClick();
    }

    /**
     * The latest dialog, the loading one, is captured once. A dialog must already be showing, and
     * one opened later is not waited for.
     */
    static void loaded() {
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /** France → Global Blue: the company's templates, three a row. */
    public static LinearLayout templatesOfGlobalBlueFrance(AddTaxMainActivity main) {
        // Before each popup opens, the test waits for its loading dialog to close. The first row
        // of each list is the one chosen.
        loaded();
        main.findViewById(R.id.info_country).performClick();
        pickInPopup(0);
        loaded();
        main.findViewById(R.id.info_company).performClick();
        pickInPopup(0);
        LinearLayout rows = (LinearLayout) main.findViewById(R.id.ll_add_photos);
        // Template rows appear after the company is picked. The container is returned once it has
        // at least one row.
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    static Uri barCodePicture(String code, File f) throws Exception {
        // A CODE_128 matrix of 600 by 200 is drawn onto a white 640 by 240 bitmap, offset by 20
        // pixels. This leaves the quiet margin around the bars that a scanner needs.
        BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 600, 200);
        Bitmap b = Bitmap.createBitmap(640, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffffffff);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 200; y++) {
                if (m.get(x, y)) b.setPixel(x + 20, y + 20, 0xff000000);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The file name decides the format. A name ending in .jpg gives JPEG at quality 95, and
        // any other name gives PNG, which ignores the quality value.
        b.compress(f.getName().endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 95, out);
        Files.write(f.toPath(), out.toByteArray());
        return Uri.fromFile(f);
    }

    /** Opens the photo popup and picks one of its entries; the intent it started. */
    static Intent photoFrom(Activity steps, int entry) {
        // img_add opens the photo popup, and entry is the album or camera item in it. The returned
        // intent lets the test answer under the same request.
        steps.findViewById(R.id.img_add).performClick();
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        pop.getContentView().findViewById(entry).performClick();
        return shadowOf(steps).getNextStartedActivity();
    }

    /**
     * Cast to Application so that shadowOf gives access to the latest popup window.
     */
    static android.app.Application app() {
        return (android.app.Application) context();
    }

    @Test
    public void groupMemberFillsInAndSubmitsAForm() throws Exception {
        loggedInHome();
        AddTaxMainActivity main = open(AddTaxMainActivity.class);
        LinearLayout rows = templatesOfGlobalBlueFrance(main);
        assertEquals("Global Blue 电子退税单", ((TextView) rows.getChildAt(0).findViewById(R.id.tv2)).getText().toString());
        // This template's steps have the bar-code step second and the goods step third, as the
        // label checks below expect.
        rows.getChildAt(0).findViewById(R.id.photo2).performClick();
        ShowTaxStepsActivity show = open(ShowTaxStepsActivity.class, nextStarted(main, ShowTaxStepsActivity.class));
        AddTaxStepsActivity steps = open(AddTaxStepsActivity.class, nextStarted(show, AddTaxStepsActivity.class));
        LinearLayout labels = (LinearLayout) steps.findViewById(R.id.ll_steps_text);
        assertEquals("条形码", ((TextView) labels.getChildAt(1)).getText().toString());
        assertEquals("商品信息", ((TextView) labels.getChildAt(2)).getText().toString());

        // Registered only around the album pick, so the list holds just that picture's code.
        Codes codes = new Codes();
        EventBus.getDefault().register(codes);
        Intent pick = photoFrom(steps, R.id.tv_album);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album answer carries the file Uri of a generated bar-code picture. The screen
        // decodes it through MediaStore, which is shadowed above.
        shadowOf(steps).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(barCodePicture("TX2024000123", new File(context().getCacheDir(), "bar.png"))));
        // Waits for both the posted code and the closed loading dialog, so the save below acts on
        // a finished step.
        waitFor(() -> codes.got.size() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        EventBus.getDefault().unregister(codes);
        assertEquals("[TX2024000123]", codes.got.toString());

        // Saving moves on to the goods step, and its label turns the main colour.
        steps.findViewById(R.id.btn_save).performClick();
        assertEquals(steps.getResources().getColor(R.color.main), ((TextView) labels.getChildAt(2)).getCurrentTextColor());
        Intent camera = photoFrom(steps, R.id.tv_photograph);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answer carries no data, so the picture the screen reads is written first to
        // client_temp.jpg in external storage. Its code becomes the product name.
        barCodePicture("GOODS-8848", new File(Environment.getExternalStorageDirectory(), "client_temp.jpg"));
        shadowOf(steps).receiveResult(camera, Activity.RESULT_OK, null);
        View submit = steps.findViewById(R.id.btn_submit);
        waitFor(() -> submit.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
        submit.performClick();
        waitFor(steps::isFinishing);
        SubmitSuccessActivity done = open(SubmitSuccessActivity.class, nextStarted(steps, SubmitSuccessActivity.class));
        waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
        nextStarted(done, HomeActivity.class);

        Map<String, Object> page = new HashMap<>();
        page.put("page", 1);
        page.put("pageSize", 10);
        // Checked on the server. The first form in the list has two image URLs, one per photo. Its
        // detail keeps the album code as barCode and the camera code as productName.
        JSONObject form = call("/api/ec/site/v1/taxUploadLists/list.htm", page).getJSONArray("taxUploadListPos").getJSONObject(0);
        assertEquals(2, form.getJSONArray("imageUrls").length());
        JSONObject po = call("/api/ec/site/v1/taxUploadLists/get/" + form.getString("id") + ".htm", page)
                .getJSONObject("taxUploadListPo").getJSONObject("taxUploadPo");
        assertEquals("TX2024000123", po.getString("barCode"));
        assertEquals("GOODS-8848", po.getString("productName"));
    }

    @Test
    public void userWithoutAGroupIsTold() {
        registerFreeUser("13900000801", "123456");
        loggedInHome("13900000801", "123456");
        AddTaxMainActivity main = open(AddTaxMainActivity.class);
        templatesOfGlobalBlueFrance(main).getChildAt(0).findViewById(R.id.photo1).performClick();
        assertEquals("您未加入任何旅游团队!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachStepWaitsForItsPhoto() throws Exception {
        loggedInHome();
        AddTaxMainActivity main = open(AddTaxMainActivity.class);
        // Three save rounds come before the last of the four steps. After each round, save must
        // stay unclickable until a new photo arrives, and submit must stay hidden.
        templatesOfGlobalBlueFrance(main).getChildAt(0).findViewById(R.id.photo1).performClick();  // four steps
        ShowTaxStepsActivity show = open(ShowTaxStepsActivity.class, nextStarted(main, ShowTaxStepsActivity.class));
        AddTaxStepsActivity steps = open(AddTaxStepsActivity.class, nextStarted(show, AddTaxStepsActivity.class));
        View save = steps.findViewById(R.id.btn_save);
        Uri picture = barCodePicture("TX2024000123", new File(context().getCacheDir(), "bar.png"));
        for (int step = 1; step < 4; step++) {
            shadowOf(steps).receiveResult(photoFrom(steps, R.id.tv_album), Activity.RESULT_OK, new Intent().setData(picture));
            // The same picture file is reused for every step. A clickable save shows that the
            // photo was accepted.
            waitFor(() -> save.isClickable() && !ShadowDialog.getLatestDialog().isShowing());
            save.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("step " + (step + 1), save.isClickable());
            assertEquals("step " + (step + 1), View.GONE, steps.findViewById(R.id.btn_submit).getVisibility());
        }
    }

    @Test
    public void leavingTheSuccessScreenAtOnceOpensHomeOnce() throws Exception {
        SubmitSuccessActivity done = open(SubmitSuccessActivity.class);
        done.findViewById(R.id.title_left).performClick();
        nextStarted(done, HomeActivity.class);
        // Runs queued main-thread work every 10 ms for 2.5 s of real time. A second start of
        // HomeActivity in that window would fail the check below.
        for (long end = System.currentTimeMillis() + 2500; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();  // past the 2 s after which it goes home by itself
        }
        assertNull(shadowOf(done).getNextStartedActivity());
    }

    /**
     * Filled by the upload callbacks. Each entry is the flag and whether its upload succeeded, for
     * example '1 false'.
     */
    private final List<String> told = new ArrayList<>();

    /** Queues an upload of a small picture from the activity, telling told its flag and result. */
    private void upload(Activity a, int flag) {
        // An 8 by 8 bitmap keeps the request small. The url passed to the callback is not
        // recorded.
        UploadPicturesUtil.addUpLoadImges(a, flag, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                (f, ok, url) -> told.add(f + " " + ok));
    }

    /** Runs until the queue is empty and no request is left. */
    private static void queueDone() {
        // Both conditions are needed. A null imgList stands for a drained queue, and the
        // dispatcher counts show that no request is still running or waiting.
        okhttp3.Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> UploadPicturesUtil.imgList == null && d.runningCallsCount() + d.queuedCallsCount() == 0);
    }

    @Test
    public void aFailedUploadIsToldAndTheNextOneGoes() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A server started on a free port and stopped at once leaves a base URL that refuses
        // connections.
        TaxServer gone = TaxServer.start(0);
        gone.stop();
        String live = Contonts.BASE_URL;
        // The first upload takes the dead URL, and the value restored right after it serves the
        // second, which gives '[1 false, 2 true]'.
        Contonts.BASE_URL = gone.baseUrl() + "/secu-tax";
        upload(a, 1);
        Contonts.BASE_URL = live;
        upload(a, 2);
        queueDone();
        assertEquals("[1 false, 2 true]", told.toString());
    }

    @Test
    public void anAnswerWithoutAnImageUrlIsAFailureAndTheNextOneGoes() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The appended path and the open query send each upload to a list endpoint instead. Both
        // uploads fail, which shows that one bad answer does not stop the queue.
        Contonts.BASE_URL += "/api/biz/gl/v1/cates/lists.htm?x=";   // answers 200 without imageUrl
        upload(a, 1);
        upload(a, 2);
        queueDone();
        assertEquals("[1 false, 2 false]", told.toString());
    }

    @Test
    public void anUploadWithoutAnActivityEndsQuietly() {
        // A null activity must lead to no callback at all, yet the queue must still drain.
        upload(null, 1);
        queueDone();
        assertEquals("[]", told.toString());
    }
}
