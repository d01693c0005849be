/*
 * Drives the profile screen under Robolectric, starting from a logged-in home screen. It waits for
 * the server's profile to load, then edits rows in three ways: the text dialog, the date wheels,
 * and the separate sex, phone and email screens. It also sets an avatar from a cropped album image
 * and logs out back to the login screen. editInDialog waits for its row to change by itself;
 * editIn returns once the other screen has finished and the profile has been resumed, and the test
 * then polls the row. Native graphics mode is on because isAbout reads real pixels from the avatar
 * bitmap.
 */
package com.norranor.home.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.core.view.wheelview.WheelView;
import com.norranor.home.HomeActivity;
import com.norranor.login.BindEmailActivity;
import com.norranor.login.BindPhoneActivity;
import com.norranor.login.ForgetPasActivity;
import com.norranor.login.LoginActivity;
import com.norranor.login.SexSelectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile (JOBS.md 8).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterTest extends AppTest {

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes the next click after this
    }

    /**
     * Reads the popup shown last anywhere in the application, so it has to follow the click that
     * opened the wanted popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Every row view holds its own tv_black_info, so the search starts at the row to get that
     * row's value rather than the first such text in the activity.
     */
    private static String info(Activity a, int row) {
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_black_info)).getText().toString();
    }

    /** Edits a row through the edit dialog, saved and shown after the reload. */
    private static void editInDialog(Activity uc, int row, String value) {
        click(uc.findViewById(row));
        // ShadowDialog keeps the most recent dialog, which is the one this click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.public_dialog_content)).setText(value);
        dialog.findViewById(R.id.public_dialog_true).performClick();
        // Confirming starts the save; the row's text changing is the only sign here that the
        // server call and the reload have both completed.
        waitFor(() -> info(uc, row).equals(value));
    }

    /** Opens the row's screen, fills it in, saves there, and comes back to the reloaded profile. */
    private static <T extends Activity> void editIn(ActivityController<UserCenterActivity> uc, int row, Class<T> screen,
                                                    Consumer<T> fill, int save) {
        click(uc.get().findViewById(row));
        // The profile only starts the screen through an intent, so nextStarted takes that intent
        // and open builds the screen from it.
        T a = open(screen, nextStarted(uc.get(), screen));
        // The profile is paused while the other screen is in front and resumed after it finishes,
        // as on a real return; the caller's waitFor then looks for the value shown after that
        // resume.
        uc.pause();
        fill.accept(a);
        click(a.findViewById(save));
        // The save can complete after the click, so the profile is not resumed until the screen is
        // actually finishing.
        waitFor(a::isFinishing);
        uc.resume();
    }

    @Test
    public void editsEachFieldSetsTheAvatarAndLogsOut() {
        registerFreeUser("13960000002", "654321");
        HomeActivity home = loggedInHome("13960000002", "654321");
        click(home.findViewById(R.id.img_edit_info));
        Intent toProfile = nextStarted(home, UserCenterActivity.class);
        // Building the profile through a controller, with the intent home started, lets editIn
        // pause and resume it and lets the exit result be handed back to home with that same
        // intent.
        ActivityController<UserCenterActivity> c = Robolectric.buildActivity(UserCenterActivity.class, toProfile).setup();
        UserCenterActivity uc = c.get();
        // The passport row fills in once the profile has loaded, reading G followed by the
        // account, so the other rows are only checked after it appears.
        waitFor(() -> info(uc, R.id.info_passportNo).equals("G13960000002"));
        assertEquals("赵", info(uc, R.id.info_familyname));
        assertEquals("云", info(uc, R.id.info_firstname));
        assertEquals("13960000002", info(uc, R.id.info_phone));

        editInDialog(uc, R.id.info_familyname, "钱");
        editInDialog(uc, R.id.info_firstname, "多多");
        editInDialog(uc, R.id.info_zipcode, "200000");

        click(uc.findViewById(R.id.info_birthday));
        // Item 0 of the year wheel is 1906, so index 1990 - 1906 = 84 picks 1990; month index 4
        // and day index 19 show as 05 and 20, so month and day count from zero.
        View picker = popup().getContentView();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1990 - 1906);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(19);
        picker.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> info(uc, R.id.info_birthday).equals("1990-05-20"));

        // Each separate screen is filled and saved through editIn, and the row is then polled
        // because the new value only shows after the profile reloads.
        editIn(c, R.id.info_sex, SexSelectionActivity.class, a -> click(a.findViewById(R.id.img_female)), R.id.btn_save);
        waitFor(() -> info(uc, R.id.info_sex).equals("女士"));
        editIn(c, R.id.info_phone, BindPhoneActivity.class,
                a -> ((EditText) a.findViewById(R.id.et_num)).setText("13960000099"), R.id.btn_comfirm);
        waitFor(() -> info(uc, R.id.info_phone).equals("13960000099"));
        editIn(c, R.id.info_email, BindEmailActivity.class,
                a -> ((EditText) a.findViewById(R.id.et_email)).setText("qian@example.com"), R.id.btn_comfirm);
        waitFor(() -> info(uc, R.id.info_email).equals("qian@example.com"));

        // avatar: album → crop → upload → profix saved → shown round
        click(uc.findViewById(R.id.info_icon));
        // Picking the album entry starts a gallery intent; its result, carrying the chosen content
        // Uri, makes the profile start a crop intent on that same Uri.
        popup().getContentView().findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(uc).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(uc).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(uc).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // A 150 by 150 bitmap of one colour serves as the crop's output, returned in the data
        // extra.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.rgb(200, 30, 160));
        shadowOf(uc).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        ImageView avatar = (ImageView) uc.findViewById(R.id.info_icon).findViewById(R.id.img_black);
        // The avatar counts as set once it is a round drawable whose middle pixel is close to the
        // colour given to the crop.
        waitFor(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable
                && isAbout(Color.rgb(200, 30, 160), ((RoundedBitmapDrawable) avatar.getDrawable()).getBitmap()));

        click(uc.findViewById(R.id.info_changePas));
        nextStarted(uc, ForgetPasActivity.class);

        click(uc.findViewById(R.id.btn_exit));
        // Confirming the logout dialog finishes the profile with REQUIST_CODE_EXIT as its result
        // code.
        ShadowDialog.getLatestDialog().findViewById(R.id.public_dialog_true).performClick();
        assertTrue(uc.isFinishing());
        assertEquals(HomeActivity.REQUIST_CODE_EXIT, shadowOf(uc).getResultCode());
        // The profile was built apart from home, so its result never reaches home by itself; the
        // test delivers it with the original intent, and home answers by starting the login
        // screen.
        shadowOf(home).receiveResult(toProfile, HomeActivity.REQUIST_CODE_EXIT, null);
        nextStarted(home, LoginActivity.class);
    }

    /** The bitmap's middle pixel is about the colour (JPEG changes it a little). */
    private static boolean isAbout(int color, Bitmap bitmap) {
        // Only the middle pixel is compared, and the sum of the three channel differences must
        // stay under 30; for example (205, 28, 158) against (200, 30, 160) gives 5 + 2 + 2 = 9 and
        // passes.
        int p = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                + Math.abs(Color.blue(p) - Color.blue(color)) < 30;
    }

    @Test
    public void aDayPastTheChosenMonthsEndBecomesItsLast() {
        registerFreeUser("13918180018", "654321");
        loggedInHome("13918180018", "654321");
        // Opened without an intent from home, the profile still loads for the logged-in user, and
        // the passport row marks that load.
        UserCenterActivity uc = open(UserCenterActivity.class);
        waitFor(() -> info(uc, R.id.info_passportNo).equals("G13918180018"));
        click(uc.findViewById(R.id.info_birthday));
        View picker = popup().getContentView();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1990 - 1906);
        WheelView month = (WheelView) picker.findViewById(R.id.month);
        // Month index 2 with day index 30 gives day 31 of a month that February cannot match.
        month.setCurrentItem(2);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(30);
        // a finger drags March down to February
        long t = SystemClock.uptimeMillis();
        // The finger moves down 4 pixels per move until the month wheel reaches index 1; the
        // change goes through the wheel's touch handling instead of setCurrentItem.
        float y = 0;
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        while (month.getCurrentItem() != 1) {
            month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, y += 4, 0));
        }
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        picker.findViewById(R.id.tv_sure).performClick();
        // 1990 is not a leap year, so day 31 is expected to fall back to 28.
        waitFor(() -> info(uc, R.id.info_birthday).equals("1990-02-28"));
    }
}
