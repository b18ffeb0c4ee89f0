package com.alnevia.app.jf.zjsf;

import com.alnevia.app.news.JfWebViewShowActivity;

/**
 * 遵纪守法记录详情页（网页，标题和地址取自 Intent 的 title、url），不带重新上报。
 */
public class ZjsfDetailActivityNoReCreate extends JfWebViewShowActivity {
}
