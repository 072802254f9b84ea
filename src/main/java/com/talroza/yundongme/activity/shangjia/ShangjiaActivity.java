/*
 * Shows the current city and a grid of sports. Tapping the city opens a picker that restarts
 * MainActivity with the chosen city. Tapping a grid cell opens that sport's screen and passes it
 * the city. The city arrives in the "city_result" extra and falls back to the first entry of the
 * cities array resource. The arrays titles, icons and screens are all read at the same grid
 * position.
 */
package com.talroza.yundongme.activity.shangjia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.activity.BaseActivity;
import com.talroza.yundongme.activity.MainActivity;
import com.talroza.yundongme.adapter.PictureAdapter;

/**
 * 商家页面：当前城市，以及各项运动的入口
 */
public class ShangjiaActivity extends BaseActivity {

    // 运动名称、图片及其页面，三者顺序一致
    private String[] titles = { "篮球", "健身" };
    private int[] icons = { R.mipmap.basketball, R.mipmap.jianshen };
    /**
     * onItemClick indexes this by grid position, so its length and order must match titles; for
     * example, position 1 opens JianshenActivity.
     */
    private Class[] screens = { BasketballActivity.class, JianshenActivity.class };

    private String[] cities;
    private String currentCity;

    /**
     * 选择城市后重新打开主页面，把城市作为 "city_result" 传给它
     */
    private void chooseCity() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_city)
                .setItems(cities, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ShangjiaActivity.this, MainActivity.class);
                        intent.putExtra("city_result", cities[which]);
                        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                        // MainActivity in the task instead of stacking a new copy over them.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangjia);

        cities = getResources().getStringArray(R.array.cities);
        currentCity = getIntent().getStringExtra("city_result");
        // With no extra, the first configured city is shown, so the cities array needs at least
        // one entry here.
        if (currentCity == null) {
            currentCity = cities[0];
        }

        TextView cityText = (TextView) findViewById(R.id.city_text);
        cityText.setText(currentCity);
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCity();
            }
        });

        GridView gridView = (GridView) findViewById(R.id.shangjia_grid);
        gridView.setAdapter(new PictureAdapter(titles, icons, this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShangjiaActivity.this, screens[position]);
                // The sport screen receives the city under "currentCity", a different key from the
                // "city_result" key this screen reads.
                intent.putExtra("currentCity", currentCity);
                startActivity(intent);
            }
        });
    }
}
