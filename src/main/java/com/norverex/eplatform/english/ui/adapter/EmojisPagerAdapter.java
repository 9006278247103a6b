/*
 * Supplies the emoji keyboard pager with one emoji fragment per page, taken straight from the list
 * given at construction.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 表情键盘的翻页：每页一个表情Fragment
 */
public class EmojisPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;

    public EmojisPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The list reference is stored, not copied, so later changes to the caller's list show up
        // here.
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
