package com.talroza.yundongme.activity.shangjia;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class JoinJianshenDetailActivity$$ViewInjector {
  public static void inject(Finder finder, final com.talroza.yundongme.activity.shangjia.JoinJianshenDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493084, "field 'jianshenPartyName'");
    target.jianshenPartyName = (TextView) view;
    view = finder.findRequiredView(source, 2131493085, "field 'jianshenPartyLocal'");
    target.jianshenPartyLocal = (TextView) view;
    view = finder.findRequiredView(source, 2131493086, "field 'jianshenPartyTime'");
    target.jianshenPartyTime = (TextView) view;
    view = finder.findRequiredView(source, 2131493088, "field 'jianshenPartyFare'");
    target.jianshenPartyFare = (TextView) view;
    view = finder.findRequiredView(source, 2131493087, "field 'jianshenPartyNum'");
    target.jianshenPartyNum = (TextView) view;
    view = finder.findRequiredView(source, 2131493089, "field 'jianshenPartyBeizhu'");
    target.jianshenPartyBeizhu = (TextView) view;
    view = finder.findRequiredView(source, 2131493090, "field 'jianshenPartyFaqiren'");
    target.jianshenPartyFaqiren = (TextView) view;
    view = finder.findRequiredView(source, 2131493091, "field 'baomingJianshen'");
    target.baomingJianshen = (TextView) view;
    view = finder.findRequiredView(source, 2131493092, "field 'baomingJianshenAll'");
    target.baomingJianshenAll = (TextView) view;
  }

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
