package com.talroza.yundongme.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.talroza.yundongme.R;
import com.talroza.yundongme.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class HelpersTest extends ServerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final EditText field = new EditText(activity);

    @Test
    public void dateTimeDialogPutsThePickedTimeInTheField() {
        DateTimePickDialogUtil util = new DateTimePickDialogUtil(activity, "2030年5月10日 16:03");
        AlertDialog dialog = util.showDialog(field);
        assertEquals("2030-05-10 16:03", shadowOf(dialog).getTitle().toString());

        ((TimePicker) dialog.findViewById(R.id.TimePicker)).setHour(9);
        assertEquals("2030-05-10 09:03", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("2030-05-10 09:03", field.getText().toString());

        util.showDialog(field).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void substringAtCutsAsItsCommentsShow() {
        assertEquals("2016年5月10", DateTimePickDialogUtil.substringAt("2016年5月10日 16:03", "日", "index", "front"));
        assertEquals(" 16:03", DateTimePickDialogUtil.substringAt("2016年5月10日 16:03", "日", "index", "back"));
        assertEquals("03", DateTimePickDialogUtil.substringAt("16:03", ":", "index", "back"));
        assertEquals("a:b", DateTimePickDialogUtil.substringAt("a:b:c", ":", "lastIndex", "front"));
        assertEquals("", DateTimePickDialogUtil.substringAt("6月10日", "年", "index", "back"));
    }

    @Test
    public void numberDialogsPutTheCountAndTheFare() {
        NumberPickDialogUtil count = new NumberPickDialogUtil(activity, "");
        AlertDialog dialog = count.showDialog(field);
        assertEquals(activity.getString(R.string.title_count), shadowOf(dialog).getTitle().toString());
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.NumberPicker);
        count.onValueChange(picker, 8, 12);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("12人", field.getText().toString());

        dialog = new NumberFarePickDialogUtil(activity, "").showDialog(field);
        assertEquals(activity.getString(R.string.title_fare), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("8元", field.getText().toString());
    }

    @Test
    public void pinyinInitialsAndLogging() {
        assertEquals("LQ 3v3", PingYinUtil.toPinyin("篮球 3v3"));
        LogUtil.verbose("HelpersTest", "logged");
        assertEquals("logged", ShadowLog.getLogsForTag("HelpersTest").get(0).msg);
    }
}
