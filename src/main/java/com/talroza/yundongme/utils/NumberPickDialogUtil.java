/*
 * Shows a dialog with a number picker from 1 to 20, starting at 8. Confirm writes the value
 * followed by "人" into an EditText, and cancel clears it. This object is registered as the
 * picker's formatter and value listener, and onValueChange keeps count equal to the picker's
 * current value.
 */
package com.talroza.yundongme.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.talroza.yundongme.R;

public class NumberPickDialogUtil implements NumberPicker.Formatter,
        NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

    private NumberPicker numberPicker;
    private AlertDialog dialog;
    private Activity activity;
    private String initialText;
    /**
     * Starts at "8" because setValue(8) does not call onValueChange. Confirming without scrolling
     * therefore writes "8人".
     */
    String count = "8";

    public NumberPickDialogUtil(Activity activity, String initialText) {
        this.activity = activity;
        this.initialText = initialText;
    }

    /**
     * 弹出数字选择框方法
     * @param inputText 为需要设置的文本编辑框
     * @return
     */
    public AlertDialog showDialog(final EditText inputText) {
        LinearLayout numberLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_number, null);
        numberPicker = numberLayout.findViewById(R.id.NumberPicker);

        // Sets the range and listeners before the dialog is built and shown.
        setupPicker(numberPicker);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.title_count)
                .setView(numberLayout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        inputText.setText(count + "人");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        inputText.setText("");
                    }
                }).show();
        return dialog;
    }

    //初始化Picker
    public void setupPicker(NumberPicker picker) {
        picker.setFormatter(this);
        picker.setOnValueChangedListener(this);
        picker.setOnScrollListener(this);
        // The upper limit is 20, and the initial value 8 is set after the range.
        picker.setMaxValue(20);
        picker.setMinValue(1);
        picker.setValue(8);
    }

    @Override
    public String format(int value) {
        // Shows the bare number.
        return String.valueOf(value);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        count = String.valueOf(newVal);
    }

    /**
     * Scroll states are ignored.
     */
    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
    }


}
