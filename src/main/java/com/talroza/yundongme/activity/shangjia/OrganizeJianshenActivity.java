/*
 * Shows the fitness organizing screen, whose one button opens a contact dialog once login data is
 * present; confirming that dialog closes the screen. onCreate injects views first, then checks
 * login. Without stored login data it opens LoginActivity and never attaches the button listener,
 * so the button does nothing there.
 */
package com.talroza.yundongme.activity.shangjia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.activity.my.LoginActivity;

public class OrganizeJianshenActivity extends BaseActivity {
    public static final String TAG = OrganizeJianshenActivity.class.getSimpleName();
    @InjectView(R.id.finish_organize_jianshen)
    Button finishOrganizeJianshen;
    private String username;
    private String password;

    private void setupContactButton() {
        finishOrganizeJianshen.setOnClickListener(new ContactClickListener(this));
    }

    /**
     * A missing key reads as the empty string, so the result is true only if both stored strings
     * are non-empty. The values read are left in username and password but are not used elsewhere
     * in this class.
     */
    public boolean isLoggedIn() {
        username = null;
        password = null;
        SharedPreferences sp = getSharedPreferences("login_data", Context.MODE_PRIVATE);
        username = sp.getString("loginUsername", "");
        password = sp.getString("loginPassword", "");
        if (username.isEmpty() || password.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organize_jianshen);
        ButterKnife.inject(this);

        if (isLoggedIn() == false) {
            openActivityFn(LoginActivity.class);
        } else {
            setupContactButton();
        }
    }

    static class ContactClickListener
        implements View.OnClickListener
    {
        final OrganizeJianshenActivity activity;

        ContactClickListener(OrganizeJianshenActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            // Only a confirm button is offered; dismissing the dialog any other way keeps this
            // activity on screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(" QQ：123456789 \n 微信号：contact_example ");
            builder.setTitle("联系我们");
            builder.setPositiveButton("确认", new ConfirmListener(this));
            builder.create().show();
        }
    }

    static class ConfirmListener
        implements DialogInterface.OnClickListener
    {
        final ContactClickListener owner;

        ConfirmListener(ContactClickListener owner)
        {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // The dialog is closed before the activity's Back handling runs, so confirming the
            // contact details ends this screen.
            dialog.dismiss();
            owner.activity.onBackPressed();
        }
    }
}
