package com.norranor.core.util;

import android.content.Context;

public class CheckUtils {

    /**
     * null, "" and blank text count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Checks the code and the two passwords of a register or reset form; a toast names what is wrong.
     */
    public static boolean isPasworldType(Context context, String pas1, String pas2, String code) {
        if (isEmpty(code)) {
            T.showToast(context, "验证码不能为空");
        } else if (isEmpty(pas1) || isEmpty(pas2)) {
            T.showToast(context, "密码不能为空");
        } else if (!pas1.equals(pas2)) {
            T.showToast(context, "两次输入的密码不一致");
        } else {
            return true;
        }
        return false;
    }
}
