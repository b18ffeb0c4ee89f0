/*
 * Copies the launching intent's "url" and "title" extras into the activity's targetUrl and title
 * fields when ARouter injects into it.
 */
package com.alnevia.app.html;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RouterTBSWebViewShowActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast assumes the target is this activity; passing any other object throws
        // ClassCastException.
        RouterTBSWebViewShowActivity substitute = (RouterTBSWebViewShowActivity) target;
        substitute.targetUrl = substitute.getIntent().getStringExtra("url");
        substitute.title = substitute.getIntent().getStringExtra("title");
    }
}
