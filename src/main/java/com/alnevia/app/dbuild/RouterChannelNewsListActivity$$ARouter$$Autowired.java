/*
 * Copies the channel_id and channel_name intent extras into channelId3 and channelName of the
 * target after looking up a SerializationService; the target must be a
 * RouterChannelNewsListActivity, otherwise the cast throws ClassCastException.
 */
package com.alnevia.app.dbuild;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * ARouter auto inject helper for Activity
 * You should not modify this class
 */
public class RouterChannelNewsListActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        RouterChannelNewsListActivity substitute = (RouterChannelNewsListActivity) target;

        substitute.channelId3 = substitute.getIntent().getStringExtra("channel_id");

        substitute.channelName = substitute.getIntent().getStringExtra("channel_name");



    }
}
