/*
 * Builds a full-screen popup that holds year, month and day wheels plus two more numeric wheels,
 * and hands the chosen date to a DatePickerListener as a yyyy-MM-dd string. The constructor
 * inflates the popup, then inflates the wheel layout into it. popShow records a caller flag and
 * shows the window, and the confirm button reports that flag together with the date. Whenever any
 * wheel stops scrolling, the day wheel is rebuilt so its length fits the chosen year and month.
 * Cancel, confirm and a tap on view_out all close the popup through popDismiss.
 */
package com.norranor.core.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norranor.R;
import com.norranor.core.view.wheelview.OnWheelScrollListener;
import com.norranor.core.view.wheelview.WheelView;
import com.norranor.core.view.wheelview.adaper.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 生日时间选择
 */
public class DatePickerUtil implements OnWheelScrollListener {

    private Context context;
    /**
     * Tag set by popShow and passed back unchanged to onScrollFinish, so one picker can serve
     * several fields.
     */
    private int flag = 0;

    private PopupWindow popupWindow;

    private TextView tv_cancel,tv_sure;

    private LinearLayout ll;

    /**
     * First year on the year wheel. An item index plus this value gives the year, and the confirm
     * handler and onScrollingFinished rely on the same offset.
     */
    private int mYear = 1906;
    private int mMonth = 0;
    private int mDay = 1;

    private View popView;


    private WheelView time;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView min;
    private WheelView sec;

    private View view,view_out;

    private LayoutInflater inflater;

    private DatePickerListener listener;

    private View root;

    /**
     * initPopWindow must run first: initView adds the wheels to ll, which initPopWindow looks up.
     */
    public DatePickerUtil(Context context, View root, DatePickerListener listener) {
        this.context = context;
        this.listener=listener;
        this.root = root;
        inflater = LayoutInflater.from(this.context);
        initPopWindow();
        initView();
    }

    /**
     * 初始化view
     */
    private View initView() {
        // Today's year, month and day set the starting wheel positions and the first day count.
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        view = inflater.inflate(R.layout.widget_date_picker, null);
        // 年
        year = (WheelView) view.findViewById(R.id.year);
        // Years run from mYear to the current year inclusive, so with mYear 1906 a current year Y
        // sits at index Y - 1906.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context, mYear,
                curYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);
        year.addScrollingListener(this);
        // 月
        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(context, 1, 12,
                "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(this);
        // 日
        day = (WheelView) view.findViewById(R.id.day);
        // The day adapter is built for the current month before any position is set, so the
        // setCurrentItem calls below stay within range.
        initDay(curYear, curMonth);
        day.setCyclic(true);
        day.addScrollingListener(this);

        // 时
        min = (WheelView) view.findViewById(R.id.min);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(context, 1, 23,
                "%02d");
        numericWheelAdapter3.setLabel("时");
        min.setViewAdapter(numericWheelAdapter3);
        min.setCyclic(true);
        min.addScrollingListener(this);
        // 分
        sec = (WheelView) view.findViewById(R.id.sec);
        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(context, 1, 59,
                "%02d");
        numericWheelAdapter4.setLabel("分");
        sec.setViewAdapter(numericWheelAdapter4);
        sec.setCyclic(true);
        sec.addScrollingListener(this);

        // Only the year, month and day wheels get seven visible rows here; the other two are not
        // set.
        year.setVisibleItems(7);// 设置显示行数
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        year.setCurrentItem(curYear - mYear);// 初始化时显示的数据
        month.setCurrentItem(curMonth-1);
        day.setCurrentItem(curDate-1);

        ll.addView(view);

        return view;
    }

    private void initPopWindow() {
        popView = inflater.inflate(R.layout.widget_datepicker_pop, null);
        // Fills the screen; taps on view_out close the picker.
        popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        tv_cancel  = (TextView) popView.findViewById(R.id.tv_cancel) ;
        tv_sure= (TextView) popView.findViewById(R.id.tv_sure);
        view_out = popView.findViewById(R.id.view_out);

        ll = (LinearLayout) popView.findViewById(R.id.ll);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wheel indexes are zero-based, so months and days get 1 added and the year gets
                // mYear added, and values below 10 get a leading zero: year item 100, month item 2
                // and day item 4 give "2006-03-05".
                String birthday = new StringBuilder().append((year.getCurrentItem() + mYear)).append("-")
                        .append((month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1)
                                : (month.getCurrentItem() + 1)).append("-")
                        .append(((day.getCurrentItem() + 1)<10?"0"+(day.getCurrentItem()+1): (day.getCurrentItem() + 1)))
                        .toString();

                // The listener is called before the popup closes, and with a null listener confirm
                // just closes the popup.
                if(listener != null){
                    listener.onScrollFinish(flag,birthday );
                }
                popDismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDismiss();
            }
        });
        view_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDismiss();
            }
        });

    }

    /**
     * The flag is stored even when the window is already showing, so a second call changes the
     * flag reported on confirm without showing the window again.
     */
    public void popShow(int flag){
        this.flag=flag;
        if(popupWindow != null ){
            if(!popupWindow.isShowing()){
                popupWindow.showAtLocation(root, Gravity.BOTTOM,-1,-1);
            }
        }
    }

    /**
     * True only when a showing window was dismissed; false when nothing was showing.
     */
    public boolean popDismiss(){
        if(popupWindow != null ){
            if(popupWindow.isShowing()){
                popupWindow.dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * 选择结果回调
     */
    public interface DatePickerListener{

        void onScrollFinish(int flag,String date);

    }

    /**
     * Replaces the day adapter with 1..N for the given year and 1-based month. The wheel keeps its
     * index, which the check below clamps.
     */
    private void initDay(int year, int month) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 1, getDay(
                year, month), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
        // A day past the end of the month now shown (31 after February is chosen) becomes its last.
        if (day.getCurrentItem() >= numericWheelAdapter.getItemsCount()) {
            day.setCurrentItem(numericWheelAdapter.getItemsCount() - 1);
        }
    }

    /**
     * Gives 31 for months 1, 3, 5, 7, 8, 10 and 12, 29 or 28 for month 2, and 30 for any other
     * value. A year counts as leap whenever year % 4 is 0, so February of 1908 gives 29 and
     * February of 1907 gives 28.
     */
    private int getDay(int year, int month) {
        int day = 30;
        Boolean leapYear = false;
        switch (year % 4) {
            case 0:
                leapYear = true;
                break;
            default:
                leapYear = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = leapYear ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // 年月改变时动态显示当前月的总天数
        initDay(year.getCurrentItem() + mYear, month.getCurrentItem() + 1);

    }
}
