/*
 * Tests the home address screen, reached from the profile or from registration. It picks province,
 * city and area on one popup wheel and saves them with a typed street line. Tests start it with a
 * className extra naming the caller and an optional address extra, then read back what the server
 * saved for the party. The static helpers scroll, click, type, popup and text are also used by the
 * other login tests.
 */
package com.norranor.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.core.bean.AddressBean;
import com.norranor.core.bean.RegeistUser;
import com.norranor.core.bean.User;
import com.norranor.core.view.wheelview.WheelView;
import com.norranor.home.userinfo.UserCenterActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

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
        // All events share one timestamp and x of 5; the finger steps 4 pixels down when the
        // target index is below the current one and up otherwise, so going from item 5 to item 2
        // makes y grow by 4 per move.
        float y = 0, step = to < wheel.getCurrentItem() ? 4 : -4;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The loop only ends when the wheel sits on the target, so the target has to be an index
        // the wheel holds.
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
        // Takes the content of the popup shown last in the application, so it has to follow the
        // tap that opened the wanted popup.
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
        // The first name row filling in shows the profile has loaded before the address row is
        // tapped.
        waitFor(() -> text(center.findViewById(R.id.info_firstname)).equals("云"));
        click(center, R.id.info_address);
        HomeAddressActivity address = open(HomeAddressActivity.class, nextStarted(center, HomeAddressActivity.class));

        click(address, R.id.info_province);
        WheelView wheel = (WheelView) popup().findViewById(R.id.wheelview);
        // Index 2 on the province wheel is expected to put the named province in the wheel's
        // fourth child view.
        scroll(wheel, 2);
        assertEquals("广东省", ((TextView) wheel.getChildAt(3)).getText().toString());
        // tv_next moves the same wheel on to the next level, here the cities of the chosen
        // province, so scroll works on it again.
        popup().findViewById(R.id.tv_next).performClick();
        scroll(wheel, 2);   // 广州市, 深圳市, 东莞市
        popup().findViewById(R.id.tv_next).performClick();
        // 东莞市 has no districts: the wheel closes
        assertTrue(!shadowOf((Application) context()).getLatestPopupWindow().isShowing());
        type(address, R.id.et_address, "南城路1号");
        // The spelling field fills itself from the chosen names and the typed line, joined by
        // commas.
        assertEquals("GuangDongSheng,DongGuanShi,NanChengLu1Hao",
                ((EditText) address.findViewById(R.id.et_address_spell)).getText().toString());
        click(address, R.id.btn_sure);
        waitFor(address::isFinishing);

        // The server's party record holds the saved address, with prName, ciName, addr and im
        // matching what was chosen, typed and spelled.
        JSONObject addr = call("/api/biz/ou/v1/partys/get.htm", null).getJSONObject("partyView").getJSONObject("addrPo");
        assertEquals("广东省 东莞市 南城路1号 GuangDongSheng,DongGuanShi,NanChengLu1Hao",
                addr.getString("prName") + " " + addr.getString("ciName") + " " + addr.getString("addr") + " " + addr.getString("im"));
    }

    private static HomeAddressActivity fromProfile(User.AddrPoBean address) {
        // className tells the screen which caller it serves; the address extra is added only when
        // one is given, so null starts the screen with no address.
        Intent intent = new Intent(context(), HomeAddressActivity.class).putExtra("className", "UserCenterActivity");
        return open(HomeAddressActivity.class, address == null ? intent : intent.putExtra("address", address));
    }

    private static JSONObject savedAddress() throws Exception {
        return call("/api/biz/ou/v1/partys/get.htm", null).getJSONObject("partyView").getJSONObject("addrPo");
    }

    @Test
    public void eachProvinceIsOnTheWheelOnce() {
        HomeAddressActivity address = fromProfile(null);
        click(address, R.id.info_province);
        Set<String> ids = new HashSet<>();
        // Opening the province wheel fills address.list; a set of ids as large as the list means
        // no id appears twice.
        for (AddressBean province : address.list) {
            ids.add(province.getId());
        }
        assertEquals(ids.size(), address.list.size());
    }

    /**
     * There is no assertion: the test passes as long as handling the done action does not throw.
     */
    @Test
    public void theKeyboardsActionKeyIsTaken() {
        // a soft keyboard's action key comes with no key event
        ((EditText) fromProfile(null).findViewById(R.id.et_address)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void theProfileSavesAnAddressItWasNotGiven() throws Exception {
        registerFreeUser("13905050002", "123456");
        loggedInHome("13905050002", "123456");
        HomeAddressActivity address = fromProfile(null);
        click(address, R.id.info_province);
        // Each tap on tv_next accepts the wheel's current item, the first at every level, and
        // moves on, so three taps choose province, city and area.
        for (int i = 0; i < 3; i++) {   // 北京市, 北京市, 东城区
            popup().findViewById(R.id.tv_next).performClick();
        }
        click(address, R.id.btn_sure);
        waitFor(address::isFinishing);
        // The area name reaches the server even though the screen started with no address.
        assertEquals("东城区", savedAddress().getString("arName"));
        // Opened with neither className nor address, confirming gives the empty-province toast.
        click(open(HomeAddressActivity.class), R.id.btn_sure);   // no className either
        waitForToast("省份不能为空");
    }

    @Test
    public void theAreaIdStaysWhenTheAreaIsNotPickedAgain() throws Exception {
        // regeistUser is static, so it is set directly to hand the registration path an address
        // whose area id must survive.
        WriteUserInfoActivity.regeistUser = new RegeistUser();
        WriteUserInfoActivity.regeistUser.setPrName("北京市");
        WriteUserInfoActivity.regeistUser.setArName("东城区");
        WriteUserInfoActivity.regeistUser.setArRid("110101");
        HomeAddressActivity address = open(HomeAddressActivity.class,
                new Intent(context(), HomeAddressActivity.class).putExtra("className", "WriteUserInfoActivity"));
        // Confirming without touching the wheel leaves the given area id as it was.
        click(address, R.id.btn_sure);
        assertEquals("110101", WriteUserInfoActivity.regeistUser.getArRid());

        registerFreeUser("13905050003", "123456");
        loggedInHome("13905050003", "123456");
        User.AddrPoBean saved = new User.AddrPoBean();
        saved.setPrName("北京市");
        saved.setCiName("北京市");
        saved.setArName("东城区");
        saved.setArRid("110101");
        // The profile path gets the same address through the address extra, and after the save the
        // server's record keeps the same area id.
        address = fromProfile(saved);
        click(address, R.id.btn_sure);
        waitFor(address::isFinishing);
        assertEquals("110101", savedAddress().getString("arRid"));
    }
}
