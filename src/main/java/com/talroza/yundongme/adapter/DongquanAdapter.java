/*
 * Binds each row map to item_dongquan, putting the values under the three keys into the name,
 * content and date views by matching index.
 */
package com.talroza.yundongme.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.talroza.yundongme.R;

import java.util.List;

/**
 * 动圈文章列表：标题、内容、日期
 */
public class DongquanAdapter extends SimpleAdapter {

    public DongquanAdapter(Context context, List data) {
        super(context, data, R.layout.item_dongquan,
                new String[]{"dongquanName", "dongquanContent", "dongquanDate"},
                new int[]{R.id.dongquan_name, R.id.dongquan_content, R.id.dongquan_date});
    }
}
