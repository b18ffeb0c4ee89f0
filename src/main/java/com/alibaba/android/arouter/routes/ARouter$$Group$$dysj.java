/*
 * Registers the single route /dysj/list of group dysj as an activity route to DysjListActivity,
 * with no parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * 路由分组 dysj：/dysj/list
 */
public class ARouter$$Group$$dysj implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/dysj/list", RouteMeta.build(RouteType.ACTIVITY, com.alnevia.app.bmb.dysj.DysjListActivity.class, "/dysj/list", "dysj", null, -1, -2147483648));
    }
}
