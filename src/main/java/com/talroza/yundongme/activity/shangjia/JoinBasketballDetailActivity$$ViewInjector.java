/*
 * Binds the nine TextView fields of JoinBasketballDetailActivity to views found by resource id,
 * and clears them again. inject must run before the activity reads any of these fields; reset
 * drops the activity's references to those views.
 */
package com.talroza.yundongme.activity.shangjia;

import com.talroza.yundongme.R;

import butterknife.ButterKnife.Finder;

public class JoinBasketballDetailActivity$$ViewInjector {
  /**
   * Each field is filled by casting the finder's result to TextView, so a view with that id but of
   * another type fails here with ClassCastException. The description string names the field for
   * the finder's failure report.
   */
  public static void inject(Finder finder, final com.talroza.yundongme.activity.shangjia.JoinBasketballDetailActivity target, Object source) {
    target.basketballPartyName = (android.widget.TextView) finder.findRequiredView(source, R.id.basketball_party_name, "field 'basketballPartyName'");
    target.basketballPartyLocal = (android.widget.TextView) finder.findRequiredView(source, R.id.basketball_party_local, "field 'basketballPartyLocal'");
    target.basketballPartyTime = (android.widget.TextView) finder.findRequiredView(source, R.id.basketball_party_time, "field 'basketballPartyTime'");
    target.basketballPartyFare = (android.widget.TextView) finder.findRequiredView(source, R.id.basketball_party_fare, "field 'basketballPartyFare'");
    target.basketballPartyNum = (android.widget.TextView) finder.findRequiredView(source, R.id.basketball_party_num, "field 'basketballPartyNum'");
    target.basketballPartyBeizhu = (android.widget.TextView) finder.findRequiredView(source, R.id.basketball_party_beizhu, "field 'basketballPartyBeizhu'");
    target.basketballPartyFaqiren = (android.widget.TextView) finder.findRequiredView(source, R.id.basketball_party_faqiren, "field 'basketballPartyFaqiren'");
    target.baomingBasketball = (android.widget.TextView) finder.findRequiredView(source, R.id.baoming_basketball, "field 'baomingBasketball'");
    target.baomingBasketballAll = (android.widget.TextView) finder.findRequiredView(source, R.id.baoming_basketball_all, "field 'baomingBasketballAll'");
  }

  /**
   * Nulls the same nine fields that inject fills, so the activity must not use them again until
   * inject runs.
   */
  public static void reset(com.talroza.yundongme.activity.shangjia.JoinBasketballDetailActivity target) {
    target.basketballPartyName = null;
    target.basketballPartyLocal = null;
    target.basketballPartyTime = null;
    target.basketballPartyFare = null;
    target.basketballPartyNum = null;
    target.basketballPartyBeizhu = null;
    target.basketballPartyFaqiren = null;
    target.baomingBasketball = null;
    target.baomingBasketballAll = null;
  }
}
