/*
 * Drives the avatar's show entry on the user-centre screen into the image viewer, then checks the
 * viewer's title, the loaded picture, double-tap zoom and the back button. First the picture path
 * is saved on the user's profile through the update call, so the avatar's URL is built from it.
 * The viewer is then opened with the intent the avatar started, plus a title extra. scale and tap
 * work as a pair: tap sends the touches, and scale measures the zoom they cause.
 */
package com.norranor.core.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.view.TouchImageView;
import com.norranor.home.HomeActivity;
import com.norranor.home.userinfo.UserCenterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Image viewer (JOBS.md 9), from the avatar's "show" entry (ManagerTest opens it from a form's photo).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageShowTest extends AppTest {

    /**
     * Reads the horizontal scale factor from the 3x3 image matrix. The test compares this value
     * before and after the taps, so it needs no fixed expected number.
     */
    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * One down and one up at the same point, 50 ms apart. Two of these started 150 ms apart fall
     * inside the platform's double-tap window.
     */
    private static void tap(ImageView view, long at) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void showsTheServedImageZoomableAndClosesOnBack() {
        registerFreeUser("13960000003", "654321");
        HomeActivity home = loggedInHome("13960000003", "654321");
        String path = "template/3001.png"; // a seeded 240 x 320 picture in one colour
        Map<String, Object> params = new HashMap<>();
        params.put("profix", path);
        call("/api/biz/ou/v1/partys/update.htm", params);

        home.findViewById(R.id.img_edit_info).performClick();
        UserCenterActivity uc = open(UserCenterActivity.class, nextStarted(home, UserCenterActivity.class));
        // The avatar menu is only clicked once the passport field has text, which shows that the
        // profile has loaded.
        waitFor(() -> ((TextView) uc.findViewById(R.id.info_passportNo).findViewById(R.id.tv_black_info)).length() > 0);
        uc.findViewById(R.id.info_icon).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_show).performClick();
        Intent fromAvatar = nextStarted(uc, ImageShowActivity.class);
        assertEquals(Contonts.BASE_IMG_URL + path, fromAvatar.getStringExtra("url"));

        ImageShowActivity show = open(ImageShowActivity.class, fromAvatar.putExtra("title", "购物小票"));
        assertEquals("购物小票", ((TextView) show.findViewById(R.id.title_center_txt)).getText().toString());
        TouchImageView image = (TouchImageView) show.findViewById(R.id.img_main);
        // Waits for a bitmap that is 320 rows high, the seeded picture's height, so a drawable
        // that has not finished loading does not pass.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == 320);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Opposite corners match and the centre is not white, so the single-colour picture fills
        // the whole bitmap.
        assertEquals(shown.getPixel(0, 0), shown.getPixel(239, 319));
        assertNotEquals(Color.WHITE, shown.getPixel(120, 160));

        float fitted = scale(image);
        long t = SystemClock.uptimeMillis();
        tap(image, t);
        tap(image, t + 150); // a double tap zooms in twice
        // For example, a fitted scale of 0.5 must read 1.0 after the double tap. The 0.01
        // tolerance allows for float rounding.
        assertEquals(2 * fitted, scale(image), 0.01);

        show.findViewById(R.id.img_back).performClick();
        assertTrue(show.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes the next click after this
    }
}
