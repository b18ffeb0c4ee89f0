// Stand-in for the app's backend: endpoints of personal lists: feedback, contacts, notes, favourites and history, notices, branch member lists.
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import static server.StubServer.obj;
import static server.StubServer.page;
import static server.StubServer.str;

final class PersonalRoutes {
    private PersonalRoutes() {
    }

    static void register(StubServer s) {
        // 意见反馈：当前用户的反馈，新的在前
        s.routes.put("/cbsxf_v2/feedBack/list.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            return page(newestFirst(rows(s, "feedback", r -> str(r, "userId").equals(str(user, "userId")))), req, 0);
        });
        s.routes.put("/cbsxf_v2/feedBack/add.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            if (req.param("content").trim().isEmpty()) {
                return obj("result", 0, "message", "反馈内容不能为空");
            }
            s.table("feedback").add(obj("id", UUID.randomUUID().toString(), "userId", str(user, "userId"),
                    "content", req.param("content"), "create_time", now()));
            return obj("result", 1, "message", "提交成功");
        });

        // 通讯录：当前用户所在组织的成员；点一行再取该用户的信息
        s.routes.put("/cbsxf_v2/user/getAddressBookList.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            return page(members(s, str(user, "orgId")), req, 0);
        });
        s.routes.put("/cbsxf_v2/user/getAddressBookInfo.do", req -> {
            JsonObject user = s.find("users", "userId", req.param("userId"));
            if (s.currentUser(req) == null || user == null) {
                return obj("result", 0, "message", "用户不存在");
            }
            List<JsonObject> data = new ArrayList<>();
            data.add(publicUser(user));
            return obj("result", 1, "data", data);
        });

        // 备忘录：列表、保存（带 id 为修改）、删除
        s.routes.put("/cbsxf_v2/memorandum/list.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            return page(newestFirst(rows(s, "notes", r -> str(r, "userId").equals(str(user, "userId")))), req, 0);
        });
        s.routes.put("/app_v2/memorandum/add.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            if (req.param("content").isEmpty()) {
                return obj("result", 0, "message", "内容不能为空");
            }
            JsonObject note = req.param("id").isEmpty() ? null : s.find("notes", "id", req.param("id"));
            if (note != null && !str(note, "userId").equals(str(user, "userId"))) {
                return obj("result", 0, "message", "备忘不存在");
            }
            if (note == null) {
                note = obj("id", UUID.randomUUID().toString(), "userId", str(user, "userId"));
                s.table("notes").add(note);
            }
            note.addProperty("title", req.param("title"));
            note.addProperty("content", req.param("content"));
            note.addProperty("top", req.param("top"));
            note.addProperty("system_date", now());
            return obj("result", 1, "message", "保存成功");
        });
        s.routes.put("/cbsxf_v2//memorandum/del.do", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject note = s.find("notes", "id", req.param("data"));
            if (user == null || note == null || !str(note, "userId").equals(str(user, "userId"))) {
                return obj("result", 0, "message", "删除失败");
            }
            s.remove("notes", "id", req.param("data"));
            return obj("result", 1, "message", "删除成功");
        });

        // 我的收藏与浏览历史：记录里的 content_id 对应 news 表的文章
        s.routes.put("/btx/newscollect/list", req -> page(userNews(s, req, "favorites"), req, 0));
        s.routes.put("/cbsxf_v2/newHistory/list.do", req -> page(userNews(s, req, "newsHistory"), req, 0));

        // 通知公告：按类型列出，每条带当前用户是否未读；打开一条即记为已读
        s.routes.put("/cbsxf_v2/holidayNotice/list.do", req -> {
            JsonObject user = s.currentUser(req);
            String type = req.param("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : newestFirst(rows(s, "notices", r -> type.isEmpty() || str(r, "type").equals(type)))) {
                list.add(notice(s, n, user));
            }
            // 通知列表从第 1 页起
            return page(list, req, 1);
        });
        s.routes.put("/cbsxf_v2/holidayNotice/gotoNoticeInfoById.do", req -> {
            JsonObject notice = s.find("notices", "notice_id", req.param("notice_id"));
            if (notice == null) {
                return obj("result", 0, "message", "通知不存在");
            }
            if (!req.param("user_id").isEmpty()) {
                s.put("noticeReads", "key", obj("key", req.param("user_id") + "/" + req.param("notice_id")));
            }
            return obj("result", 1, "message", "success");
        });
        s.routes.put("/cbsxf_v2/holidayNotice/notReadNum.do", req -> {
            JsonObject user = s.find("users", "userId", req.param("user_id"));
            if (user == null) {
                return obj("result", 0, "message", "用户不存在");
            }
            int unread = 0;
            List<JsonObject> important = new ArrayList<>();
            for (JsonObject n : newestFirst(s.table("notices"))) {
                JsonObject row = notice(s, n, user);
                if (row.get("not_reader").getAsInt() == 1) {
                    unread++;
                    if (row.get("important").getAsInt() == 1) {
                        important.add(row);
                    }
                }
            }
            return obj("result", 1, "data", obj("sz_notice", unread, "unSeeImpNotice", important));
        });

        // 支部成员、学习统计、星级评定历史（按 orgid）
        s.routes.put("/cbsxf_v2/memberManager/list.do", req -> page(members(s, req.param("orgid")), req, 0));
        s.routes.put("/cbsxf_v2/studyStatisManager/list.do", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : members(s, req.param("orgid"))) {
                JsonObject stat = s.find("studyStats", "userId", str(u, "userId"));
                list.add(obj("user_name", str(u, "nickName"), "phone", str(u, "username"), "head_photo", str(u, "headPhoto"),
                        "login_count", stat == null ? 0 : stat.get("login_count").getAsInt(),
                        "user_score", stat == null ? -1 : stat.get("user_score").getAsInt(),
                        "study_time", stat == null ? "" : str(stat, "study_time")));
            }
            return page(list, req, 0);
        });
        s.routes.put("/cbsxf_v2/organization/getCreateStarList.do", req -> {
            List<JsonObject> list = rows(s, "branchStars", r -> str(r, "orgid").equals(req.param("orgid")));
            list.sort(Comparator.comparing((JsonObject r) -> str(r, "create_year")).reversed());
            return page(list, req, 0);
        });
    }

    static List<JsonObject> rows(StubServer s, String table, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : s.table(table)) {
            if (filter.test(row)) {
                list.add(row);
            }
        }
        return list;
    }

    /** Rows by their time field (create_time, system_date or start_time), newest first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows);
        list.sort(Comparator.comparing((JsonObject r) -> str(r, "create_time") + str(r, "system_date") + str(r, "start_time")).reversed());
        return list;
    }

    static List<JsonObject> members(StubServer s, String orgId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : rows(s, "users", r -> str(r, "orgId").equals(orgId))) {
            list.add(publicUser(u));
        }
        return list;
    }

    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** The news rows that the current user's records in table point at, latest record first. */
    static List<JsonObject> userNews(StubServer s, StubServer.Req req, String table) {
        JsonObject user = s.currentUser(req);
        List<JsonObject> list = new ArrayList<>();
        if (user == null) {
            return list;
        }
        for (JsonObject r : newestFirst(rows(s, table, r -> str(r, "userId").equals(str(user, "userId"))))) {
            JsonObject news = s.find("news", "content_id", str(r, "content_id"));
            if (news != null) {
                JsonObject row = news.deepCopy();
                row.addProperty("create_time", dateMillis(str(r, "create_time")));
                list.add(row);
            }
        }
        return list;
    }

    static JsonObject notice(StubServer s, JsonObject n, JsonObject user) {
        JsonObject row = n.deepCopy();
        boolean read = user == null || s.find("noticeReads", "key", str(user, "userId") + "/" + str(n, "notice_id")) != null;
        row.addProperty("not_reader", read ? 0 : 1);
        if (!row.has("important")) {
            row.addProperty("important", 0);
        }
        return row;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long dateMillis(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
