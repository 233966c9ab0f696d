/*
 * A plain holder for a theatre's id, name, contact, address and showtime. It is filled by a
 * constructor or by setters. DataBaseHandler reads the fields directly when inserting and uses the
 * getters and setters elsewhere.
 */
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
	public Theatre(int id, String name, String contact, String address, String showtime) {
		this._id = id;
		this._name = name;
		this._contact = contact;
		this._address=address;
		this._showtime=showtime;
	}

	/**
	 * Leaves contact and address null; Article.setShowtime uses this form to pair a name with its
	 * showtime.
	 */
	public Theatre(int id, String name, String showtime) {
		this._id = id;
		this._name = name;
		this._showtime=showtime;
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

	public void setAddress(String address) {
		this._address= address;
		
	}
	
	public String getShowtime() {
		return this._showtime;
	}

	// setting showtime
	public void setShowtime(String showtime) {
		this._showtime = showtime;
	}
}
