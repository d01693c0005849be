/*
 * Static helpers for yyyy-MM-dd strings: building one from parts, checking that one date is not
 * later than another, and naming the weekday of a date.
 */
package com.norranor.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Expects a zero-based month and a one-based day, padding both to two digits: year 1999, month
     * 0 and day 5 give "1999-01-05".
     */
    public static String getDate(int year, int month, int day) {
        StringBuffer date = new StringBuffer();
        date.append(year).append("-").append((month < 9) ? "0" + (month + 1) : (month + 1)).append("-").append((day < 10) ? "0" + day : day);
        return date.toString();
    }


    /**
     * "yyyy-MM-dd"
     *
     * @param first
     * @param last
     * @return
     */
    public static boolean lastIsAfterFirst(String first, String last) {
        // An empty first means today. If either string fails to parse, the trace is printed and
        // the result stays false. Equal dates count as true.
        boolean flag = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {

            if (CheckUtils.isEmpty(first)) {
                first = dateFormat.format(new Date());
            }

            Date firstDate = dateFormat.parse(first);
            Date lastDate = dateFormat.parse(last);

            if (firstDate.compareTo(lastDate) <= 0) {//前者不晚于后者
                flag = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 获取日期计算周的函数
     */
    public static String getWeek(String date) {

        if (CheckUtils.isEmpty(date)) {
            return "";
        }


        String[] weekdays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        // An unparsable date falls back to the current date, so today's weekday is returned and no
        // error reaches the caller.
        Date dateDate = new Date();
        try {
            dateDate = sdfInput.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setTime(dateDate);

        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekdays directly.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (day < 0) {
            day = 0;
        }
        return weekdays[day];
    }

}
