/*
 * Pager adapter that builds a new DataFragment with an empty argument bundle for each position, so
 * pages receive no position data. The page count is fixed when the adapter is built.
 */
package com.vd.englishgrammer.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.vd.englishgrammer.fragment.DataFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {
	int mNumOfTabs;


	public PagerAdapter(FragmentManager fm, int NumOfTabs) {
		super(fm);
		this.mNumOfTabs = NumOfTabs;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment myFragment = new DataFragment();
		Bundle arguments = new Bundle();
		myFragment.setArguments(arguments);
		return myFragment;
	}

	@Override
	public int getCount() {
		return mNumOfTabs;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all
		// pages are rebuilt.
		return POSITION_NONE;
	}

}
