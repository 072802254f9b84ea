package com.talroza.yundongme.shadows;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's fake shadow so that the real TabSpec runs its tab activities. */
@Implements(android.widget.TabHost.TabSpec.class)
public class RealTabSpec {
}
