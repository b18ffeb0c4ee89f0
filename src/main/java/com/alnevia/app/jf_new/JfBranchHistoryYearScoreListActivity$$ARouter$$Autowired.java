/*
 * Copies the "org_id" string extra of the launching intent into the orgId field of a
 * JfBranchHistoryYearScoreListActivity when ARouter runs injection on it.
 */
package com.alnevia.app.jf_new;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JfBranchHistoryYearScoreListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looks up ARouter's serialization service each time inject runs; the one String field
        // below is read straight from the intent.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if target is any other type.
        JfBranchHistoryYearScoreListActivity substitute = (JfBranchHistoryYearScoreListActivity)target;
        substitute.orgId = substitute.getIntent().getStringExtra("org_id");
    }
}
