package pelveto.fragmentTabs;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost run under every test (src/test/resources/robolectric.properties):
 * Robolectric's own TabHost shadow keeps the tabs in a list and puts their indicators outside the
 * TabWidget, while the main tab holder and the screens tap the tabs through
 * tabHost.getTabWidget().getChildAt(i).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Its tab specs too: the real ones hold the indicator and content the app gives them. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
