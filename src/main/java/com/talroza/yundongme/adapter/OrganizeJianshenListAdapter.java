/*
 * Uses the same item_activity layout as the basketball list but reads the jianshen-prefixed keys,
 * so each row's values fill name, location, time and fare by index.
 */
package com.talroza.yundongme.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.talroza.yundongme.R;

import java.util.List;

/**
 * 健身活动列表：名称、地点、时间、费用
 */
public class OrganizeJianshenListAdapter extends SimpleAdapter {

    public OrganizeJianshenListAdapter(Context context, List data) {
        super(context, data, R.layout.item_activity,
                new String[]{"jianshenName", "jianshenLocal", "jianshenTime", "jianshenFare"},
                new int[]{R.id.activity_name, R.id.activity_local, R.id.activity_time, R.id.activity_fare});
    }
}
