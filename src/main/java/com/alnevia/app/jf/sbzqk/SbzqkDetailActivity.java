/*
 * Shows commendation details through NewsWebViewShowActivity, adding no behavior of its own.
 */
package com.alnevia.app.jf.sbzqk;

import com.alnevia.app.news.NewsWebViewShowActivity;

public class SbzqkDetailActivity extends NewsWebViewShowActivity {

}
