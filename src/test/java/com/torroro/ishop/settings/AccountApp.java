package com.torroro.ishop.settings;

import android.app.Activity;
import android.content.Intent;

import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.splash.AppStart;

/** The social login test's names for what splash/AppStart does (that test moves to it next). */
public final class AccountApp {

    private AccountApp() {
    }

    public static ActivityLanding openLanding() {
        return AppStart.openLanding();
    }

    public static Intent nextIntent(Class<? extends Activity> screen) {
        return AppStart.nextIntent(screen);
    }

    public static <T extends Activity> T next(Class<T> screen) {
        return AppStart.next(screen);
    }
}
