// Stand-in for the app's backend: the topic / work-method section of the branch lists ("workmethod" helper).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class WorkMethodRoutes {
    private WorkMethodRoutes() {
    }

    static void register(StubServer s) {
        // 某领域的选题工作方法：activitys 轮播，workMethod 头图（第一条），workList 工作列表
        s.routes.put("/btx/book/activity.do", req -> {
            List<JsonObject> activitys = new ArrayList<>();
            List<JsonObject> workList = new ArrayList<>();
            JsonObject workMethod = null;
            for (JsonObject row : s.table("workMethods")) {
                if (!StubServer.str(row, "busicode").equals(req.param("busicode"))) continue;
                JsonObject item = StubServer.obj("name", StubServer.str(row, "name"), "imgurl", StubServer.str(row, "imgurl"),
                        "opentype", StubServer.str(row, "opentype"), "openurl", StubServer.str(row, "openurl"));
                String kind = StubServer.str(row, "kind");
                if (kind.equals("activity")) activitys.add(item);
                else if (kind.equals("work")) workList.add(item);
                else if (kind.equals("method") && workMethod == null) workMethod = item;
            }
            JsonObject data = StubServer.obj("activitys", activitys, "workList", workList);
            if (workMethod != null) data.add("workMethod", workMethod);
            return StubServer.obj("code", 200, "msg", "success", "data", data);
        });
    }
}
