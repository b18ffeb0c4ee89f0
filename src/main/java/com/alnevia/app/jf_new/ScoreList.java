/*
 * Data holder for one quarter's score: the quarter code, its display name and an integer score,
 * with getters and setters and no checks.
 */
package com.alnevia.app.jf_new;

import com.alnevia.base.BaseBean;

public class ScoreList extends BaseBean {

	private String quarterly;
	private String quarterlyName;
	private int score;

	public String getQuarterly() {
		return quarterly;
	}

	public String getQuarterlyName() {
		return quarterlyName;
	}

	public int getScore() {
		return score;
	}

	public void setQuarterly(String quarterly) {
		this.quarterly = quarterly;
	}

	public void setQuarterlyName(String quarterlyName) {
		this.quarterlyName = quarterlyName;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
