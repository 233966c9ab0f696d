/*
 * Static helpers shared by the activities. They show a styled toast, load an asset or drawable
 * resource as a Bitmap or as JPEG bytes, and read a text asset into a String. Each method stands
 * alone and takes a Context to reach resources or assets. Failures are caught inside, so callers
 * get null instead of an exception.
 */
package com.ralbevel.science.history.animals.drawing;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Global {

	/**
	 * Public mutable counters shared across the process; nothing in this class reads or changes
	 * them.
	 */
	public static int CurrentNewarticleNumber = 0;
	public static int CurrentoldarticleNumber = 0;

	public static void Msg_Toast(String message, Context context) {

		TextView itemTextView = new TextView(context);
		itemTextView.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.rowcolor));
		itemTextView.setTextColor(Color.BLACK);
		itemTextView.setPadding(10, 10, 10, 10);
		itemTextView.setText(message);
		itemTextView.setTextSize(20);

		// A Toast built with the constructor plus setView shows the custom TextView instead of the
		// default toast layout.
		Toast toast = new Toast(context);
		toast.setDuration(10);
		// Centred on screen, then moved 20 pixels down from the centre.
		toast.setGravity(Gravity.CENTER, 0, 20);
		toast.setView(itemTextView);
		toast.show();
	}

	/**
	 * Decodes the asset and re-encodes it as JPEG at quality 100, whatever format it was stored
	 * in. A missing asset, or one decodeStream cannot read, ends in the catch and returns null.
	 */
	public static byte[] getBitmapFromAsset(Context context, String strName) {
		AssetManager assetManager = context.getAssets();

		InputStream istr;
		Bitmap bitmap = null;
		byte[] bytes = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			bytes = stream.toByteArray();

		} catch (Exception e) {

		}

		return bytes;

	}

	/**
	 * Returns the decoded Bitmap, or null when opening or decoding fails, because the exception is
	 * swallowed and bitmap keeps its initial null.
	 */
	public static Bitmap getBitmapRealFromAsset(Context context, String strName) {
		AssetManager assetManager = context.getAssets();

		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

		} catch (Exception e) {

		}

		return bitmap;

	}

	public static byte[] getBitmapFromDrawable(Context context, int src) {
		byte[] bytes = null;
		try {
			Resources resource = context.getResources();

			Drawable symbol = resource.getDrawable(src);
			// A resource that is not a BitmapDrawable, such as a shape or vector, throws
			// ClassCastException here, so the method returns null.
			Bitmap bitmap = ((BitmapDrawable) symbol).getBitmap();

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			bytes = stream.toByteArray();
		} catch (Exception e) {

		}

		return bytes;
	}

	/**
	 * Joins lines with '\n' but adds no trailing newline, so a file "a\nb\n" gives "a\nb". An
	 * empty asset gives "".
	 */
	public static String loadAssetTextAsString(Context context, String name) {
		StringBuilder buf = new StringBuilder();
		InputStream json;
		BufferedReader in = null;
		try {
			json = context.getAssets().open(name);
			in = new BufferedReader(new InputStreamReader(json));
			String str;
			// The flag skips the separator before the first line, so separators only go between
			// lines.
			boolean flag = true;
			while ((str = in.readLine()) != null) {
				if (flag)
					flag = false;
				else
					buf.append('\n');
				buf.append(str);
			}

			// Returning from inside try still runs the finally block, so the reader is closed on
			// success too.
			return buf.toString();
		} catch (IOException e) {
			Log.e("I", "Error opening asset " + name);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e("I:", "Error closing asset " + name);
				}
			}
		}
		// Reached only after an IOException, so null means the asset could not be read.
		return null;
	}

}
