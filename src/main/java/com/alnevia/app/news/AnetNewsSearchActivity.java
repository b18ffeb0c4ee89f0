package com.alnevia.app.news;

/**
 * 一站网事里的搜索（按标题搜索资讯）
 */
public class AnetNewsSearchActivity extends NewsSearchActivity {
}
