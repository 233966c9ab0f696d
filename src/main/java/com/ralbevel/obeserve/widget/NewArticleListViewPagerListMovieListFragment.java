/*
 * Shows a paged list of articles fetched from a web service, with a Load button that starts again
 * from the first page and a Next button that moves on by totalArticles. onCreateView wires the
 * views into static fields, which the static handlers and background tasks below read. A load
 * posts the current offset and parses the returned JSON into Article objects added to imageArry.
 * Each article then starts its own image download. Every parsed article and every finished image
 * posts to handler, which refreshes the list.
 */
package com.ralbevel.obeserve.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.ralbevel.app.db.Article;
import com.ralbevel.app.db.ArticleAdapter;
import com.ralbevel.science.history.animals.drawing.Activate;
import com.ralbevel.science.history.animals.drawing.AllInServicePref_files;
import com.ralbevel.science.history.animals.drawing.Global;
import com.ralbevel.science.history.animals.drawing.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewArticleListViewPagerListMovieListFragment extends BaseFragment {


	int  myLastVisiblePos;
	Button loadButton,nextButton;
	Activity parentActivity;
	int registered = 0;


	/**
	 * Static so the static handlers and task classes can reach the list, label, context and
	 * adapter; they hold whatever the most recently created view assigned.
	 */
	static ListView  listView;
	static TextView articlesLabel;
	
	
	static Context con;
	
	
	
	static ArticleAdapter adapter;
	/**
	 * Backing list handed to every ArticleAdapter built here; parsed articles are appended to it,
	 * and being static it outlives a single fragment instance.
	 */
	static ArrayList<Article> imageArry= new ArrayList<Article>();	
	static int Total=2;
	
	static ArrayList<Article> imageNew= new ArrayList<Article>();

	/**
	 * Offset sent as the request parameter: Load resets it to 0 and each Next press adds
	 * totalArticles, so Load followed by three Next presses asks for 30.
	 */
	public static int LoadIndex=0;

	public static int ch = 0;
	public static int cht = 1;
	static int totalArticles = 10;

	static AllInServicePref_files asp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scrollview, container,
				false);

		ObservableScrollView scroll = (ObservableScrollView) view
				.findViewById(R.id.scroll);
		parentActivity = getActivity();

		// Touch Interception
		scroll.setTouchInterceptionViewGroup((ViewGroup) parentActivity
				.findViewById(R.id.container));

		con = getActivity();
		asp = new AllInServicePref_files(con);
		// Runs before the views below are looked up, so it cannot depend on listView or adapter
		// from this call.
		CheckNewA(0);
		try {
			listView = (ListView) view.findViewById(R.id.scrollal);
			articlesLabel = (TextView) view.findViewById(R.id.textView1);
			loadButton = (Button) view.findViewById(R.id.button1);
			nextButton = (Button) view.findViewById(R.id.button2);
			
			
			// Next stays unclickable until Load has been pressed at least once.
			nextButton.setClickable(false);
			
			adapter = new ArticleAdapter(getActivity(), R.layout.screen_list,
					imageArry);
			listView.setAdapter(adapter);

			loadButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// firstload = 1 marks this as a fresh load, so the first parsed article's id
					// is written to the label.
					adapter.clear();
					 firstload =1;
					int oldG = listView.getCount();
					if(oldG<Global.CurrentNewarticleNumber){
					}
					
					Global.Msg_Toast("Loading... ",  getActivity());
					
					  LoadIndex = 0;
					
					nextButton.setClickable(true);
	
					// The fetch goes through handlerLoadArticles, which checks the network itself
					// before starting the task.
					handlerLoadArticles.sendEmptyMessage(0);
				}



			
			});
			nextButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {

					 firstload =0;
					LoadIndex = LoadIndex+totalArticles;
					
					loadButton.setClickable(true);
					Activate network = new Activate(con);
					
						// A new adapter over the same imageArry is cleared and attached, so the
						// next page's rows replace the old ones rather than being appended after
						// them.
						adapter = new ArticleAdapter(getActivity(),R.layout.screen_list, imageArry);
					adapter.clear();

						listView.setAdapter(adapter);
					 // Without a connection only a dismissible alert is shown; LoadIndex has
					 // already advanced by then.
					 if (network.checkNetwork()){

							String listURL = "http://content-host.example/geographyofindia/getlist.php";
							LOADnewArticles loadArticles = new LOADnewArticles(0);
							loadArticles.execute(listURL);
							}
					 else {				
							AlertDialog.Builder builder = new AlertDialog.Builder(con);
							 builder.setMessage("Turn on internet/Wifi and Retry");
							 builder.setCancelable(true);
							 builder.setPositiveButton("..OK..",
							 new DialogInterface.OnClickListener() {
							 public void onClick(DialogInterface dialog, int id) {
							 dialog.cancel();
							 }
							 });
							 AlertDialog alert = builder.create();
							 alert.show();
						      			        
						    }
				}
							
					
				
			});
			
			
			
			
			// Scroll callbacks are attached only when the host activity implements the interface.
			if (parentActivity instanceof ObservableScrollViewCallbacks) {
				scroll.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
			}
		} catch (Exception e) {
		}
		return view;
	}
	
	
	
	/**
	 * Check for New Articles
	 * @param index
	 */
	void CheckNewA(int index){
		// The index is passed straight to CheckForNewArticles together with the shared context.
		CheckForNewArticles check = new CheckForNewArticles(con,index);
		check.execute("");

	}
	
	

	/**
	 * Refresh target for each parsed article and each finished image download; the list is redrawn
	 * from the adapter's current data.
	 */
	static Handler handler  = new Handler(){
		public void handleMessage(Message msg) {
			try{
				
				adapter.notifyDataSetChanged();
				listView.invalidateViews();
				
				
			}catch(Exception e){}


		}

	};




	static Handler handlerArticlesCheck = new Handler(){
		public void handleMessage(Message msg) {
			
			
			Global.CurrentoldarticleNumber = asp.getOldarticlenum(asp.PrefFileArticleNum);
			Global.CurrentoldarticleNumber =listView.getCount();
			if(Global.CurrentoldarticleNumber<Global.CurrentNewarticleNumber){
				
			}
		


		}

	};
	
	static Handler handlerLoadArticles = new Handler(){
		public void handleMessage(Message msg) {
			
			
			// The value read from preferences is replaced at once by the list's current row count.
			Global.CurrentoldarticleNumber = asp.getOldarticlenum(asp.PrefFileArticleNum);
			Global.CurrentoldarticleNumber =listView.getCount();
			
			Activate network = new Activate(con);
		
			 if (network.checkNetwork()){

					String listURL = "http://content-host.example/geographyofindia/getlist.php";
					LOADnewArticles loadArticles = new LOADnewArticles(0);
					loadArticles.execute(listURL);
					}
			 else {				
					AlertDialog.Builder builder = new AlertDialog.Builder(con);
					 builder.setMessage("Turn on internet/Wifi and Retry");
					 builder.setCancelable(true);
					 builder.setPositiveButton("..OK..",
					 new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int id) {
					 dialog.cancel();
					 }
					 });
					 AlertDialog alert = builder.create();
					 alert.show();
				      			        
				    }


		}

	};

	/*******************************************************************************************************************************************************/
	/******************************BackGround Threads***************************************************************************************************/
	/*******************************************************************************************************************************************************/

	/**
	 * Load more Articles
	 */
	static int firstload = 1;
	/**
	 * Posts the offset to the list URL, then on the UI thread turns the "list" array into articles
	 * and starts one image download per article.
	 */
	static class LOADnewArticles extends AsyncTask<String, TextView, Void> {

		private final HttpClient Client = new DefaultHttpClient();
		private String Content;
		private String Error = null;
		private ProgressDialog Dialog;
		  String [] language = {"Kannada","Hindi","English","Others"};
		int lang =0;

		public LOADnewArticles(int language) {
			this.lang = language;
			// The progress dialog is built on the static con, so onCreateView must have run first.
			this.Dialog = new ProgressDialog(con);

		}

		@Override
		protected void onPreExecute() {

			this.Dialog.setMessage("processing..");
			this.Dialog.show();

		}

		@Override
		protected Void doInBackground(String... urls) {
			try {

				HttpPost httppost = new HttpPost(urls[0]);
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						20);
				// The only form field is "request", carrying LoadIndex as text, for example "10"
				// after one Next press.
				nameValuePairs.add(new BasicNameValuePair("request",String.valueOf(LoadIndex)));
				
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				Content = Client.execute(httppost, responseHandler);
			} catch (ClientProtocolException e) {
				Error = e.getMessage();
				// Cancelling sends control to onCancelled rather than onPostExecute, so the dialog
				// is still dismissed on a network failure.
				cancel(true);
			} catch (IOException e) {
				Error = e.getMessage();
				cancel(true);
			}
			return null;
		}

		@Override
		protected void onCancelled() {
			this.Dialog.dismiss();
		}

		@Override
		protected void onPostExecute(Void unused) {

			this.Dialog.dismiss();
			// On an error nothing is added to the list; the user only sees the dialog close.
			if (Error != null) {

			} else {

				//JSon Script
				
				JSONObject jsonResponse;
				try {
					jsonResponse = new JSONObject(Content);
					// Each element of "list" is read for its id, title, subtitle and url fields.
					JSONArray jsonMainNode = jsonResponse.optJSONArray("list");
					int lengthJsonArr = jsonMainNode.length();  
					for(int i=0; i < lengthJsonArr; i++) 
					{
						
						JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
						String strID = jsonChildNode.optString("id");
						  String strTitle = jsonChildNode.optString("title");
						  String strSubtitle = jsonChildNode.optString("subtitle");
						  String strURL = jsonChildNode.optString("url");

						
						// Articles are numbered from 1 within each page, so numbering restarts on
						// every Load or Next.
						Article picture = new Article(i+1);
				 
				 	
						
						
							picture._ID = strID;
							picture.setName(strTitle);
							 picture.setsubtitle(strSubtitle);
							 picture.setUrl(strURL);
							 
							
							 // Only the first article of a fresh Load sets the label; Next pages
							 // leave it as it was.
							 if(firstload==1 && i==0){
							articlesLabel.setText("Articles : "+picture._ID);
							 }
							 
				 	
								imageArry.add(picture);
								
						
	                   // The image URL is the trimmed id plus ".jpg"; an id of " 42" fetches
	                   // images/42.jpg.
	                   String serverURL = "http://content-host.example/geographyofindia/articles/images/"+strID.trim();
						LoadArticleImage loadImage = new LoadArticleImage(picture);
						
						
						loadImage.execute(serverURL+".jpg");
						
						// Posting after each article lets rows appear while the remaining ones are
						// still being parsed.
						handler.sendEmptyMessage(0);
						
					}

				} catch (Exception e) {
				}

				
	}
	}
	}

	
	
	/**
	 * Load  ArticleImage from Server 
	 */
	 static class LoadArticleImage extends AsyncTask<String, Void, Bitmap> {


		/**
		 * Article whose image bytes are filled in once the download completes.
		 */
		Article picture ;
		int index=0;


		public LoadArticleImage(int i ) {
			this.index = i;
		}


		 public LoadArticleImage(Article picture) {
			this.picture = picture;
		}


		protected Bitmap doInBackground(String... args) {
			return download_Image(args[0]);
		}  

		protected void onPostExecute(Bitmap image){

			try{

				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				// The decoded bitmap is re-encoded as PNG into a byte array before being stored on
				// the article; the quality value has no effect for PNG.
				image.compress(Bitmap.CompressFormat.PNG, 100, stream);
				byte[] byteArray = stream.toByteArray();

				if(image != null){  
					/*
					 * Set Byte Array to Article class
					 */
					picture.setImage(byteArray);
					handler.sendEmptyMessage(0);

				}
			}catch(Exception e){

			}
		}  



		/**
		 * Returns null when opening, reading or decoding the image fails, since every exception is
		 * caught here.
		 */
		private Bitmap download_Image(String url) {  
			Bitmap bmp =null;
			try{  
				URL imageUrl = new URL(url);  
				HttpURLConnection connection = (HttpURLConnection)imageUrl.openConnection();  
				InputStream is = connection.getInputStream();  
				bmp = BitmapFactory.decodeStream(is);  
				is.close();
				connection.disconnect();

			}catch(Exception e){}  
			return bmp;  
		}  
	}

	

}
