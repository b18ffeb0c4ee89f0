/*
 * Registers /jfgl2/bhsl in group jfgl2 as an activity route to
 * JfBranchHistoryYearScoreListActivity, declaring org_id as its only typed parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由分组 jfgl2：/jfgl2/bhsl（支部历年积分，参数 org_id）
 */
public class ARouter$$Group$$jfgl2 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // 参数类型即 TypeKind 序号：8 = String
        Map<String, Integer> params = new HashMap<String, Integer>();
        // The key must match the extra name the activity reads; a query value for org_id in a
        // route URI is then handed over as a String extra.
        params.put("org_id", 8);
        atlas.put("/jfgl2/bhsl", RouteMeta.build(RouteType.ACTIVITY, com.alnevia.app.jf_new.JfBranchHistoryYearScoreListActivity.class, "/jfgl2/bhsl", "jfgl2", params, -1, -2147483648));
    }
}
