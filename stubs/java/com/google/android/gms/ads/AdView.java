/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView (an ad service, not rebuilt here): an
 * empty view that keeps the last request it was given and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		request = adRequest;
	}

	public AdRequest getRequest() {
		return request;
	}
}
