/* script run in each loaded page (TbsNewsDetailActivity, RouterTBSWebViewShowActivity): nothing to set up */
void 0;
