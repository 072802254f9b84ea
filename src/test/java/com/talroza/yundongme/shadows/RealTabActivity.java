package com.talroza.yundongme.shadows;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's fake shadow so that the real TabActivity runs its tab activities. */
@Implements(android.app.TabActivity.class)
public class RealTabActivity {
}
