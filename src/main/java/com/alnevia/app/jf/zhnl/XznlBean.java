package com.alnevia.app.jf.zhnl;

import com.alnevia.app.jf.xxsc.XxscBean;

/**
 * 综合能力积分列表的一行（党员及其得分）。
 */
public class XznlBean extends XxscBean {
}
