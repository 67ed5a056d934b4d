package com.torroro.ishop.splash;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and puts their indicators into the
 * TabHost instead of its TabWidget; with this empty one the framework's TabHost runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The tab spec as on a device: its indicator and content reach TabHost.addTab. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
