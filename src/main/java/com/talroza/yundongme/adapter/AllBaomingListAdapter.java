/*
 * Binds each row map to item_baoming, sending the value under each key to the view at the same
 * index; a key missing from a row shows as empty text.
 */
package com.talroza.yundongme.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.talroza.yundongme.R;

import java.util.List;

/**
 * 报名用户列表；无人报名时只有一行 allbaomingName
 */
public class AllBaomingListAdapter extends SimpleAdapter {

    public AllBaomingListAdapter(Context context, List data) {
        super(context, data, R.layout.item_baoming,
                new String[]{"allbaomingName", "username", "nickname", "profession", "age"},
                new int[]{R.id.allbaoming_name, R.id.baoming_username, R.id.baoming_nickname,
                        R.id.baoming_profession, R.id.baoming_age});
    }
}
