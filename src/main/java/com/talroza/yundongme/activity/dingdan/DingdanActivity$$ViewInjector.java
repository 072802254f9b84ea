/*
 * Binds DingdanActivity's views: inject looks up both clickable layouts in the given source and
 * routes their clicks to the activity's onClick, while reset clears the one stored field.
 */
package com.talroza.yundongme.activity.dingdan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.talroza.yundongme.R;

public class DingdanActivity$$ViewInjector {
  public static void inject(Finder finder, final DingdanActivity target, Object source) {
    View view = finder.findRequiredView(source, R.id.llJinridingdan, "field 'llJinridingdan' and method 'onClick'");
    target.llJinridingdan = ((LinearLayout)view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This second layout is wired for clicks but not kept in a field, so reset has nothing to
    // clear for it.
    finder.findRequiredView(source, R.id.ll2, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  public static void reset(DingdanActivity target) {
    target.llJinridingdan = null;
  }
}
