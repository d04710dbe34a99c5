/*
 * Stand-in for the interstitial ad library that the screens call. An ad service is not rebuilt
 * here: this keeps what the screens hand it and logs each ad request instead of showing an ad.
 */
package com.ar.library.showadsinapps;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ShowInterstitial {
	private static final String TAG = "ShowInterstitial";
	private static ShowInterstitial instance;

	final Context context;
	final Activity activity;
	final String adUnitId;
	final Object listener;
	final boolean flag;

	private ShowInterstitial(Context context, Activity activity, String adUnitId, Object listener,
			boolean flag) {
		this.context = context;
		this.activity = activity;
		this.adUnitId = adUnitId;
		this.listener = listener;
		this.flag = flag;
	}

	public static ShowInterstitial getInstance(Context context, Activity activity, String adUnitId,
			Object listener, boolean flag) {
		instance = new ShowInterstitial(context, activity, adUnitId, listener, flag);
		return instance;
	}

	public static void showAd() {
		Log.i(TAG, "interstitial " + instance.adUnitId + " requested by "
				+ instance.activity.getClass().getSimpleName());
	}
}
