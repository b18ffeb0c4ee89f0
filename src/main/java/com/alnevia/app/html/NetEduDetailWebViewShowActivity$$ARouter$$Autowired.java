/*
 * Copies the launching intent's "url", "title" and "reload" extras into the fields of the
 * NetEduDetailWebViewShowActivity given to inject. A missing "reload" extra leaves reloadFlag
 * unchanged.
 */
package com.alnevia.app.html;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NetEduDetailWebViewShowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject call, even though all three fields
    // here are plain string and int extras.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NetEduDetailWebViewShowActivity substitute = (NetEduDetailWebViewShowActivity) target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    // The field's current value is the default, so reloadFlag keeps its declared 0 when the extra
    // is absent.
    substitute.reloadFlag = substitute.getIntent().getIntExtra("reload", substitute.reloadFlag);
  }
}
