// Stand-in for the app's backend: endpoints of branch-site maintenance: channel news, branch profile, records, dues.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class BranchSiteRoutes {
    private BranchSiteRoutes() {
    }

    static void register(StubServer s) {
        // 信息维护菜单（按业务类型）：各栏目列表
        s.routes.put("/cbsxf_v2/mobileResourceFP/getDyResourcePhoneFirst.do", req -> {
            JsonObject menu = s.find("siteMenus", "resource_type", req.param("resource_type"));
            if (menu == null) {
                return StubServer.obj("result", 0, "msg", "没有菜单");
            }
            JsonObject data = menu.deepCopy();
            data.remove("resource_type");
            return StubServer.obj("result", 1, "data", data);
        });
        // 信息栏目（按业务类型）：菜单各组（积分组除外）和下级栏目中的新闻栏目；带 parent_id 时只列该栏目的下级
        s.routes.put("/cbsxf_v2/mobileResourceFP/getResourcePhoneFirst.do", req -> {
            List<JsonObject> items = new ArrayList<>();
            JsonObject menu = s.find("siteMenus", "resource_type", req.param("resource_type"));
            for (String group : new String[]{"jbqk", "zbjc", "zbsh", "dyzy", "djdqj"}) {
                if (menu != null && menu.has(group)) {
                    menu.getAsJsonArray(group).forEach(item -> items.add(item.getAsJsonObject()));
                }
            }
            items.addAll(EhomeRoutes.rows(s, "siteSubMenus", "resource_type", req.param("resource_type")));
            String parent = req.param("parent_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : items) {
                if (!StubServer.str(item, "id").startsWith("-") && !StubServer.str(item, "leaf").equals("1")
                        && (parent.isEmpty() || parent.equals(StubServer.str(item, "parent_id")))) {
                    rows.add(item);
                }
            }
            return StubServer.page(rows, req, 0);
        });
        // 栏目新闻：本支部本栏目的分页列表
        s.routes.put("/cbsxf_v2/channelNewsFP/getChannelNewsPhoneList.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.table("channelNews")) {
                if (StubServer.str(row, "channelid").equals(req.param("channelid")) && StubServer.str(row, "orgid").equals(req.param("orgid"))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> StubServer.str(b, "release_date").compareTo(StubServer.str(a, "release_date")));
            return StubServer.page(rows, req, 0);
        });
        s.routes.put("/cbsxf_v2/channelNewsFP/gotoChannelNewsBeanById.do", req -> {
            JsonObject row = s.find("channelNews", "content_id", req.param("content_id"));
            return row == null ? StubServer.obj("result", 0, "msg", "新闻不存在") : StubServer.obj("result", 1, "data", row);
        });
        // 发布或修改栏目新闻（multipart；有 content_id 时改原条）
        s.routes.put("/cbsxf_v2/channelNewsFP/add.do", req -> {
            Map<String, String> form = HallRoutes.multipart(req);
            JsonObject user = s.currentUser(req);
            JsonObject row = s.find("channelNews", "content_id", form.getOrDefault("content_id", ""));
            if (row == null) {
                row = StubServer.obj("content_id", UUID.randomUUID().toString(),
                        "orgid", user == null ? "" : StubServer.str(user, "orgId"));
                s.table("channelNews").add(row);
            }
            row.addProperty("channelid", form.getOrDefault("channelid", ""));
            JsonObject channel = findMenuItem(s, form.getOrDefault("channelid", ""));
            if (channel != null) {
                row.addProperty("channelname", StubServer.str(channel, "text"));
            }
            row.addProperty("title", form.getOrDefault("title", ""));
            row.addProperty("txt", form.getOrDefault("txt", ""));
            row.addProperty("release_date", now());
            if (form.containsKey("file")) {
                row.addProperty("title_img", "https://www.app-server.example/cbsxf_v2/upload/" + form.get("file"));
            }
            return StubServer.obj("result", 1, "content_id", StubServer.str(row, "content_id"));
        });
        s.routes.put("/cbsxf_v2/channelNewsFP/del.do", req -> {
            int before = s.table("channelNews").size();
            for (String id : req.param("ids").split(",")) {
                s.remove("channelNews", "content_id", id);
            }
            return StubServer.obj("result", before > s.table("channelNews").size() ? 1 : 0);
        });
        // 支部简介（分中心新闻）
        s.routes.put("/cbsxf_v2/channelNewsFP/getOrgNewsListByOrgId.do", req -> {
            JsonObject row = s.find("orgNews", "orgid", req.param("orgid"));
            return row == null ? StubServer.obj("result", 0, "msg", "暂无简介") : StubServer.obj("result", 1, "data", row);
        });
        s.routes.put("/cbsxf_v2/channelNewsFP/addOrgNews.do", req -> {
            JsonObject row = s.find("orgNews", "orgid", req.param("orgid"));
            if (row == null) {
                row = StubServer.obj("content_id", UUID.randomUUID().toString(), "orgid", req.param("orgid"));
                s.table("orgNews").add(row);
            }
            row.addProperty("txt", req.param("txt"));
            row.addProperty("release_date", now());
            return StubServer.obj("result", 1);
        });
        // 党建大全集的基本信息（按类型，本人所在支部）
        s.routes.put("/cbsxf_v2/channelNews/getNewsInfoHeader.do", req -> {
            JsonObject row = header(s, req.param("type"), orgOf(s, req));
            return row == null ? StubServer.obj("result", 0, "msg", "暂无记录") : StubServer.obj("result", 1, "data", row);
        });
        s.routes.put("/cbsxf_v2/channelNews/addHeader.do", req -> {
            String org = orgOf(s, req);
            JsonObject row = header(s, req.param("type"), org);
            if (row == null) {
                row = StubServer.obj("id", UUID.randomUUID().toString(), "type", req.param("type"), "orgid", org);
                s.table("newsHeaders").add(row);
            }
            for (String field : new String[]{"fzr", "orgname", "member"}) {
                if (!req.param(field).isEmpty()) {
                    row.addProperty(field, req.param(field));
                }
            }
            return StubServer.obj("result", 1, "id", StubServer.str(row, "id"));
        });
        // 党费：按年应缴人员、减免人员
        s.routes.put("/cbsxf_v2/payDues/addYearPayDues.do", req -> duesRecord(s, req, "payDues", "pay_users"));
        s.routes.put("/cbsxf_v2/payDues/subYearPayDues.do", req -> duesRecord(s, req, "payDuesReductions", "unpay_users"));
        // 积分标准（经费收支）上报记录：本人所在支部的，新的在前
        s.routes.put("/cbsxf_v2/wzbManager/jfbzList.do", req -> {
            String org = orgOf(s, req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.table("jfbzReports")) {
                if (org.isEmpty() || StubServer.str(row, "orgid").equals(org)) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> StubServer.str(b, "io_date").compareTo(StubServer.str(a, "io_date")));
            return StubServer.page(rows, req, 0);
        });
        s.routes.put("/cbsxf_v2/wzbManager/insert.do", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", UUID.randomUUID().toString());
            for (String field : new String[]{"orgid", "user_id", "io_date", "program_name", "money", "decide_body_name", "manager_name"}) {
                row.addProperty(field, req.param(field));
            }
            row.addProperty("kind", Integer.parseInt(req.param("kind")));
            row.addProperty("io_type", Integer.parseInt(req.param("io_type")));
            JsonObject user = s.find("users", "userId", req.param("user_id"));
            row.addProperty("user_name", user == null ? "" : StubServer.str(user, "nickName"));
            s.table("jfbzReports").add(row);
            return StubServer.obj("result", 1);
        });
        s.routes.put("/cbsxf_v2/wzbManager/del.do", req -> {
            int before = s.table("jfbzReports").size();
            s.remove("jfbzReports", "id", req.param("id"));
            return StubServer.obj("result", before > s.table("jfbzReports").size() ? 1 : 0);
        });
        // 支部位置
        s.routes.put("/cbsxf_v2/organization/getOrgLocation.do", req -> {
            JsonObject row = s.find("branchLocations", "orgid", req.param("orgid"));
            return row == null ? StubServer.obj("result", 0, "msg", "未设置位置") : StubServer.obj("result", 1, "data", row);
        });
        s.routes.put("/cbsxf_v2/organization/updateLocation.do", req -> {
            String org = orgOf(s, req);
            if (org.isEmpty()) {
                return StubServer.obj("result", 0, "msg", "请先登录");
            }
            s.put("branchLocations", "orgid", StubServer.obj("orgid", org, "address", req.param("address"),
                    "lat", Double.parseDouble(req.param("lat")), "lng", Double.parseDouble(req.param("lng"))));
            return StubServer.obj("result", 1);
        });
    }

    static Object duesRecord(StubServer s, StubServer.Req req, String table, String usersField) {
        s.table(table).add(StubServer.obj("id", UUID.randomUUID().toString(), "orgid", orgOf(s, req),
                "year", req.param("year"), usersField, req.param(usersField), "decide_body_name", req.param("decide_body_name")));
        return StubServer.obj("result", 1);
    }

    /** 请求的 orgid，没有时取会话用户所在支部 */
    static String orgOf(StubServer s, StubServer.Req req) {
        if (!req.param("orgid").isEmpty()) {
            return req.param("orgid");
        }
        JsonObject user = s.currentUser(req);
        return user == null ? "" : StubServer.str(user, "orgId");
    }

    static JsonObject header(StubServer s, String type, String org) {
        for (JsonObject row : s.table("newsHeaders")) {
            if (StubServer.str(row, "type").equals(type) && StubServer.str(row, "orgid").equals(org)) {
                return row;
            }
        }
        return null;
    }

    static JsonObject findMenuItem(StubServer s, String id) {
        JsonObject sub = s.find("siteSubMenus", "id", id);
        if (sub != null) {
            return sub;
        }
        for (JsonObject menu : s.table("siteMenus")) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : menu.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (com.google.gson.JsonElement item : e.getValue().getAsJsonArray()) {
                        if (id.equals(StubServer.str(item.getAsJsonObject(), "id"))) {
                            return item.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
