/*
 * Stand-in for the Umeng feedback service's screen: a plain, empty screen.
 */
package com.umeng.fb;

import android.app.Activity;

public class FeedbackActivity extends Activity {
}
