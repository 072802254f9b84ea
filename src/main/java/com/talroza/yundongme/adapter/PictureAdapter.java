/*
 * Turns parallel title and icon arrays into one row map per title and binds them to item_picture,
 * with the title as text and the icon resource id as the image.
 */
package com.talroza.yundongme.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.talroza.yundongme.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图标加标题的网格，titles 与 icons 一一对应
 */
public class PictureAdapter extends SimpleAdapter {

    public PictureAdapter(String[] titles, int[] icons, Context context) {
        super(context, toRows(titles, icons), R.layout.item_picture,
                new String[]{"title", "icon"},
                new int[]{R.id.picture_title, R.id.picture_icon});
    }

    private static List<Map<String, Object>> toRows(String[] titles, int[] icons) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        // The loop runs over titles, so icons needs at least as many entries and any extra icons
        // are ignored; titles {A, B} with icons {x, y} give rows {title=A, icon=x} and {title=B,
        // icon=y}.
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("title", titles[i]);
            row.put("icon", icons[i]);
            rows.add(row);
        }
        return rows;
    }
}
