package compat;

import android.app.Activity;

/**
 * Base of the exit screens.
 */
public class BaseActivity extends Activity {
}
