package com.ralbevel.app.db;

import android.content.Context;

import com.ralbevel.science.history.animals.drawing.OnlineSingleListLocal;

import java.util.ArrayList;

/**
 * Rows of the drawings kept in the app; a tap opens the lesson's page in OnlineSingleListLocal.
 */
public class ArticleAdapterlocal extends ArticleAdapter {

	public ArticleAdapterlocal(Context context, int layoutResourceId,
			ArrayList<Article> data) {
		super(context, layoutResourceId, data);
		target = OnlineSingleListLocal.class;
	}
}
