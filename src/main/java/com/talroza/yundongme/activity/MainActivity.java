/*
 * Main screen built on a TabHost with four tabs, each hosting its own activity. A row of radio
 * buttons does the switching instead of the tab indicators. onCreate reads an optional city extra
 * and then calls setupTabs, which forwards that city only to the first tab's intent. setupTabs
 * registers the tabs, checks the first radio button and selects its tab. onCheckedChanged keeps
 * one radio checked and moves the TabHost to the matching tag. The tag strings passed to addTab
 * must match the ones used in onCheckedChanged exactly.
 */
package com.talroza.yundongme.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.dingdan.DingdanActivity;
import com.talroza.yundongme.activity.dongquan.DongquanActivity;
import com.talroza.yundongme.activity.my.MyActivity;
import com.talroza.yundongme.activity.shangjia.ShangjiaActivity;

/**
 * 主页面
 */
public class MainActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {

    private TabHost tabHost;
    private LinearLayout tabBar;
    private Intent shangjiaIntent;
    private Intent dingdanIntent;
    private Intent dongquanIntent;
    private Intent myIntent;
    private String currentCity;

    /**
     * Builds a tab whose indicator uses the string and drawable resources and whose content is the
     * given activity intent.
     */
    private TabHost.TabSpec createTabSpec(String tag, int title, int icon, Intent intent) {
        return tabHost.newTabSpec(tag)
                .setIndicator(getString(title), getResources().getDrawable(icon))
                .setContent(intent);
    }

    private void setupTabs() {
        tabBar = (LinearLayout) findViewById(R.id.radio_bar);

        ((RadioButton)findViewById(R.id.rbShangjia)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rbDingdan)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rbDongquan)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rbMy)).setOnCheckedChangeListener(this);

        // Must be assigned before the final setChecked(true) in this method, because that call
        // fires onCheckedChanged, which uses tabHost.
        tabHost = this.getTabHost();

        shangjiaIntent = new Intent(this, ShangjiaActivity.class);
        // Passes the city on only when it is non-empty; a null or "" extra leaves the first tab
        // without one.
        if(currentCity != null && currentCity.isEmpty() == false) {
            shangjiaIntent.putExtra("city_result", currentCity);
        }
        dingdanIntent = new Intent(this, DingdanActivity.class);
        dongquanIntent = new Intent(this, DongquanActivity.class);
        myIntent = new Intent(this, MyActivity.class);

        // Two of the tags end in "_bar" rather than "_tab", and onCheckedChanged uses those same
        // spellings.
        tabHost.addTab(createTabSpec("shangjia_tab", R.string.shangjia_bar, R.drawable.ic_tab_shangjia_selected, shangjiaIntent));
        tabHost.addTab(createTabSpec("dingdan_tab", R.string.dingdan_bar, R.drawable.ic_tab_dingdan_selected, dingdanIntent));
        tabHost.addTab(createTabSpec("dongquan_bar", R.string.dongquan_bar, R.drawable.ic_tab_dongquan_selected, dongquanIntent));
        tabHost.addTab(createTabSpec("my_bar", R.string.my_bar, R.drawable.ic_tab_my_selected, myIntent));

        // Shows the first tab and checks its radio button so the bar and the content agree at
        // startup.
        tabHost.setCurrentTabByTag("shangjia_tab");
        ((RadioButton)findViewById(R.id.rbShangjia)).setChecked(true);
    }

    private void uncheckAllRadios() {
        ((RadioButton)findViewById(R.id.rbShangjia)).setChecked(false);
        ((RadioButton)findViewById(R.id.rbDingdan)).setChecked(false);
        ((RadioButton)findViewById(R.id.rbDongquan)).setChecked(false);
        ((RadioButton) findViewById(R.id.rbMy)).setChecked(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Calls with isChecked false are ignored, and so are the unchecks that uncheckAllRadios
        // itself causes.
        if (isChecked) {
            // Clears all four buttons, including the one just tapped, and each case below checks
            // the tapped one again, so exactly one stays checked.
            uncheckAllRadios();
            switch (compoundButton.getId()) {
                case R.id.rbShangjia:
                    tabHost.setCurrentTabByTag("shangjia_tab");
                    ((RadioButton)findViewById(R.id.rbShangjia)).setChecked(true);
                    break;

                case R.id.rbDingdan:
                    tabHost.setCurrentTabByTag("dingdan_tab");
                    ((RadioButton) findViewById(R.id.rbDingdan)).setChecked(true);
                    break;

                case R.id.rbDongquan:
                    tabHost.setCurrentTabByTag("dongquan_bar");
                    ((RadioButton) findViewById(R.id.rbDongquan)).setChecked(true);
                    break;

                case R.id.rbMy:
                    tabHost.setCurrentTabByTag("my_bar");
                    ((RadioButton) findViewById(R.id.rbMy)).setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The result is null when the launching intent has no "city_result" extra.
        currentCity = this.getIntent().getStringExtra("city_result");

        Log.v("MainActivity", "currentCity is " + currentCity);

        // Runs after setContentView because it looks up the radio buttons in that layout.
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
