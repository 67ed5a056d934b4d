/*
 * Singleton that forwards fragment navigation to the static pushFragments method of
 * TabActivityMainHolder. Both enterNextFragment variants pass the caller's tag, with the last flag
 * true by default or as given. enterFinalFragment passes an empty tag and false. Every variant
 * passes false as the third argument.
 */
package pelveto.fragmentTabs.controller;

import android.content.Context;

import androidx.fragment.app.Fragment;

import pelveto.fragmentTabs.TabActivityMainHolder;

public class TabController {

    protected static TabController instance;
    Context context;

    public static synchronized TabController getInstance() {
        if (instance == null)
            instance = new TabController();
        return instance;
    }

    public void enterNextFragment(Fragment fragment, String tag) {
        TabActivityMainHolder.pushFragments(tag, fragment, false, true);
    }

    public void enterNextFragment(Fragment fragment, String tag, boolean isAnimated) {
        TabActivityMainHolder.pushFragments(tag, fragment, false, isAnimated);
    }

    public void enterFinalFragment(Fragment fragment) {
        TabActivityMainHolder.pushFragments("", fragment, false, false);
    }

}
