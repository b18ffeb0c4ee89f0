/*
 * Registers the two activity routes of group news: /news/list, going to
 * RouterChannelNewsListActivity with String parameters channel_id and channel_name, and
 * /news/shce, going to SHCEChannelNewsListActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由分组 news：/news/list、/news/shce
 */
public class ARouter$$Group$$news implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // 参数类型即 TypeKind 序号：8 = String
        Map<String, Integer> params = new HashMap<String, Integer>();
        params.put("channel_id", 8);
        params.put("channel_name", 8);
        atlas.put("/news/list", RouteMeta.build(RouteType.ACTIVITY, com.alnevia.app.dbuild.RouterChannelNewsListActivity.class, "/news/list", "news", params, -1, -2147483648));
        // Passing null declares no parameter types for this route; both entries carry group news,
        // so loading that one group registers both paths.
        atlas.put("/news/shce", RouteMeta.build(RouteType.ACTIVITY, com.alnevia.app.dbuild.SHCEChannelNewsListActivity.class, "/news/shce", "news", null, -1, -2147483648));
    }
}
