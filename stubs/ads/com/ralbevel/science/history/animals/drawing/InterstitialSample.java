/*
 * Stand-in for the ad service's full-screen (interstitial) ads, which is not rebuilt here: it
 * shows no ad and only logs that it was asked.
 */
package com.ralbevel.science.history.animals.drawing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialSample {

	public static void FullScreenAds(Context context, Activity activity) {
		Log.i("Ads", "FullScreenAds asked by " + activity.getClass().getSimpleName());
	}

	public static void FullScreenAdsNewload(Context context, Activity activity) {
		Log.i("Ads", "FullScreenAdsNewload asked by " + activity.getClass().getSimpleName());
	}

	public static void FullScreenAdsNewdisplay(Context context, Activity activity) {
		Log.i("Ads", "FullScreenAdsNewdisplay asked by " + activity.getClass().getSimpleName());
	}
}
