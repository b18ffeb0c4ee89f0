package com.alnevia.app.dbuild;

/**
 * 首页宫格频道（如 294）：按参数 "key_channel_id" 列出该频道的新闻，子频道项打开频道列表
 */
public class NewsHomeGridFragment extends ChannelNewsFragment {
}
