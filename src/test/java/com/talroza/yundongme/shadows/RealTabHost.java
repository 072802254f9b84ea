package com.talroza.yundongme.shadows;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's fake shadow so that the real TabHost runs its tab activities. */
@Implements(android.widget.TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
