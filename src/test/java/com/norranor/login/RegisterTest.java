/*
 * Walks registration across its screens. It covers the code request and its countdown, the
 * passport check with its warning dialog, and the details screen. Those rows are filled by
 * dialogs, the date wheels and the sex, phone, email and address screens, then shown after a
 * lifecycle round, and the new account logs in. Other tests tap side screens opened without a
 * className and go through each answer to the code check, including one from a second TaxServer
 * started with smsValidSeconds at 0. dialog() here is also used by ForgetPasTest.
 */
package com.norranor.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.view.wheelview.WheelView;
import com.norranor.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import taxserver.TaxServer;

import static com.norranor.login.HomeAddressTest.click;
import static com.norranor.login.HomeAddressTest.popup;
import static com.norranor.login.HomeAddressTest.scroll;
import static com.norranor.login.HomeAddressTest.text;
import static com.norranor.login.HomeAddressTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration (JOBS.md 4): RegisterActivity → BindPassportActivity → WriteUserInfoActivity.
 */
public class RegisterTest extends AppTest {

    /**
     * Joins the value texts of the given rows with single spaces: every text is preceded by a
     * space and substring(1) drops the first, so rows reading A and B give "A B"; at least one id
     * is needed, since substring(1) of an empty builder throws.
     */
    private static String texts(Activity a, int... items) {
        StringBuilder sb = new StringBuilder();
        for (int id : items) {
            sb.append(' ').append(text(a.findViewById(id)));
        }
        return sb.substring(1);
    }

