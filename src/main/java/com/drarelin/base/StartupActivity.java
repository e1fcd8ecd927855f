/*
 * Shows a loading page, then after 800 milliseconds opens the main activity and finishes itself.
 * The delayed Handler message builds an empty Intent and passes it through the overridden
 * setIntent. That method copies this activity's extras into it and targets XXAndroidActivityBase,
 * so launch parameters reach the main screen. Transition animations are turned off on both sides.
 */
package com.drarelin.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.drarelin.lib.R;

public class StartupActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("StartupActivity", "begin onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dz_loading_page);

		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				StartupActivity.this.overridePendingTransition(0, 0);

				Intent intent = new Intent();

				// This setIntent fills in the new intent rather than replacing this activity's own
				// intent.
				StartupActivity.this.setIntent(intent);

				// 不使用切换动画
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

				StartupActivity.this.startActivity(intent);

				// 将本Activity 给删掉
				StartupActivity.this.finish();

				// 让新获得的Activity用没有淡入淡出效这可以切换的很快。
				StartupActivity.this.overridePendingTransition(0, 0);
			}
		};

		// handleMessage never reads the message code 100; only the delay matters.
		mHandler.sendEmptyMessageDelayed(100, 800);
	}

	// 把启动参数带给主界面，并把目标设为主界面
	@Override
	public void setIntent(Intent intent) {
		if (getIntent().getExtras() != null)
			intent.putExtras(getIntent().getExtras());

		intent.setClass(getApplicationContext(), XXAndroidActivityBase.class);
	}

	private static Handler mHandler = null;
}
