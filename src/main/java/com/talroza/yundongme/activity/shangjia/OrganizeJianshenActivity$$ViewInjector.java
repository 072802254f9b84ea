/*
 * Binds OrganizeJianshenActivity's single Button field to the finish_organize_jianshen view, which
 * Butter Knife requires the layout to contain, and reset sets that field back to null.
 */
package com.talroza.yundongme.activity.shangjia;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.talroza.yundongme.R;

// Generated code from Butter Knife. Do not modify!
public class OrganizeJianshenActivity$$ViewInjector {
  public static void inject(Finder finder, final com.talroza.yundongme.activity.shangjia.OrganizeJianshenActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finish_organize_jianshen, "field 'finishOrganizeJianshen'");
    target.finishOrganizeJianshen = (Button) view;
  }

  public static void reset(com.talroza.yundongme.activity.shangjia.OrganizeJianshenActivity target) {
    target.finishOrganizeJianshen = null;
  }
}
