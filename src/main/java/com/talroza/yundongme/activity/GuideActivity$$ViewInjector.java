/*
 * Binds the three view fields of GuideActivity to their layout views and sends clicks on the
 * experience button to onButtonClick; reset clears the fields again.
 */
package com.talroza.yundongme.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.talroza.yundongme.R;

public class GuideActivity$$ViewInjector {
  public static void inject(Finder finder, final GuideActivity target, Object source) {
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    View view;
    // One required lookup serves both the field and the click listener, so its description string
    // names both uses.
    view = finder.findRequiredView(source, R.id.btn_immed_exp, "field 'btnImExp' and method 'onButtonClick'");
    target.btnImExp = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onButtonClick();
        }
      });
    target.layoutDots = (LinearLayout) finder.findRequiredView(source, R.id.layout_dots, "field 'layoutDots'");
  }

  /**
   * Drops the view references; the click listener set on the button during inject is left in
   * place.
   */
  public static void reset(GuideActivity target) {
    target.viewPager = null;
    target.btnImExp = null;
    target.layoutDots = null;
  }
}
