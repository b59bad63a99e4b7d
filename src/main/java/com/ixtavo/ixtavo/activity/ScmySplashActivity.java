/*
 * Splash screen with no title bar, content or navigation fragments, only its own layout. Once
 * setupFragments runs, a one-second timer starts. When the timer finishes, it opens the main page
 * and finishes the splash, so pressing back on the main page does not return here.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.CountDownTimer;

import com.ixtavo.ixtavo.R;

public class ScmySplashActivity extends ScmyBaseActivity {
	private CountDownTimer timer;
	
	@Override
	public boolean hasTitleBar() {
		return false;
	}
	
	@Override
	public boolean hasNaviBar() {
		return false;
	}
	
	@Override
	public boolean hasContent() {
		return false;
	}
	
	@Override
	public int getTitleBarId() {
		return 0;
	}
	
	@Override
	public Fragment createTitleBarFragment() {
		return null;
	}
	
	@Override
	public int getContentId() {
		return 0;
	}
	
	@Override
	public Fragment createContentFragment() {
		return null;
	}
	
	@Override
	public int getNaviBarId() {
		return 0;
	}
	
	@Override
	public Fragment createNaviBarFragment() {
		return null;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.scmy_layout_splash;
	}
	
	@Override
	public void setupFragments() {
		super.setupFragments();
		startMainPageTimer();
	}
	
	private void startMainPageTimer() {
		// The tick interval equals the total time, so onTick has nothing to do and onFinish fires
		// after about one second. The timer is kept in a field so that onDestroy can reach it.
		timer = new CountDownTimer(1 * 1000, 1 * 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				Intent intent = new Intent(ScmySplashActivity.this, ScmyMainPageActivity.class);
				startActivity(intent);
				finish();
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the tick stops the timer, so the main page does not open.
		timer.cancel();
		super.onDestroy();
	}
}
