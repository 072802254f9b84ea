package com.talroza.yundongme.shadows;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Replaces Robolectric's fake shadow so that the real TabActivity runs its tab activities. */
@Implements(android.app.TabActivity.class)
public class RealTabActivity extends ShadowActivity {
}
