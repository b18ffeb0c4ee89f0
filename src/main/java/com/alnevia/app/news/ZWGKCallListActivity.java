package com.alnevia.app.news;

/**
 * 便民服务里的政务公开电话列表（按 key_channel_id 栏目列出）
 */
public class ZWGKCallListActivity extends NewsListActivity {
}
