/*
 * Generic picker entry that pairs a display label with any value and supplies the label as the
 * option text required by IPickerViewData.
 */
package com.alnevia.app.utils;

import com.contrarywind.interfaces.IPickerViewData;

public class PickerItem<T> implements IPickerViewData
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
