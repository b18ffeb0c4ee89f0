package com.alnevia.chat.ui;

import com.alnevia.base.BaseActionBarActivity;

/**
 * 选择位置发送（扩展菜单的“位置”项打开，返回 latitude、longitude、address）
 */
public class EaseBaiduMapActivity extends BaseActionBarActivity {
}
