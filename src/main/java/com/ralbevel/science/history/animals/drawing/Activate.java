package com.ralbevel.science.history.animals.drawing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device can reach the network before the app asks a server for anything.
 */
public class Activate {

	Context context;

	public Activate(Context context) {
		this.context = context;
	}

	/**
	 * True when a network is connected now.
	 */
	public boolean checkNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
