// Stand-in for the app's backend: yearly branch scores (jf_new).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class YearJfRoutes {
    private YearJfRoutes() {
    }

    static void register(StubServer s) {
        // 支部历年积分：按 orgid 筛选，年份新的在前
        s.routes.put("/app_v2/jfgl2/yearBreachScoreOrgList.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : s.table("branchYearScores")) {
                if (StubServer.str(r, "orgid").equals(req.param("orgid"))) rows.add(r);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, "create_year")).reversed());
            return StubServer.page(rows, req, 0);
        });
        // 某类积分某年度本支部党员得分：按人汇总 yearUserScores 表（各季度分和总分）；没传 orgid 时取登录人的支部
        s.routes.put("/cbsxf_v2/jfgl2/queryTypeUserScoreList.do", req -> {
            String orgId = req.param("orgid").isEmpty() ? StubServer.str(s.currentUser(req), "orgId") : req.param("orgid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : s.table("users")) {
                if (!StubServer.str(u, "orgId").equals(orgId)) continue;
                int total = 0;
                List<JsonObject> quarters = new ArrayList<>();
                for (JsonObject sc : s.table("yearUserScores")) {
                    if (StubServer.str(sc, "userId").equals(StubServer.str(u, "userId")) && StubServer.str(sc, "type").equals(req.param("type"))
                            && StubServer.str(sc, "year").equals(req.param("rating_date"))
                            && (req.param("quarterly").isEmpty() || StubServer.str(sc, "quarterly").equals(req.param("quarterly")))) {
                        total += sc.get("score").getAsInt();
                        quarters.add(StubServer.obj("quarterly", StubServer.str(sc, "quarterly"), "score", sc.get("score").getAsInt()));
                    }
                }
                rows.add(StubServer.obj("itemId", StubServer.str(u, "userId"), "userName", StubServer.str(u, "nickName"),
                        "head_photo", StubServer.str(u, "headPhoto"), "score", total, "scoreList", quarters));
            }
            // 年度列表从第 1 页数起（打分页从 0 起，0 也落在第一页）
            return StubServer.page(rows, req, 1);
        });
        // 支部党员积分：本支部（orgid）每个党员的各类年度积分（yearUserScores）合计
        s.routes.put("/cbsxf_v2/jfgl2/userJfglList.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : s.table("users")) {
                if (!StubServer.str(u, "orgId").equals(req.param("orgid"))) continue;
                int total = 0;
                for (JsonObject sc : s.table("yearUserScores")) {
                    if (StubServer.str(sc, "userId").equals(StubServer.str(u, "userId"))) total += sc.get("score").getAsInt();
                }
                rows.add(StubServer.obj("userId", StubServer.str(u, "userId"), "userName", StubServer.str(u, "nickName"),
                        "headPic", StubServer.str(u, "headPhoto"), "score", String.valueOf(total)));
            }
            return StubServer.page(rows, req, 0);
        });
        // 活动登记：本支部某类的登记，日期新的在前
        s.routes.put("/app_v2/jfgl2/getJoinLogList.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : s.table("joinLogs")) {
                if (StubServer.str(r, "orgid").equals(req.param("orgid")) && StubServer.str(r, "type").equals(req.param("type"))) rows.add(r);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, "join_date")).reversed());
            return StubServer.page(rows, req, 1);
        });
        // 登记活动：add_users 是所选人员的 JSON，记在登录人的支部下
        s.routes.put("/app_v2/jfgl2/addJoinLog.do", req -> {
            List<JsonObject> users = new ArrayList<>();
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(req.param("add_users")).getAsJsonArray()) {
                users.add(StubServer.obj("userId", StubServer.str(e.getAsJsonObject(), "userId"), "nickName", StubServer.str(e.getAsJsonObject(), "nickName")));
            }
            s.table("joinLogs").add(StubServer.obj("id", "jl" + System.nanoTime(), "orgid", StubServer.str(s.currentUser(req), "orgId"), "type", req.param("type"),
                    "title", req.param("title"), "join_date", req.param("join_date"), "userList", users));
            return StubServer.obj("result", 1);
        });
        // 删除登记（id 和 type 在查询串里）
        s.routes.put("/cbsxf_v2/jfgl2/delJoinLog.do", req -> StubServer.obj("result",
                s.table("joinLogs").removeIf(r -> StubServer.str(r, "id").equals(req.param("id")) && StubServer.str(r, "type").equals(req.param("type"))) ? 1 : 0));
        // 可打分的年度和季度（按 type）
        s.routes.put("/cbsxf_v2/jfgl2/queryYearQuarterlyList.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : s.table("yearQuarterlyLimits")) {
                if (StubServer.str(r, "type").equals(req.param("type"))) rows.add(r);
            }
            return StubServer.obj("result", 1, "data", rows);
        });
        // 打分：add_users 里每人一行，同人同类同期的分数被替换
        s.routes.put("/cbsxf_v2/jfgl2/addUserScore.do", req -> {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(req.param("add_users")).getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                String userId = StubServer.str(u, "itemId");
                s.table("yearUserScores").removeIf(sc -> StubServer.str(sc, "userId").equals(userId) && StubServer.str(sc, "type").equals(req.param("type"))
                        && StubServer.str(sc, "year").equals(req.param("year")) && StubServer.str(sc, "quarterly").equals(req.param("quarterly")));
                s.table("yearUserScores").add(StubServer.obj("userId", userId, "type", req.param("type"), "year", req.param("year"),
                        "quarterly", req.param("quarterly"), "score", u.has("score") ? u.get("score").getAsInt() : 0));
            }
            return StubServer.obj("result", 1);
        });
    }
}
