/*
 * Holds one list entry for the app: a numeric id, a title, a subtitle, a URL, showtime text and
 * image bytes, plus a list of Theatre objects. The list fragment builds instances through the id
 * constructor and the setters, and setShowtime rebuilds the theatre list from parallel arrays.
 */
package com.ralbevel.app.db;

import java.util.ArrayList;

public class Article {
	public String _ID;
 
	int _tid;
	ArrayList<Theatre> theatres = new ArrayList<Theatre>();
	int _mid;
	String _title;
	String _subtitle;
	String _url;
	String _showtime;
	public byte[] _image;
 
	// Empty constructor
	public Article(){
	}
	// constructor
	public Article(int id){
		this._mid = id;
		
		
	}
	
	// constructor

	public Article(int id, String title, String subtitle, String url, String showtime){
		this._mid = id;
		this._title = title;
		this._subtitle = subtitle;
		this._url = url;
		this._showtime = showtime;
		
	}
	
	/**
	 * Gives an entry that has only an image a placeholder title until real text is set.
	 */
	public Article(byte[] image){
		this._image = image;
		this._title="Loading ...";
	}
	
	// getting ID
	public int getID(){
		return this._mid;
	}
 
	// setting id
	public void setID(int id){
		this._mid = id;
	}
	
	// getting Title
	public String getTitle(){
		return this._title;
	}
 
	// setting name
	public void setName(String name){
		this._title = name;
	}	
	// getting subtitle
	public String getsubtitle(){
		return this._subtitle;
	}
 
	// setting subtitle
	public void setsubtitle(String subtitle){
		this._subtitle = subtitle;
	}
	// getting url
		public String getUrl(){
			return this._url;
		}
	 
		// setting url
		public void setUrl(String url){
			this._url = url;
		}	
	public byte[] getImage(){
		return this._image;
	}
 
	// setting image
	public void setImage(byte[] image){
		this._image = image;
	}	
	
	
	/**
	 * Replaces the theatre list with the first count positions of the two parallel arrays and
	 * skips null names. Each id is the 1-based array position, so ids can have gaps: names {"A",
	 * null, "C"} with count 3 give theatres 1 and 3. Both arrays need at least count elements.
	 */
	public void setShowtime(String[] theatreNames, String[] showtimes, int count){
		
		theatres.clear();
		for(int i=0;i<count;i++)
		{
			if(theatreNames[i]!=null)
				theatres.add(new Theatre(i+1,theatreNames[i],showtimes[i]));
		}
		
	}
	
}
