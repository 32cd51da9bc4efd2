/*
 * Plain holder for a user's account fields, with a getter and setter for each; groupid is an int
 * and both time fields are kept as unparsed strings.
 */
package com.dradefen.piano.pianopractice.entity;

public class UserInfo {
	/**
	 * uid is held as a String here, while LogicAuth keeps the user id as an int.
	 */
	private String uid;
	private int groupid;
	private String username;
	private String last_login_time;
	private String reg_time;
	private String name;
	public int getGroupid() {
		return groupid;
	}
	public String getLast_login_time() {
		return last_login_time;
	}
	public String getName() {
		return name;
	}
	public String getReg_time() {
		return reg_time;
	}
	public String getUid() {
		return uid;
	}
	public String getUsername() {
		return username;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}
	public void setLast_login_time(String last_login_time) {
		this.last_login_time = last_login_time;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUsername(String username) {
		this.username = username;
	}

}
