/*
 * Binds the nine TextView fields that JoinJianshenDetailActivity marks with @InjectView to views
 * found by resource id, and clears them again. ButterKnife.inject in the activity's onCreate
 * reaches inject here, after setContentView has built the layout.
 */
package com.talroza.yundongme.activity.shangjia;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.talroza.yundongme.R;

// Generated code from Butter Knife. Do not modify!
public class JoinJianshenDetailActivity$$ViewInjector {
  /**
   * Each lookup is required: if the layout lacks an id, Butter Knife throws, and its message
   * carries the quoted field name. A layout change therefore fails at inject time rather than
   * later. Each cast fails with ClassCastException if the id names a view that is not a TextView.
   */
  public static void inject(Finder finder, final com.talroza.yundongme.activity.shangjia.JoinJianshenDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jianshen_party_name, "field 'jianshenPartyName'");
    target.jianshenPartyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.jianshen_party_local, "field 'jianshenPartyLocal'");
    target.jianshenPartyLocal = (TextView) view;
    view = finder.findRequiredView(source, R.id.jianshen_party_time, "field 'jianshenPartyTime'");
    target.jianshenPartyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.jianshen_party_fare, "field 'jianshenPartyFare'");
    target.jianshenPartyFare = (TextView) view;
    view = finder.findRequiredView(source, R.id.jianshen_party_num, "field 'jianshenPartyNum'");
    target.jianshenPartyNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.jianshen_party_beizhu, "field 'jianshenPartyBeizhu'");
    target.jianshenPartyBeizhu = (TextView) view;
    view = finder.findRequiredView(source, R.id.jianshen_party_faqiren, "field 'jianshenPartyFaqiren'");
    target.jianshenPartyFaqiren = (TextView) view;
    view = finder.findRequiredView(source, R.id.baoming_jianshen, "field 'baomingJianshen'");
    target.baomingJianshen = (TextView) view;
    view = finder.findRequiredView(source, R.id.baoming_jianshen_all, "field 'baomingJianshenAll'");
    target.baomingJianshenAll = (TextView) view;
  }

  /**
   * Sets every bound field back to null, so the activity holds no references to its views; any
   * later use of them throws NullPointerException.
   */
  public static void reset(com.talroza.yundongme.activity.shangjia.JoinJianshenDetailActivity target) {
    target.jianshenPartyName = null;
    target.jianshenPartyLocal = null;
    target.jianshenPartyTime = null;
    target.jianshenPartyFare = null;
    target.jianshenPartyNum = null;
    target.jianshenPartyBeizhu = null;
    target.jianshenPartyFaqiren = null;
    target.baomingJianshen = null;
    target.baomingJianshenAll = null;
  }
}
