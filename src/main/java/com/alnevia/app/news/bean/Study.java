/*
 * Plain bean pairing a month string with a list of StudyDTO entries; both fields start null and
 * only have getters and setters.
 */
package com.alnevia.app.news.bean;

import com.alnevia.app.ehome.xxwh.dto.StudyDTO;
import com.alnevia.base.BaseBean;

import java.util.List;

public class Study extends BaseBean  {
	private List<StudyDTO> childs;
	private  String month;
	public List<StudyDTO> getChilds() {
		return childs;
	}
	public String getMonth() {
		return month;
	}
	public void setChilds(List<StudyDTO> childs) {
		this.childs = childs;
	}
	public void setMonth(String month) {
		this.month = month;
	}
}
