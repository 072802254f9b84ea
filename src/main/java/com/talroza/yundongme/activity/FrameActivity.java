/*
 * Base activity that asks for a window with no title bar, so subclasses must call super.onCreate
 * before their own setContentView.
 */
package com.talroza.yundongme.activity;

import android.os.Bundle;
import android.view.Window;

/**
 * @className FrameActivity
 * @classDescription 框架Activity类,删除标题栏
 */
public class FrameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏的声明一定放在setContentView之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
