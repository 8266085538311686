/*
 * Pager adapter with one page per question: each ScreenSlidePageFragment receives the whole
 * question list plus its own index. The page count is the list size, read from the held reference
 * each time.
 */
package com.vd.englishgrammer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.vd.englishgrammer.dto.QuestionObj;
import com.vd.englishgrammer.fragment.ScreenSlidePageFragment;

import java.util.ArrayList;

public class ParticularTestAdapter extends FragmentStatePagerAdapter{

	private ArrayList<QuestionObj> quesLst;

	public ParticularTestAdapter(FragmentManager fm, ArrayList<QuestionObj> list) {
		super(fm);
		this.quesLst = list;
	}

	@Override
	public Fragment getItem(int position) {
		ScreenSlidePageFragment myFragment = new ScreenSlidePageFragment();
		myFragment.setQuestionObjs(quesLst);
		myFragment.setPosition(position);
		return myFragment;
	}

	@Override
	public int getCount() {
		return quesLst.size();
	}

}
