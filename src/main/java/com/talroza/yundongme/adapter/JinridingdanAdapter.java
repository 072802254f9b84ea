/*
 * Binds each row map to item_canyu; the values under the three canyuhuodong keys fill the name,
 * location and time views, paired by array index.
 */
package com.talroza.yundongme.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.talroza.yundongme.R;

import java.util.List;

/**
 * 参与的活动列表：名称、地点、时间
 */
public class JinridingdanAdapter extends SimpleAdapter {

    public JinridingdanAdapter(Context context, List data) {
        super(context, data, R.layout.item_canyu,
                new String[]{"canyuhuodongName", "canyuhuodongLocal", "canyuhuodongTime"},
                new int[]{R.id.canyuhuodong_name, R.id.canyuhuodong_local, R.id.canyuhuodong_time});
    }
}
