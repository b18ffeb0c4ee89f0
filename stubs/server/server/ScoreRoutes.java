// Stand-in for the app's backend: endpoints of scores: categories, meeting scores, records.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ScoreRoutes {
    private ScoreRoutes() {
    }

    static void register(StubServer s) {
        // 选人：当前用户所在支部的党员（分页）
        s.routes.put("/cbsxf_v2/meeting/getJoinMeetingUserList.do", req -> {
            JsonObject user = s.currentUser(req);
            List<JsonObject> members = new ArrayList<>();
            if (user != null && !StubServer.str(user, "orgId").isEmpty()) {
                for (JsonObject row : s.table("users")) {
                    if (StubServer.str(row, "orgId").equals(StubServer.str(user, "orgId"))) {
                        members.add(StubServer.obj("userId", StubServer.str(row, "userId"), "nickName", StubServer.str(row, "nickName"),
                                "headPhoto", StubServer.str(row, "headPhoto"), "orgId", StubServer.str(row, "orgId")));
                    }
                }
            }
            return StubServer.page(members, req, 0);
        });
        // 选人（宫格）：按组织编号列出该组织的党员。应用发的是 "//btx/btxoracle/..."，
        // JDK 的 URI 把 "//btx" 当作主机名，服务端看到的路径是 "/btxoracle/..."
        s.routes.put("/btxoracle/getUserBaseInfoByOrgid", req -> {
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject row : s.table("users")) {
                if (!req.param("orgid").isEmpty() && StubServer.str(row, "orgId").equals(req.param("orgid"))) {
                    members.add(StubServer.obj("userId", StubServer.str(row, "userId"), "nickName", StubServer.str(row, "nickName"),
                            "headPhoto", StubServer.str(row, "headPhoto"), "orgId", StubServer.str(row, "orgId")));
                }
            }
            return StubServer.page(members, req, 0);
        });
        // 字典：按字典编号列出条目（分页）
        s.routes.put("/cbsxf_v2/provincialAccount/dictionaryList.do", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : s.table("dictionaryItems")) {
                if (StubServer.str(row, "dictid").equals(req.param("dictid"))) {
                    items.add(row);
                }
            }
            return StubServer.page(items, req, 0);
        });
    }
}
