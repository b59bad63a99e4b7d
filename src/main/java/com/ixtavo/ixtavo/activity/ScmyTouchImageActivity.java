/*
 * Full-screen image viewer with no title, content or navigation fragments, just a layout holding
 * an ExtendedViewPager. After the base onCreate has run, onCreate reads the Intent extras and
 * fills the pager with an ImagePagerAdapter over the "urls" string array.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.ImagePagerAdapter;
import com.ixtavo.ixtavo.view.ExtendedViewPager;

public class ScmyTouchImageActivity extends ScmyBaseActivity {

	private ExtendedViewPager viewPager;
	private Bundle extras;
	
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
		return R.layout.scmy_layout_touch_image_container;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewPager = (ExtendedViewPager) findViewById(R.id.vp_touch_image);
		extras = getIntent().getExtras();
		// mode decides the start page. "multi" jumps to the "index" extra, and "single" stays on
		// the first page. A missing or unrecognised mode leaves the pager without an adapter.
		String mode = extras.getString("mode");
		if (mode != null) {
			if (mode.equals("multi")) { // 查看多张图片
				viewPager.setAdapter(new ImagePagerAdapter(this, extras
						.getStringArray("urls")));
				// getInt returns 0 when "index" is absent, so the first image is shown in that
				// case.
				viewPager.setCurrentItem(extras.getInt("index"));
			} else if (mode.equals("single")) { // 查看单张图片
				// No setCurrentItem here, so a single-image view always opens on page 0 of the
				// urls array.
				viewPager.setAdapter(new ImagePagerAdapter(this, extras
						.getStringArray("urls")));
			}
		}
	}
	
}
