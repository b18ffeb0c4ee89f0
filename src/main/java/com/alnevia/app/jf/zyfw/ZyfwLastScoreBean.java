package com.alnevia.app.jf.zyfw;

import com.alnevia.app.jf.xxsc.XxscBean;

/**
 * 志愿服务积分列表的一行（党员及其得分）。
 */
public class ZyfwLastScoreBean extends XxscBean {
}
