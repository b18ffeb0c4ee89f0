package com.alnevia.app.news;

/**
 * 便民服务里的政府网站列表（key_channel_id 为 248/249 的栏目）
 */
public class BmbGovListActivity extends NewsListActivity {
}
