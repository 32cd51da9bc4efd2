/*
 * Holds one evaluation result: six text fields plus a float score, filled through the setters,
 * through the seven-argument constructor, or from a JSON string.
 */
package com.dradefen.piano.pianopractice.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class TestResult {
	private String flase_all_word;
	private String emotion;
	private String rhythm;
	private String integrity;
	private String improved;
	private String all_word;
	private float  score;
	public String getAll_word() {
		return all_word;
	}
	public String getEmotion() {
		return emotion;
	}
	public String getFlase_all_word() {
		return flase_all_word;
	}
	public String getImproved() {
		return improved;
	}
	public String getIntegrity() {
		return integrity;
	}
	public String getRhythm() {
		return rhythm;
	}
	public float getScore() {
		return score;
	}
	public void setAll_word(String all_word) {
		this.all_word = all_word;
	}
	public void setEmotion(String emotion) {
		this.emotion = emotion;
	}
	public void setFlase_all_word(String flase_all_word) {
		this.flase_all_word = flase_all_word;
	}
	public void setImproved(String improved) {
		this.improved = improved;
	}
	public void setIntegrity(String integrity) {
		this.integrity = integrity;
	}
	public void setRhythm(String rhythm) {
		this.rhythm = rhythm;
	}
	public void setScore(float score) {
		this.score = score;
	}
	/**
	 * Copies each argument straight into its field with no checks, so null strings are stored as
	 * given.
	 */
	public TestResult(String flase_all_word, String emotion, String rhythm,
			String integrity, String improved, String all_word, float score) {
		super();
		this.flase_all_word = flase_all_word;
		this.emotion = emotion;
		this.rhythm = rhythm;
		this.integrity = integrity;
		this.improved = improved;
		this.score = score;
		this.all_word=all_word;
	}
	/**
	 * Leaves every field at its default (null strings, score 0) for filling through the setters.
	 */
	public TestResult() {
	}
	/**
	 * Each of the six string keys must be present, because getString throws JSONException on a
	 * missing key.
	 */
	public TestResult(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			flase_all_word=jsonObject.getString("flase_all_word");
			emotion=jsonObject.getString("emotion");
			rhythm=jsonObject.getString("rhythm");
			integrity=jsonObject.getString("integrity");
			improved=jsonObject.getString("improved");
			all_word=jsonObject.getString("all_word");
		} catch (JSONException e) {
			// The JSONException is rethrown unchecked, so a payload missing any key fails the
			// whole construction instead of giving a partly filled object.
			throw new RuntimeException(e);
		}
	}
}
