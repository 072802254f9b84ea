/*
 * Binds each row map to the shared item_activity layout, sending the four basketball-prefixed
 * values to the name, location, time and fare views by index.
 */
package com.talroza.yundongme.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.talroza.yundongme.R;

import java.util.List;

/**
 * 篮球活动列表：名称、地点、时间、费用
 */
public class OrganizeBasketballListAdapter extends SimpleAdapter {

    public OrganizeBasketballListAdapter(Context context, List data) {
        super(context, data, R.layout.item_activity,
                new String[]{"basketballName", "basketballLocal", "basketballTime", "basketballFare"},
                new int[]{R.id.activity_name, R.id.activity_local, R.id.activity_time, R.id.activity_fare});
    }
}
