/*
 * Registers the one route /home/main in group home, pointing at MainActivity with no parameter
 * types; the path's first segment, the group argument and the root's key must all match.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * 路由分组 home：/home/main
 */
public class ARouter$$Group$$home implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, com.alnevia.app.MainActivity.class, "/home/main", "home", null, -1, -2147483648));
    }
}
