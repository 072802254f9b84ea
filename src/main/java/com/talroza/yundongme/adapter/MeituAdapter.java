/*
 * List adapter that shows one image per row. For each row it reads the path stored under
 * "meituPath" in that row's map and passes it, with the row's ImageView, to loadImage of a single
 * HttpGetDataFromDB created along with the adapter.
 */
package com.talroza.yundongme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.common.HttpGetDataFromDB;

import java.util.List;
import java.util.Map;

/**
 * 运动美图列表，每行一张从服务器加载的图片（meituPath）
 */
public class MeituAdapter extends BaseAdapter {

    private final Context context;
    private final List data;
    private final HttpGetDataFromDB loader;

    public MeituAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
        this.loader = new HttpGetDataFromDB(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so the root of the item_meitu layout must be an
        // ImageView; a reused view receives the new position's path and is loaded again.
        ImageView imageView = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_meitu, parent, false));
        loader.loadImage(imageView, (String) ((Map) data.get(position)).get("meituPath"));
        return imageView;
    }
}
