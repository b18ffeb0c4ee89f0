package com.alnevia.app.jf.jnxz;

import com.alnevia.app.jf.xxsc.XxscBean;

/**
 * 任务绩效积分列表的一行（党员及其得分）。
 */
public class JnxzBean extends XxscBean {
}
