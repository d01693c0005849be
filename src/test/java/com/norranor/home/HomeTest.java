/*
 * Checks the logged-in home screen: the user's name, team number and contact footer, that each of
 * five entries starts its own screen, and the exit warning on back. It also checks the default
 * name and all-zero team number shown to a user registered on their own. The clicked views and the
 * expected screens are paired by index in two arrays, so both arrays must keep the same order and
 * length.
 */
package com.norranor.home;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.home.addtax.AddTaxMainActivity;
import com.norranor.home.manager.MamagerMainActivity;
import com.norranor.home.taxservice.TaxServiceMainActivity;
import com.norranor.home.tools.ToolsActivity;
import com.norranor.home.userinfo.UserCenterActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home screen (JOBS.md 7).
 */
public class HomeTest extends AppTest {

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserOpensEachEntryAndWarnsOnBack() {
        HomeActivity home = loggedInHome();
        // The footer is filled in asynchronously, so the test waits for it before reading any
        // field.
        waitFor(() -> text(home, R.id.tv_bottom_msg).length() > 0);
        assertEquals("张伟", text(home, R.id.tv_name));
        assertEquals("TG20240501", text(home, R.id.tv_teamNo));
        assertEquals("联系我们\n微信：TaxRefundService\t\t 邮箱：service@example.com", text(home, R.id.tv_bottom_msg));

        int[] ids = {R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.img_edit_info};
        Class<?>[] screens = {ToolsActivity.class, AddTaxMainActivity.class, MamagerMainActivity.class,
                TaxServiceMainActivity.class, UserCenterActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            // The raw Class cast lets an element of a Class<?> array pass where nextStarted
            // expects a typed class.
            nextStarted(home, (Class) screens[i]);
            shadowOf(Looper.getMainLooper()).idle(); // butterknife takes the next click after this
        }

        // the first back only warns; a second one within 2 s would end the process (System.exit)
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出程序");
        assertFalse(home.isFinishing());
        // isExit is static, so it is reset by reflection after reading it. Otherwise a later back
        // press would count as the second one.
        assertTrue(ReflectionHelpers.<Boolean>getStaticField(HomeActivity.class, "isExit"));
        ReflectionHelpers.setStaticField(HomeActivity.class, "isExit", false);

        // Logs out before registering the second account, so the next loggedInHome performs a
        // fresh log-in.
        loggedOut();
        registerFreeUser("13960000001", "654321");
        HomeActivity free = loggedInHome("13960000001", "654321");
        assertEquals("自由行用户", text(free, R.id.tv_name));
        assertEquals("00000000", text(free, R.id.tv_teamNo));
    }
}
