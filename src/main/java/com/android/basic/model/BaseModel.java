package com.android.basic.model;

/**
 * 模型基类（FloatViewModel 继承，不带成员）
 */
public class BaseModel {
}
