/*
 * Supplies a view pager with three fixed list fragments, built once in the constructor, and takes
 * each page title from the array the caller passes in.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lab.testing.fragment.OrderFormListFragment;

import java.util.ArrayList;

public class MomentsViewPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles = new String[]{"未提交", "提交"};

    private Context mContext; //上下文

    private ArrayList<Fragment> mList = new ArrayList<>();

    public MomentsViewPagerAdapter(FragmentManager fm, Context context, String[] title) {
        super(fm);
        this.mContext = context;
        this.mTitles = title;
        // Each page gets an OrderFormListFragment built from its own comma-separated string; the
        // page count comes from this list, so the title array needs at least three entries.
        mList.add(OrderFormListFragment.newInstance("0,1"));
        mList.add(OrderFormListFragment.newInstance("2,3,4,5"));
        mList.add(OrderFormListFragment.newInstance("6"));
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
