/*
 * Generic picker entry that pairs a display label with any value and supplies the label as the
 * option text required by a_2.
 */
package com.alnevia.app.utils;

import c.a.b.a_2;

public class PickerItem<T> implements a_2
{
	public PickerItem()
	{
	}
	public PickerItem( String lable,T value)
	{
		this.lable=lable;
		this.value=value;
	}
	private String lable;
	private T value;
	/**
	 * 获取在option中显示的text
	 */
	@Override
	public String getPickerViewText()
	{
		return getLable();
	}
	public String getLable()
	{
		return lable;
	}
	public void setLable(String lable)
	{
		this.lable = lable;
	}
	public T getValue()
	{
		return value;
	}
	public void setValue(T value)
	{
		this.value = value;
	}
}
