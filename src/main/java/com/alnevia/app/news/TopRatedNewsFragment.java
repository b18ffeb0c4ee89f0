package com.alnevia.app.news;

/**
 * 热点：一个频道的新闻列表（频道 id 取自参数 key_channel_id）
 */
public class TopRatedNewsFragment extends ChannelNewsFragment {
}
