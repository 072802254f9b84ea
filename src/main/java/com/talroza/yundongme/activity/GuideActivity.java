/*
 * Onboarding screen that shows three swipeable pages, a row of dots marking the current page, and
 * a button that stores a flag and opens the main screen. onCreate sets the layout, injects the
 * views, then builds the pager. The injection has to come before initViewPager, which reads
 * layoutDots and viewPager. The page list and the dot array are filled together and share their
 * indices, so onPageSelected can find each page's dot by position.
 */
package com.talroza.yundongme.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talroza.yundongme.R;
import com.talroza.yundongme.adapter.ViewPagerAdapter;
import com.talroza.yundongme.utils.SharedPreferenceUtil;

import java.util.ArrayList;

/**
 * 用户引导页面
 */
public class GuideActivity extends FrameActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    @InjectView(R.id.btn_immed_exp)
    Button btnImExp;

    @InjectView(R.id.layout_dots)
    LinearLayout layoutDots;

    /**
     * Inflated page views, in display order; their count sets the number of dots.
     */
    private ArrayList mList;
    private ImageView[] mImageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);
        initViewPager();
    }

    private void initViewPager() {
        LayoutInflater layoutInflater = getLayoutInflater();
        mList = new ArrayList<View>();
        mList.add(layoutInflater.inflate(R.layout.pager_1, null));
        mList.add(layoutInflater.inflate(R.layout.pager_2, null));
        mList.add(layoutInflater.inflate(R.layout.pager_3, null));

        // One dot per page. Only index 0 starts focused because the pager opens on the first page.
        mImageViews = new ImageView[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mImageViews[i] = new ImageView(this);
            if (i == 0) {
                mImageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            // Right padding of 20 pixels spaces the dots apart in the row.
            mImageViews[i].setPadding(0, 0, 20, 0);
            layoutDots.addView(mImageViews[i]);
        }
        viewPager.setAdapter(new ViewPagerAdapter(mList, this));
        // This activity also listens for page changes so the dots follow swipes.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * ButterKnife注解事件处理
     */
    @OnClick(R.id.btn_immed_exp)
    public void onButtonClick() {
        // The flag is written before leaving, so it is stored even though this screen is not
        // returned to.
        SharedPreferenceUtil.markNotFirstIn(this);
        openActivityFn(MainActivity.class);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Repaints every dot on each selection. For example, selecting position 2 makes
        // mImageViews[2] focused and 0 and 1 unfocused.
        for (int i = 0; i < mList.size(); i++) {
            if (position == i) {
                mImageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
