package com.alnevia.chat.domain;

public class ItemInfo {
	// 起始位置
	public int start;
	// 结束位置
	public int end;
	// 文本
	public String text;
}
