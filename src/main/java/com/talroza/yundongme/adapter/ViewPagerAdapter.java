/*
 * Pager adapter over a fixed list of prebuilt views. Each page is added to the pager's container
 * when instantiated and removed when destroyed, and the view itself serves as the page key.
 */
package com.talroza.yundongme.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的 ViewPager 适配器，每页是一个已填充好的 View
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final Context context;

    public ViewPagerAdapter(List<View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity because instantiateItem returns the very view it added as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
