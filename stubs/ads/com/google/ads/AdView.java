/*
 * Stand-in for the ad SDK's AdView, which no package registry serves. It requests and shows no
 * ads: it is an empty View that the layouts hold, with the two calls that the app makes.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reads no ad attributes from the layout, unlike the SDK.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows no ad, so it takes no height. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	/** Requests nothing. */
	public void loadAd(AdRequest request) {
	}

	/** Nothing is loading. */
	public void stopLoading() {
	}
}