    static Dialog dialog() {
        // Waits until a dialog exists and is showing, so callers get the one a tap has just
        // opened.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** An item whose edit dialog takes the text. */
    private static void edit(Activity a, int item, String text) {
        // Unlike the profile test's editor, this returns after confirming without waiting for the
        // row to change.
        click(a, item);
        ((EditText) dialog().findViewById(R.id.public_dialog_content)).setText(text);
        dialog().findViewById(R.id.public_dialog_true).performClick();
    }

    @Test
    public void registerThroughTheScreensThenLogIn() {
        String account = "13905040001";
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_num, account);
        click(register, R.id.btn_getCode);
        waitForToast("发送成功");
        // Ten seconds of main looper clock run, after which the countdown label is expected to
        // read 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("重新发送(50)", ((Button) register.findViewById(R.id.btn_getCode)).getText().toString());
        type(register, R.id.et_code, server.smsCode(account));
        type(register, R.id.et_pas1, "abc123");
        type(register, R.id.et_pas2, "abc123");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        // The intent is kept: the first passport screen below gets a copy of it, the second gets
        // it as is.
        Intent toPassport = nextStarted(register, BindPassportActivity.class);

        // a passport on no group's list is asked about, one on the list goes straight on
        BindPassportActivity passport = open(BindPassportActivity.class, new Intent(toPassport));
        type(passport, R.id.et_passport, "X9999999");
        click(passport, R.id.btn_save);
        assertTrue(((TextView) dialog().findViewById(R.id.public_dialog_content)).getText().toString().contains("不在该团护照列表内"));
        dialog().findViewById(R.id.public_dialog_true).performClick();
        // After the warning is confirmed, the details screen is still started, carrying the typed
        // number as passportNo.
        assertEquals("X9999999", nextStarted(passport, WriteUserInfoActivity.class).getStringExtra("passportNo"));
        passport = open(BindPassportActivity.class, toPassport);
        type(passport, R.id.et_passport, "E23456789");
        click(passport, R.id.btn_save);
        // A passport on the list finishes the screen without a dialog.
        waitFor(passport::isFinishing);
        // A controller is kept so the details screen can be taken through a pause-to-resume round
        // later.
        ActivityController<WriteUserInfoActivity> controller =
                Robolectric.buildActivity(WriteUserInfoActivity.class, nextStarted(passport, WriteUserInfoActivity.class)).setup();
        WriteUserInfoActivity info = controller.get();
        // The guide row filling in marks that the group's data has loaded; team, family name and
        // nickname are then read as one string.
        waitFor(() -> text(info.findViewById(R.id.info_guide)).equals("王海"));
        assertEquals("TG20240501 李 娜", texts(info, R.id.info_team, R.id.info_familyname, R.id.info_nickname));
        click(info, R.id.btn_finish);
        waitForToast("出生日期不能为空");

        edit(info, R.id.info_nickname, "娜娜");
        edit(info, R.id.info_zipcode, "100010");

        click(info, R.id.info_birthday);
        // With the wheels untouched the date is today's, which the screen rejects.
        popup().findViewById(R.id.tv_sure).performClick();     // today: not a birthday
        waitForToast("选择的日期无效！");
        click(info, R.id.info_birthday);
        View picker = popup();
        // Day index 4, month index 2 and year index 1990 - 1906 = 84 give 1990-03-05, as the final
        // row check expects.
        scroll((WheelView) picker.findViewById(R.id.day), 4);
        scroll((WheelView) picker.findViewById(R.id.month), 2);
        scroll((WheelView) picker.findViewById(R.id.year), 1990 - 1906);
        picker.findViewById(R.id.tv_sure).performClick();

        // The side screens are saved without waiting; all four are checked as finishing together
        // once the address is confirmed.
        click(info, R.id.info_sex);
        SexSelectionActivity sex = open(SexSelectionActivity.class, nextStarted(info, SexSelectionActivity.class));
        click(sex, R.id.img_female);
        click(sex, R.id.btn_save);
        click(info, R.id.info_phone);
        BindPhoneActivity phone = open(BindPhoneActivity.class, nextStarted(info, BindPhoneActivity.class));
        type(phone, R.id.et_num, "13905040009");
        click(phone, R.id.btn_comfirm);
        click(info, R.id.info_email);
        BindEmailActivity email = open(BindEmailActivity.class, nextStarted(info, BindEmailActivity.class));
        type(email, R.id.et_email, "lina@example.com");
        click(email, R.id.btn_comfirm);
        click(info, R.id.info_address);
        HomeAddressActivity address = open(HomeAddressActivity.class, nextStarted(info, HomeAddressActivity.class));
        click(address, R.id.info_province);
        for (int i = 0; i < 3; i++) {   // 北京市, 北京市, 东城区
            popup().findViewById(R.id.tv_next).performClick();
        }
        click(address, R.id.btn_sure);
        assertTrue(sex.isFinishing() && phone.isFinishing() && email.isFinishing() && address.isFinishing());

        // The stop and restart make the details screen show the values the side screens saved.
        controller.pause().stop().restart().start().resume();
        assertEquals("娜娜 女士 1990-03-05 13905040009 lina@example.com 100010 已添加", texts(info, R.id.info_nickname,
                R.id.info_sex, R.id.info_birthday, R.id.info_phone, R.id.info_email, R.id.info_zipcode, R.id.info_address));
        click(info, R.id.btn_finish);
        waitForToast("注册成功!");
        assertTrue(info.isFinishing());

        // Home shows the family name joined to the new nickname, so the details were saved with
        // the account.
        HomeActivity home = loggedInHome(account, "abc123");
        assertEquals("李娜娜", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * No assertions: each screen opened with no className must handle its button without throwing.
     */
    @Test
    public void screensOpenedWithoutClassNameTakeTheirButtons() {
        BindEmailActivity email = open(BindEmailActivity.class);
        type(email, R.id.et_email, "lina@example.com");
        click(email, R.id.btn_comfirm);
        BindPhoneActivity phone = open(BindPhoneActivity.class);
        type(phone, R.id.et_num, "13905040009");
        click(phone, R.id.btn_comfirm);
        click(open(SexSelectionActivity.class), R.id.btn_save);
    }

    @Test
    public void eachCodeAnswerIsTold() {
        RegisterActivity register = open(RegisterActivity.class);
        // The demo account is already registered, so that answer comes for any code; the fresh
        // number below then gets the wrong-code answer for the same typed code.
        type(register, R.id.et_num, DEMO_ACCOUNT);
        type(register, R.id.et_pas1, "abc123");
        type(register, R.id.et_pas2, "abc123");
        click(register, R.id.btn_register);
        waitForToast("验证码不能为空");
        type(register, R.id.et_code, "000000");
        click(register, R.id.btn_register);
        waitForToast("邮件或电话已注册!");
        type(register, R.id.et_num, "13905040002");
        click(register, R.id.btn_register);
        waitForToast("短信验证码错误!");

        // a stand-in whose codes hold for no time at all
        System.setProperty("taxserver.smsValidSeconds", "0");
        TaxServer expiring = TaxServer.start(0);
        System.clearProperty("taxserver.smsValidSeconds");
        // The app is pointed at the second server; the finally block points it back at the shared
        // server and stops the second even when a wait fails.
        Contonts.BASE_URL = expiring.baseUrl() + "/secu-tax";
        try {
            click(register, R.id.btn_getCode);
            waitForToast("发送成功");
            // The code issued by the second server has already expired by the time it is sent.
            type(register, R.id.et_code, expiring.smsCode("13905040002"));
            click(register, R.id.btn_register);
            waitForToast("短信验证码过期!");
        } finally {
            Contonts.BASE_URL = server.baseUrl() + "/secu-tax";
            expiring.stop();
        }
    }
}
