/*
 * Renders one multiple-choice question per page, with its number, four option buttons and an
 * answer line, plus a link to another screen and a random house ad. The host must call
 * setQuestionObjs and setPosition before the view is created. Each created view is registered in
 * the static map under its position. showSolution and highlight work through that map, so they act
 * on whichever view is currently registered for this page's position.
 */
package com.vd.englishgrammer.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.vd.englishgrammer.R;
import com.vd.englishgrammer.activity.AnalyticsApplication;
import com.vd.englishgrammer.activity.OtherDictionariesActivity;
import com.vd.englishgrammer.dto.AppConstants;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.dto.QuestionObj;
import com.vd.englishgrammer.utils.AppUtils;
import com.vd.englishgrammer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScreenSlidePageFragment extends Fragment {

	/**
	 * Starts empty. If setQuestionObjs is never called, questionObjs.get(position) in onCreateView
	 * throws IndexOutOfBoundsException.
	 */
	ArrayList<QuestionObj> questionObjs = new ArrayList<>();

	int position;
	
	private Tracker mTracker;
	
	// Created page views, keyed by question position.
	static Map<Integer, View> map = new HashMap<>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getActivity().getApplication();
		mTracker = application.getDefaultTracker();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.particular_ques, container, false);

		QuestionObj obj = questionObjs.get(position);

		TextView otherDict = (TextView)rootView.findViewById(R.id.otherDict);

		otherDict.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				AppUtils.track_GA_EVENT(mTracker, "toplinkdtls", "otherdict");
				
				Intent intent = new Intent(getActivity(), OtherDictionariesActivity.class);
				startActivity(intent);
			}
		});


		final LinkObj houseAdsLinkObj = Utils.getRandomHouseAd(Utils.bigAds);
		TextView houseads = (TextView)rootView.findViewById(R.id.houseads);
		houseads.setText(AppConstants.AD_STRING+houseAdsLinkObj.getLinkName());
		houseads.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				AppUtils.track_GA_EVENT(mTracker, "houseads", houseAdsLinkObj.getLinkName());
				
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(houseAdsLinkObj.getLinkUrl()));
				startActivity(i);
			}
		});

		TextView quesStr = (TextView)rootView.findViewById(R.id.quesStr);
		// Positions are zero-based, so position 0 shows as "1. " followed by the question.
		quesStr.setText((position+1)+". "+obj.getQuestion());

		RadioButton optA = (RadioButton)rootView.findViewById(R.id.optA);
		optA.setText(obj.getOptA());

		RadioButton optB = (RadioButton)rootView.findViewById(R.id.optB);
		optB.setText(obj.getOptB());

		RadioButton optC = (RadioButton)rootView.findViewById(R.id.optC);
		optC.setText(obj.getOptC());

		RadioButton optD = (RadioButton)rootView.findViewById(R.id.optD);
		optD.setText(obj.getOptD());

		TextView answer = (TextView)rootView.findViewById(R.id.answer);

		// The stored answer is uppercased for display; "b" shows as "Correct Answer  - B".
		answer.setText("Correct Answer  - "+obj.getAnswer().toUpperCase() );

		// The map is static, shared by every instance. A newer view for the same position replaces
		// the older one, and onDestroyView removes a view that is still mapped.
		map.put(this.position, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// The identity check keeps the destruction of an older instance from removing a newer view
		// already mapped for the same position.
		if (map.get(this.position) == getView()) {
			map.remove(this.position);
		}
		super.onDestroyView();
	}

	public ArrayList<QuestionObj> getQuestionObjs() {
		return questionObjs;
	}

	public void setQuestionObjs(ArrayList<QuestionObj> questionObjs) {
		this.questionObjs = questionObjs;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Works only while a view is mapped for this position; otherwise map.get returns null and
	 * findViewById throws.
	 */
	public void showSolution(){

		TextView answer = (TextView)map.get(this.position).findViewById(R.id.answer);
		
		answer.setVisibility(View.VISIBLE);
		
		this.highlight();
	}
	
	public void highlight(){
		
		// The match ignores case, so "a" and "A" both turn option A's text blue. Any other answer
		// value leaves every option's colour unchanged.
		String correctAnswer = this.questionObjs.get(this.position).getAnswer();
		
		if(correctAnswer.equalsIgnoreCase("A")){
			RadioButton optA = (RadioButton)map.get(this.position).findViewById(R.id.optA);
			optA.setTextColor(Color.BLUE);
		}
		else if(correctAnswer.equalsIgnoreCase("B")){
			RadioButton optB = (RadioButton)map.get(this.position).findViewById(R.id.optB);
			optB.setTextColor(Color.BLUE);
		}
		else if(correctAnswer.equalsIgnoreCase("C")){
			RadioButton optC = (RadioButton)map.get(this.position).findViewById(R.id.optC);
			optC.setTextColor(Color.BLUE);
		}
		else if(correctAnswer.equalsIgnoreCase("D")){
			RadioButton optD = (RadioButton)map.get(this.position).findViewById(R.id.optD);
			optD.setTextColor(Color.BLUE);
		}

	}
	

}
