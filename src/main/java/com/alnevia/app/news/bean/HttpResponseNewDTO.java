/*
 * Response type that extends HttpResponseData with one extra JSON payload field.
 */
package com.alnevia.app.news.bean;

import com.alnevia.base.HttpResponseData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HttpResponseNewDTO extends HttpResponseData {
	/**
	 * Starts as an empty JsonObject, so it is non-null unless setObject is given null.
	 */
	private JsonElement object=new JsonObject();

	public JsonElement getObject() {
		return object;
	}

	public void setObject(JsonElement object) {
		this.object = object;
	}
}
