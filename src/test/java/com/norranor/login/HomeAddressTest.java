package com.norranor.login;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.core.view.wheelview.WheelView;
import com.norranor.home.userinfo.UserCenterActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home address (JOBS.md 5), from the profile.
 */
public class HomeAddressTest extends AppTest {

    /** Drags the wheel with a finger until the given item is in the middle. */
    static void scroll(WheelView wheel, int to) {
        long t = SystemClock.uptimeMillis();
        float y = 0, step = to < wheel.getCurrentItem() ? 4 : -4;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        while (wheel.getCurrentItem() != to) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, y += step, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
    }

    /** A tap, a frame after the last one (butterknife's listeners take one tap a frame). */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static View popup() {
        return shadowOf((Application) context()).getLatestPopupWindow().getContentView();
    }

    static String text(View item) {
        return ((TextView) item.findViewById(R.id.tv_black_info)).getText().toString();
    }

    @Test
    public void wheelsPickTheAddressAndTheProfileSavesIt() throws Exception {
        registerFreeUser("13905050001", "123456");
        loggedInHome("13905050001", "123456");
        UserCenterActivity center = open(UserCenterActivity.class);
        waitFor(() -> text(center.findViewById(R.id.info_firstname)).equals("云"));
        click(center, R.id.info_address);
        HomeAddressActivity address = open(HomeAddressActivity.class, nextStarted(center, HomeAddressActivity.class));

        click(address, R.id.info_province);
        WheelView wheel = (WheelView) popup().findViewById(R.id.wheelview);
        scroll(wheel, 2);
        assertEquals("广东省", ((TextView) wheel.getChildAt(3)).getText().toString());
        popup().findViewById(R.id.tv_next).performClick();
        scroll(wheel, 2);   // 广州市, 深圳市, 东莞市
        popup().findViewById(R.id.tv_next).performClick();
        // 东莞市 has no districts: the wheel closes
        assertTrue(!shadowOf((Application) context()).getLatestPopupWindow().isShowing());
        type(address, R.id.et_address, "南城路1号");
        assertEquals("GuangDongSheng,DongGuanShi,NanChengLu1Hao",
                ((EditText) address.findViewById(R.id.et_address_spell)).getText().toString());
        click(address, R.id.btn_sure);
        waitFor(address::isFinishing);

        JSONObject addr = call("/api/biz/ou/v1/partys/get.htm", null).getJSONObject("partyView").getJSONObject("addrPo");
        assertEquals("广东省 东莞市 南城路1号 GuangDongSheng,DongGuanShi,NanChengLu1Hao",
                addr.getString("prName") + " " + addr.getString("ciName") + " " + addr.getString("addr") + " " + addr.getString("im"));
    }
}
