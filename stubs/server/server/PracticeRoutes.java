// Stand-in for the app's backend: endpoints of new-era practice stations and their forum.
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class PracticeRoutes {
    private PracticeRoutes() {
    }

    static void register(StubServer s) {
        String p = "/cbsxf_v2/organization/";
        // 传习所首页：优秀传习所、头条、精品课程与动态；xjy_user 表示当前用户是否宣讲员
        s.routes.put(p + "getNewageinsIndexByPageFP.do", req -> {
            List<JsonObject> yx = rows(s, "practiceStations", "yx", "1");
            List<JsonObject> top = rows(s, "practiceStations", "top", "1");
            JsonObject user = s.currentUser(req);
            boolean xjy = user != null && !rows(s, "practiceLecturers", "userId", StubServer.str(user, "userId")).isEmpty();
            JsonObject data = StubServer.obj("yxcxs_list", yx.subList(0, Math.min(4, yx.size())), "totalProperty", yx.size(),
                    "jpkc_list", rows(s, "practiceNews", "channel", "jpkc"), "cxsdt_list", rows(s, "practiceNews", "channel", "cxsdt"),
                    "xjy_user", xjy ? 1 : 0);
            return StubServer.obj("result", 1, "data", data, "top", top);
        });
        // 组织树带 type=1（创先争优地图点一个地区）：该地区及其下级组织的传习所
        StubServer.Handler orgTree = s.routes.get("/cbsxf_v2/partBarchListManager/list.do");
        s.routes.put("/cbsxf_v2/partBarchListManager/list.do", req -> {
            if (!req.param("type").equals("1")) {
                return orgTree.handle(req);
            }
            List<String> orgs = EhomeMapRoutes.subtree(s, req.param("pid"), "");
            orgs.add(req.param("pid"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject station : s.table("practiceStations")) {
                if (orgs.contains(StubServer.str(station, "orgid"))) {
                    out.add(station);
                }
            }
            return StubServer.page(out, req, 0);
        });
        s.routes.put(p + "listCxsYx.do", req -> StubServer.page(rows(s, "practiceStations", "yx", "1"), req, 0));
        // 某传习所首页：头条案例、活动、先进案例
        s.routes.put(p + "getNewageinsIndexInfo.do", req -> {
            String cxsid = req.param("cxsid");
            List<JsonObject> cases = rows(s, "practiceCases", "cxsid", cxsid);
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : cases) {
                if ("1".equals(StubServer.str(c, "top"))) top.add(c);
            }
            List<JsonObject> acts = rows(s, "practiceActivities", "cxsid", cxsid);
            JsonObject data = StubServer.obj("cxshd_list", acts.subList(0, Math.min(3, acts.size())),
                    "cxsxjal_list", cases.subList(0, Math.min(3, cases.size())));
            return StubServer.obj("result", 1, "data", data, "top", top);
        });
        s.routes.put(p + "listCxsActivity.do", req -> StubServer.page(rows(s, "practiceActivities", "cxsid", req.param("cxsid")), req, 0));
        s.routes.put(p + "listXjal.do", req -> StubServer.page(rows(s, "practiceCases", "cxsid", req.param("cxsid")), req, 0));
        s.routes.put(p + "listCxsXjy.do", req -> StubServer.page(rows(s, "practiceLecturers", "cxsid", req.param("cxsid")), req, 0));
        s.routes.put(p + "listWonderfulXjy.do", req -> StubServer.page(rows(s, "practiceLecturers", "wonderful", "1"), req, 0));

        // 论坛：板块与最新话题
        s.routes.put(p + "getHotPlate.do", req -> {
            JsonObject answer = StubServer.page(topics(s, null), req, 0);
            answer.add("top_data", StubServer.GSON.toJsonTree(s.table("bbsPlates")));
            return answer;
        });
        s.routes.put(p + "getHotPlateListById.do", req -> StubServer.page(topics(s, req.param("hotplate_id")), req, 0));
        s.routes.put(p + "getHotHtLeaveMessageList.do", req -> StubServer.page(rows(s, "bbsComments", "topic_id", req.param("topic_id")), req, 0));
        s.routes.put(p + "addHotHtLeaveMessage.do", req -> {
            JsonObject user = s.currentUser(req);
            String topicId = req.param("topic_id");
            if (user == null || s.find("bbsTopics", "topic_id", topicId) == null || req.param("ly_content").isEmpty()) {
                return StubServer.obj("result", 0, "message", "留言失败");
            }
            s.table("bbsComments").add(StubServer.obj("topic_id", topicId, "ly_content", req.param("ly_content"),
                    "nickname", StubServer.str(user, "nickName"), "head_photo", StubServer.str(user, "headPhoto"), "ly_data", now()));
            return StubServer.obj("result", 1, "message", "success");
        });
        // 发帖（multipart）：只有宣讲员可发
        s.routes.put(p + "addHotHt.do", req -> {
            JsonObject user = s.currentUser(req);
            Map<String, String> form = HallRoutes.multipart(req);
            String plate = form.getOrDefault("hotplate_id", "");
            String title = form.getOrDefault("topic_title", "");
            if (user == null || rows(s, "practiceLecturers", "userId", StubServer.str(user, "userId")).isEmpty()
                    || s.find("bbsPlates", "hotplate_id", plate) == null || title.isEmpty()) {
                return StubServer.obj("result", 0, "message", "发帖失败");
            }
            s.table("bbsTopics").add(StubServer.obj("topic_id", "T" + System.nanoTime(), "hotplate_id", plate,
                    "topic_title", title, "topic_content", form.getOrDefault("topic_content", ""),
                    "nickname", StubServer.str(user, "nickName"), "system_data", now()));
            return StubServer.obj("result", 1, "message", "success");
        });
    }

    static List<JsonObject> rows(StubServer s, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.table(table)) {
            if (StubServer.str(row, field).equals(value)) out.add(row);
        }
        return out;
    }

    /** 话题（某板块或全部），最新在前，附留言数 */
    static List<JsonObject> topics(StubServer s, String plate) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.table("bbsTopics")) {
            if (plate != null && !StubServer.str(t, "hotplate_id").equals(plate)) continue;
            JsonObject row = t.deepCopy();
            row.addProperty("message_count", String.valueOf(rows(s, "bbsComments", "topic_id", StubServer.str(t, "topic_id")).size()));
            out.add(row);
        }
        out.sort(Comparator.comparing((JsonObject t) -> StubServer.str(t, "system_data")).reversed());
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
