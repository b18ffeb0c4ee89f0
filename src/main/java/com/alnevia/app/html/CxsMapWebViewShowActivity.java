package com.alnevia.app.html;

/**
 * 创先争优地图：与 TBSMapWebViewShowActivity 同一张地图网页，标题取 bundle 的 "title"
 */
public class CxsMapWebViewShowActivity extends TBSMapWebViewShowActivity {
}
