package com.ralbevel.science.history.animals.drawing;

import android.content.Context;

/**
 * The app's stored preferences: the number of old articles is kept in the preference file
 * PrefFileArticleNum.
 */
public class AllInServicePref_files {

	public String PrefFileArticleNum = "PrefFileArticleNum";
	Context context;

	public AllInServicePref_files(Context context) {
		this.context = context;
	}

	/**
	 * The number of old articles stored in the given preference file, or 0 when none is stored.
	 */
	public int getOldarticlenum(String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(
				"oldarticlenum", 0);
	}
}
