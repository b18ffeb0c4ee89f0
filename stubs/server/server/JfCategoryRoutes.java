// Stand-in for the app's backend: score-rule categories and the per-type member score lists and per-user records.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class JfCategoryRoutes {
    private JfCategoryRoutes() {
    }

    /** 各类积分：本支部党员得分列表（接口 -> 类别），按 orgid（和 type）筛选 */
    private static final Map<String, String> MEMBER_SCORES = Map.ofEntries(
            Map.entry("/cbsxf_v2/offLineStudy/queryUserScoreList.do", "xxsc"),
            Map.entry("/cbsxf_v2/postionPlay/queryPositionPlayScoreList.do", "lzgw"),
            Map.entry("/cbsxf_v2/examInfo/queryCurrentExamInfoList.do", "lxyz"),
            Map.entry("/cbsxf_v2/payDues/queryPayDuesScoreList.do", "dfjn"),
            Map.entry("/cbsxf_v2/taskPerformance/queryCurTaskScoreList.do", "jnxz"),
            Map.entry("/cbsxf_v2/wishInfo/queryCurWishUserScore.do", "zyfw"),
            Map.entry("/cbsxf_v2/zhnlszqk/seasonUsrlist.do", "zhnl"),
            Map.entry("/cbsxf_v2/obeylaws/monthUsrlist.do", "zjsf"),
            Map.entry("/cbsxf_v2/senseworth/monthUsrlist.do", "hxjzg"),
            Map.entry("/cbsxf_v2/gxh/queryGxhOneUserScoreList.do", "custom1"),
            Map.entry("/cbsxf_v2/gxh/queryTwoInfoScoreList.do", "custom2"));

    /** 上报记录：按 userId 取某人的，或按 orgid（和 type）取本支部的 */
    private static final Map<String, String> RECORDS = Map.ofEntries(
            Map.entry("/cbsxf_v2/obeylaws/getObeylawsByUserIdList.do", "zjsf"),
            Map.entry("/cbsxf_v2/gxh/getAllGxhOneUserInfoById.do", "custom1"),
            Map.entry("/cbsxf_v2/gxh/queryGxhOneInfoList.do", "custom1"),
            Map.entry("/cbsxf_v2/gxh/getAllGxhTwoUserInfoById.do", "custom2"),
            Map.entry("/cbsxf_v2/payDues/getAllPayDuesByUserId.do", "dfjn"),
            Map.entry("/cbsxf_v2/postionPlay/getAllPositionPlayByUserId.do", "lzgw"),
            Map.entry("/cbsxf_v2/taskPerformance/queryTaskPerformanceUserScoreByUserId.do", "jnxz"),
            Map.entry("/cbsxf_v2/taskPerformance/queryTaskPerformanceUserScore.do", "jnxz"),
            Map.entry("/cbsxf_v2/zhnlszqk/seasonlistByUserId.do", "zhnl"),
            Map.entry("/cbsxf_v2/wishInfo/queryWishDetailByUserIdList.do", "zyfw"));

    /** 表彰级别 -> 受表彰情况里的次数字段 */
    private static final Map<String, String> LEVEL_FIELDS = Map.of("中央级", "central_num", "省级", "pro_num", "市级", "city_num",
            "县级", "county_num", "乡镇级", "village_num");

    static void register(StubServer s) {
        // 当前受表彰情况：按人汇总本支部的表彰记录（commendations 表）：总分和各级次数
        s.routes.put("/cbsxf_v2/commendation/queryCurrentCommendationList.do", req -> {
            Map<String, JsonObject> byUser = new LinkedHashMap<>();
            for (JsonObject c : s.table("commendations")) {
                if (!StubServer.str(c, "orgId").equals(req.param("orgid"))) continue;
                JsonObject u = byUser.computeIfAbsent(StubServer.str(c, "userId"), k -> StubServer.obj("userId", k,
                        "userName", StubServer.str(c, "userName"), "headPic", StubServer.str(c, "headPic"), "score", 0));
                u.addProperty("score", u.get("score").getAsInt() + (c.has("score") ? c.get("score").getAsInt() : 0));
                String field = LEVEL_FIELDS.get(StubServer.str(c, "type"));
                if (field != null) {
                    u.addProperty(field, String.valueOf((u.has(field) ? Integer.parseInt(StubServer.str(u, field)) : 0) + 1));
                }
            }
            return StubServer.page(new ArrayList<>(byUser.values()), req, 0);
        });
        // 某人的某类会议记录（本支部、应到或实到的会议），会议日期新的在前
        s.routes.put("/cbsxf_v2/meeting/queryMeetingInfoUserList.do", req -> {
            String userId = req.param("user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.table("meetings")) {
                if (StubServer.str(m, "orgid").equals(req.param("orgid")) && StubServer.str(m, "type").equals(req.param("type"))
                        && (listed(m, "should_users", userId) || listed(m, "actual_users", userId))) {
                    rows.add(m);
                }
            }
            rows.sort(java.util.Comparator.comparing((JsonObject m) -> StubServer.str(m, "meeting_date")).reversed());
            return StubServer.page(rows, req, 0);
        });
        // 某人的表彰记录
        s.routes.put("/cbsxf_v2/commendation/queryCommendationScoreByUserIdList.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.table("commendations")) {
                if (StubServer.str(c, "userId").equals(req.param("userId"))) rows.add(c);
            }
            return StubServer.page(rows, req, 0);
        });
        // 积分细则：各积分类别（列表从第 1 页起）
        s.routes.put("/cbsxf_v2/integral/getInstruction.do", req -> StubServer.page(s.table("jfCategories"), req, 1));
        for (Map.Entry<String, String> e : MEMBER_SCORES.entrySet()) {
            s.routes.put(e.getKey(), req -> StubServer.page(
                    select(s.table("jfMemberScores"), e.getValue(), "orgid", req.param("orgid"), req.param("type")), req, 0));
        }
        for (Map.Entry<String, String> e : RECORDS.entrySet()) {
            s.routes.put(e.getKey(), req -> {
                String userId = req.param("userId");
                List<JsonObject> rows = userId.isEmpty()
                        ? select(s.table("jfRecords"), e.getValue(), "orgid", req.param("orgid"), req.param("type"))
                        : select(s.table("jfRecords"), e.getValue(), "userId", userId, "");
                return StubServer.page(rows, req, 0);
            });
        }
    }

    /** 某类别中 field 等于 value（type 非空时也要相等）的行 */
    private static List<JsonObject> select(List<JsonObject> table, String kind, String field, String value, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table) {
            if (kind.equals(StubServer.str(row, "kind")) && StubServer.str(row, field).equals(value)
                    && (type.isEmpty() || type.equals(StubServer.str(row, "type")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** 会议的人员列表 list（[{userId, nickName}]）里有没有 userId */
    private static boolean listed(JsonObject meeting, String list, String userId) {
        if (meeting.has(list) && meeting.get(list).isJsonArray()) {
            for (com.google.gson.JsonElement u : meeting.getAsJsonArray(list)) {
                if (StubServer.str(u.getAsJsonObject(), "userId").equals(userId)) return true;
            }
        }
        return false;
    }
}
