/*
 * Stand-in for the interstitial ad library that the screens call. An ad service is not rebuilt
 * here: this keeps the ad unit and the calling screen, and logs each ad request instead of
 * showing an ad.
 */
package com.ar.library.showadsinapps;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ShowInterstitial {
	private static final String TAG = "ShowInterstitial";
	private static ShowInterstitial instance;

	final Activity activity;
	final String adUnitId;

	private ShowInterstitial(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public static ShowInterstitial getInstance(Context context, Activity activity, String adUnitId,
			Object listener, boolean flag) {
		instance = new ShowInterstitial(activity, adUnitId);
		return instance;
	}

	public static void showAd() {
		Log.i(TAG, "interstitial " + instance.adUnitId + " requested by "
				+ instance.activity.getClass().getSimpleName());
	}
}
