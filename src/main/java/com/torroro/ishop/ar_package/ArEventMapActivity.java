package com.torroro.ishop.ar_package;

import android.app.Activity;

/**
 * The augmented-reality events map that ActivityLogin opens once location, camera and storage are
 * granted. Nothing in the app starts that path (ActivityLogin never calls its AR permission check), so
 * this screen has no content of its own.
 */
public class ArEventMapActivity extends Activity {
}
