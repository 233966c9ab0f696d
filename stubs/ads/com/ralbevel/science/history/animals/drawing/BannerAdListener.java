/*
 * Stand-in for the ad service's banner, which is not rebuilt here: it shows no ad and only logs
 * that it was asked.
 */
package com.ralbevel.science.history.animals.drawing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class BannerAdListener {

	public static void Banner(Context context, Activity activity) {
		Log.i("Ads", "Banner asked by " + activity.getClass().getSimpleName());
	}
}
