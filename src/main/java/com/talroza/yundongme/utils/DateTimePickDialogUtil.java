/*
 * Shows a dialog with a date picker and a 24-hour time picker and writes the chosen moment into an
 * EditText. The pickers start from a text such as "2016年5月10日 16:03", or from the current time
 * when that text is null or empty. showDialog inflates the layout and calls initPickers, which
 * parses the start text and registers this object as the date listener. It then builds and shows
 * the dialog and calls onDateChanged once. Every date or time change goes through onDateChanged,
 * which stores "yyyy-MM-dd HH:mm" text in dateTime. Confirm copies dateTime into the field and
 * cancel clears it.
 */
package com.talroza.yundongme.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.talroza.yundongme.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener {

    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog dialog;
    private Activity activity;
    private String initialDateTime;
    /**
     * Holds the last formatted pick. It stays null until onDateChanged first runs.
     */
    String dateTime;

    public DateTimePickDialogUtil(Activity activity, String initialDateTime) {
        this.activity = activity;
        this.initialDateTime = initialDateTime;
    }

    /*** 字符串截取
     * @param content	内容
     * @param matchStr	匹配字符
     * @param beginEnd	首尾（index匹配第一个，lastIndex匹配最后一个）
     * @param lastStr	截取前面（front）或后面（back）字符
     * @return 截取结果，未匹配时为空字符串
     */


    //substringAt("2016年5月10日 16:03","日","index","front") = 2016年5月10
    //substringAt("2016年5月10日 16:03","日","index","back") = " 16:03"
    //substringAt("2016年5月10日","年","index","front") = 2016
    //substringAt("2016年5月10日","年","index","back") = 5月10日
    //substringAt("6月10日","月","index","front") = 6
    //substringAt("6月10日","月","index","back") = 10日
    //substringAt("16:03",":","index","front") = 16
    //substringAt("16:03",":","index","back") = 03


    public static String substringAt(String content, String matchStr, String beginEnd, String lastStr) {
        int lastIndex;
        // "index" picks the first match; any other value picks the last.
        if(beginEnd.equalsIgnoreCase("index")){
            lastIndex = content.indexOf(matchStr);
        }else{
            lastIndex = content.lastIndexOf(matchStr);
        }

        // "front" keeps the text before the match; any other value keeps the text after it. The
        // code skips exactly one character, so only a one-character matchStr is dropped whole.
        if(lastStr.equalsIgnoreCase("front")){
            if(lastIndex != -1){
                return content.substring(0,lastIndex);
            }else{
                return "";
            }
        }else{
            if(lastIndex != -1){
                return content.substring(lastIndex + 1,content.length());
            }else{
                return "";
            }
        }
    }


    /**
     * Splits the text on 日, 年, 月 and ":" in turn. For "2016年5月10日 16:03" this gives left
     * "2016年5月10" and right " 16:03", then year "2016", month "5", day "10", hour " 16" and minute
     * "03". Any missing part becomes "", and Integer.valueOf then throws NumberFormatException.
     */
    private Calendar parseCalendar(final String content) {
        Calendar calendar = Calendar.getInstance();

        String left = substringAt(content, "日", "index", "front");
        String right = substringAt(content, "日", "index", "back");

        String year = substringAt(left, "年", "index", "front");
        String monthDay = substringAt(left, "年", "index", "back");

        String month = substringAt(monthDay, "月", "index", "front");
        String day = substringAt(monthDay, "月", "index", "back");

        String hour = substringAt(right, ":", "index", "front");
        String minute = substringAt(right, ":", "index", "back");


        // Calendar months are zero-based, so month "5" becomes 4. Seconds keep the values from
        // getInstance.
        calendar.set(Integer.valueOf(year.trim()),
                Integer.valueOf(month.trim())-1,
                Integer.valueOf(day.trim()),
                Integer.valueOf(hour.trim()),
                Integer.valueOf(minute.trim()));
        return calendar;
    }

    /**
     * 弹出日期时间选择框方法
     * @param inputDate 为需要设置的日期时间文本编辑框
     * @return
     */
    public AlertDialog showDialog(final EditText inputDate) {
        ScrollView dateTimeLayout = (ScrollView) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = dateTimeLayout.findViewById(R.id.DatePicker);
        if (datePicker != null) {
            ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        }
        timePicker = dateTimeLayout.findViewById(R.id.TimePicker);
        // Runs before the time listener is attached, so setting the hour and minute here does not
        // trigger onTimeChanged.
        initPickers(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);

        // The title uses initialDateTime, so initPickers must run first to fill it in when the
        // start text was empty.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(initialDateTime)
                .setView(dateTimeLayout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        inputDate.setText(dateTime);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        inputDate.setText("");
                    }
                }).show();
        // Runs after show() so that dialog is set and the title gets replaced. It also seeds
        // dateTime, so confirming without touching the pickers still writes the start value. The
        // arguments are ignored.
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }

    public void initPickers(DatePicker datePickers, TimePicker timePickers) {
        Calendar calendar = Calendar.getInstance();
        if (initialDateTime == null || "".equals(initialDateTime)) {
            // Builds the start text in the same 年月日 form that parseCalendar reads. Numbers are not
            // zero-padded, for example 9:05 becomes "9:5".
            initialDateTime = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        }else {
            calendar = parseCalendar(initialDateTime);
        }
        datePickers.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);

        final Calendar today = Calendar.getInstance();
        // Midnight today is the earliest selectable date, so earlier days cannot be picked.
        today.set(today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH),0, 0, 0);
        datePickers.setMinDate(today.getTimeInMillis());

        timePickers.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePickers.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Reads the fields' own pickers instead of the parameters, because the internal calls pass
        // null and zeros. For example, year 2016, month 4, day 10 and 16:03 give "2016-05-10
        // 16:03".
        calendar.set(this.datePicker.getYear(), this.datePicker
                .getMonth(), this.datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateTime = sdf.format(calendar.getTime());
        // dialog is null until show() has returned, so any earlier call only updates dateTime.
        if (dateTime != null && dialog != null) {
            dialog.setTitle(dateTime);
        }
    }


    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Time changes reuse the date path, so both pickers are always read together.
        onDateChanged(null, 0, 0, 0);
    }
}
