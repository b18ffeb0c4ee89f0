/*
 * One Otto bus for the whole app; Otto's default bus must be used from the main thread.
 */
package com.alnevia.common.util;

import com.squareup.otto.Bus;

/**
 * 全局事件总线（Otto），订阅方法用 @Subscribe 标注
 */
public class EventBusHelper {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
