package com.alnevia.app.bmb;

import com.alnevia.app.news.NewsBean;

/**
 * News list response: result/message plus the list in data, the same shape as NewsBean.NewsBeanHttp.
 */
public class HttpNewsListBean extends NewsBean.NewsBeanHttp {
}
