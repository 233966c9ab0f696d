/*
 * Hosts the tab fragment container: it checks connectivity, sets up the toolbar and a banner ad,
 * and adds ViewPagerTabFragmentParentFragment to the layout. When offline, an alert is shown whose
 * OK button closes the activity, but setup still goes on underneath it.
 */
package com.ralbevel.obeserve.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import com.ralbevel.science.history.animals.drawing.Activate;
import com.ralbevel.science.history.animals.drawing.BannerAdListener;
import com.ralbevel.science.history.animals.drawing.R;

public class ViewPagerTabFragmentActivity extends BaseActivity {

	Context context = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpagertabfragment);

		try {
			
			//Internet
			Activate network = new Activate(this);
			// Setup below runs whatever this check returns; only the alert's OK button ends the
			// activity.
			if (network.checkNetwork()){

				}
				 else {				
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
					   
					 builder.setMessage("Turn on internet/Wifi and Retry");
					 
					 
					 
					 builder.setCancelable(true);
					 builder.setPositiveButton("..OK..",
					 new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int id) {
					 dialog.cancel();
					 finish();
					 }
					 });
					 
					 
					 AlertDialog alert = builder.create();
					 alert.show();
					 
				      			        
				    }
		
			
			
			
			// Toolbar
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);

			BannerAdListener.Banner(this, this);

			FragmentManager fm = getSupportFragmentManager();
			// The tag lookup avoids adding a second parent fragment when the fragment manager has
			// restored the earlier one after recreation.
			if (fm.findFragmentByTag("fragment") == null) {
				FragmentTransaction ft = fm.beginTransaction();
				ft.add(R.id.fragment, new ViewPagerTabFragmentParentFragment(),
						"fragment");
				ft.commit();
				// Runs the add at once so the fragment is attached before onCreate returns.
				fm.executePendingTransactions();
			}
		} catch (Exception e) {
		}
	}
}
