/*
 * Serves a list of fragments as ViewPager pages, one fragment per position.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以Fragment列表为页面的ViewPager适配器
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> mList;

	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		// The list reference is stored, not copied.
		this.mList = list;
	}

	@Override
	public Fragment getItem(int position) {
		return mList.get(position);
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return mList == null ? 0 : mList.size();
	}
}
