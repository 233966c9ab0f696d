package com.ralbevel.app.db;

public class Theatre {

	int _id;
	String _name;
	String _contact;
	String _address;
	String _showtime;

	// Empty constructor
	public Theatre() {
	}

	// constructor
	public Theatre(int id, String name, String contact, String Address, String Showtime) {
		this._id = id;
		this._name = name;
		this._contact = contact;
		this._address=Address;
		this._showtime=Showtime;
	}

	public Theatre(int id, String name, String Showtime) {
		this._id = id;
		this._name = name;
		this._showtime=Showtime;
	}
	// getting ID
	public int getID() {
		return this._id;
	}

	// setting id
	public void setID(int id) {
		this._id = id;
	}

	// getting name
	public String getName() {
		return this._name;
	}

	// setting name
	public void setName(String name) {
		this._name = name;
	}

	// getting contact
	public String getContact() {
		return this._contact;
	}

	// setting contact
	public void setContact(String contact) {
		this._contact = contact;
	}
	public String getAddress() {
		return this._address;
	}

	public void setAddress(String Adress) {
		this._address= Adress;
		
	}
	
	public String getShowtime() {
		return this._showtime;
	}

	// setting showtime
	public void setShowtime(String showtime) {
		this._showtime = showtime;
	}
}
