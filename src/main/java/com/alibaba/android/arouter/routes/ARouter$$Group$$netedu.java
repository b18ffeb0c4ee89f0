/*
 * Registers /netedu/detail in group netedu as an activity route to
 * NetEduDetailWebViewShowActivity, with three typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由分组 netedu：/netedu/detail
 */
public class ARouter$$Group$$netedu implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // 参数类型即 TypeKind 序号：8 = String，3 = int
        Map<String, Integer> params = new HashMap<String, Integer>();
        params.put("url", 8);
        params.put("title", 8);
        // Declared with code 3, so a query value such as reload=1 reaches the activity as the int
        // 1 rather than the string "1".
        params.put("reload", 3);
        atlas.put("/netedu/detail", RouteMeta.build(RouteType.ACTIVITY, com.alnevia.app.html.NetEduDetailWebViewShowActivity.class, "/netedu/detail", "netedu", params, -1, -2147483648));
    }
}
