/*
 * Maps each of seven group names to the class that registers that group's routes; the router reads
 * this table at init and runs a group's loadInto only when one of its paths is first requested.
 * Adding a group takes both a group class and a line here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * 路由表的根：各分组（arouter-compiler 为 app 模块生成的形式）
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("dysj", ARouter$$Group$$dysj.class);
        routes.put("home", ARouter$$Group$$home.class);
        routes.put("jfgl2", ARouter$$Group$$jfgl2.class);
        routes.put("netedu", ARouter$$Group$$netedu.class);
        routes.put("news", ARouter$$Group$$news.class);
        routes.put("tbsweb", ARouter$$Group$$tbsweb.class);
        routes.put("vote", ARouter$$Group$$vote.class);
    }
}
