// Stand-in for the app's backend: endpoints of the e-home tab: branches, branch home, visitor messages, joining.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class EhomeRoutes {
    private EhomeRoutes() {
    }

    static void register(StubServer s) {
        // 支部主页：本支部的新闻分页，附关注状态与星级
        s.routes.put("/cbsxf_v2/channelNewsFP/listFPMaxV2.do", req -> {
            String orgid = req.param("orgid");
            JsonObject answer = StubServer.page(rows(s, "ebranchNews", "orgid", orgid), req, 0);
            JsonObject user = s.currentUser(req);
            boolean followed = user != null && followOf(s, StubServer.str(user, "userId"), orgid) != null;
            answer.addProperty("isStart", followed ? "1" : "0");
            answer.addProperty("start_count", stars(s, orgid));
            answer.add("visitor_msg_list", StubServer.GSON.toJsonTree(rows(s, "visitorMessages", "vOrgId", orgid)));
            return answer;
        });
        // 按领域的支部列表页：本领域支部（按星级排行）与这些支部的动态；
        // 不带 version 的旧版请求是分页的支部列表，附星级最高的支部（top）与支部数、党员数
        s.routes.put("/cbsxf_v2/organizationFP/getVillageListByPageFP.do", req -> {
            List<JsonObject> branches = rows(s, "sectorBranches", "businessTypeCode", req.param("businessTypeCode"));
            List<JsonObject> ranked = new ArrayList<>(branches);
            ranked.sort((a, b) -> Integer.compare(stars(s, StubServer.str(b, "orgid")), stars(s, StubServer.str(a, "orgid"))));
            int members = 0;
            for (JsonObject branch : branches) {
                members += rows(s, "users", "orgId", StubServer.str(branch, "orgid")).size();
            }
            JsonObject orgCount = StubServer.obj("orgSum", branches.size(), "perSum", members);
            if (req.param("version").isEmpty()) {
                JsonObject answer = StubServer.page(branches, req, 0);
                answer.add("top", StubServer.GSON.toJsonTree(ranked.isEmpty() ? ranked : ranked.subList(0, 1)));
                answer.add("orgCount", orgCount);
                return answer;
            }
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject branch : branches) {
                news.addAll(rows(s, "ebranchNews", "orgid", StubServer.str(branch, "orgid")));
            }
            // 本领域的先进党支部（EhomeBranchRoutes 的 advancedBranches）
            List<JsonObject> advanced = rows(s, "advancedBranches", "businessTypeCode", req.param("businessTypeCode"));
            JsonObject data = StubServer.obj("jpdzbtj_list", branches, "rdphb_list", ranked, "djzx_list", news, "wjjh_list", new ArrayList<>(),
                    "xjdzb_list", advanced);
            return StubServer.obj("result", 1, "data", data, "orgCount", orgCount, "xjdzb_totalProperty", String.valueOf(advanced.size()),
                    "djzxChannelId", "1824", "wjjhChannelId", "1825");
        });
        // 支部工具菜单（按业务类型）
        s.routes.put("/cbsxf_v2/mobileResourceFP/getResourceFPByPageFP.do",
                req -> StubServer.page(rows(s, "branchResources", "resource_type", req.param("resource_type")), req, 0));
        // 支部年度体检（计数与联系人）
        s.routes.put("/btx/tasklist/getHealthReportYearList", req -> {
            JsonObject report = s.find("healthReports", "orgid", req.param("orgid"));
            return report == null ? StubServer.obj("orgid", req.param("orgid")) : report;
        });
        // 用户所在组织是否为该支部本身或其上级
        s.routes.put("/cbsxf_v2/organization/checkPower.do", req -> {
            String mine = req.param("orgid");
            String org = req.param("pid");
            int power = 0;
            for (int depth = 0; !org.isEmpty() && depth < 10; depth++) {
                if (org.equals(mine)) {
                    power = 1;
                    break;
                }
                JsonObject row = s.find("orgs", "orgId", org);
                org = row == null ? "" : StubServer.str(row, "parentId");
            }
            return StubServer.obj("result", 1, "power", power);
        });
        // 访问足迹
        s.routes.put("/app_v2/newsVtrace/add.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null || req.param("vOrgid").isEmpty()) {
                return StubServer.obj("result", 0, "message", "参数错误");
            }
            s.table("newsTraces").add(StubServer.obj("vOrgid", req.param("vOrgid"), "userId", StubServer.str(user, "userId")));
            return StubServer.obj("result", 1);
        });
        // 访客留言：留言、按支部列出（新的在前）、删除
        s.routes.put("/app_v2/newsVmes/add.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return StubServer.obj("result", 0, "message", "请先登录");
            }
            if (req.param("vOrgId").isEmpty() || req.param("content").isBlank()) {
                return StubServer.obj("result", 0, "message", "留言内容不能为空");
            }
            s.table("visitorMessages").add(0, StubServer.obj("id", "m" + (s.table("visitorMessages").size() + 1) + StubServer.random("0123456789", 4),
                    "vOrgId", req.param("vOrgId"), "content", req.param("content"), "userId", StubServer.str(user, "userId"),
                    "userName", StubServer.str(user, "nickName"), "date_v", java.time.LocalDate.now().toString()));
            return StubServer.obj("result", 1);
        });
        s.routes.put("/cbsxf_v2/newsVmes/list.do", req -> StubServer.page(rows(s, "visitorMessages", "vOrgId", req.param("vOrgId")), req, 0));
        s.routes.put("/app_v2/newsVmes/delete.do", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject row = s.find("visitorMessages", "id", req.param("id"));
            if (user == null || row == null) {
                return StubServer.obj("result", 0, "message", "留言不存在");
            }
            s.table("visitorMessages").remove(row);
            return StubServer.obj("result", 1);
        });
        // 支部完善申请：待审核（isCompletion 2）的列表与审核结果（1 同意，0 驳回）
        s.routes.put("/cbsxf_v2/orgCompletion/list.do", req -> StubServer.page(rows(s, "completionApplications", "isCompletion", "2"), req, 0));
        s.routes.put("/app_v2/orgCompletion/update.do", req -> {
            JsonObject row = s.find("completionApplications", "orgid", req.param("orgid"));
            String result = req.param("isCompletion");
            if (s.currentUser(req) == null || row == null || !(result.equals("1") || result.equals("0"))
                    || result.equals("0") && req.param("des").isBlank()) {
                return StubServer.obj("result", 0, "message", "参数错误");
            }
            row.addProperty("isCompletion", Integer.parseInt(result));
            row.addProperty("des", req.param("des"));
            return StubServer.obj("result", 1);
        });
        // 组织树：pid 给出时列出其下级（orgname 是上级的名称），pid 为空时按 orgname 搜索，都为空列出顶层组织；
        // isleaf "1" 表示还有下级。app 把 orgname 先 URLEncoder 编码再作为参数，故这里再解码一次
        s.routes.put("/cbsxf_v2/partBarchListManager/list.do", req -> {
            String pid = req.param("pid").isEmpty() ? "220000" : req.param("pid");
            String name = req.param("pid").isEmpty() ? java.net.URLDecoder.decode(req.param("orgname"), java.nio.charset.StandardCharsets.UTF_8) : "";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject org : s.table("orgs")) {
                boolean match = name.isEmpty() ? StubServer.str(org, "parentId").equals(pid) : StubServer.str(org, "orgName").contains(name);
                if (!match) {
                    continue;
                }
                String orgid = StubServer.str(org, "orgId");
                JsonObject manager = s.find("users", "manageOrgId", orgid);
                out.add(StubServer.obj("orgid", orgid, "orgname", StubServer.str(org, "orgName"), "pid", StubServer.str(org, "parentId"),
                        "isleaf", s.find("orgs", "parentId", orgid) != null ? "1" : "0",
                        "managerid", manager == null ? "" : StubServer.str(manager, "userId"), "logo_attach", ""));
            }
            return StubServer.page(out, req, 0);
        });
        // 申请加入支部：已在支部 2，已有待审申请 -1，否则记下申请 1
        s.routes.put("/cbsxf_v2/insertApplyManager/insert.do", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject org = s.find("orgs", "orgId", req.param("orgid"));
            if (user == null || org == null) {
                return StubServer.obj("result", 0, "message", "参数错误");
            }
            String userId = StubServer.str(user, "userId");
            if (!StubServer.str(user, "orgId").isEmpty()) {
                return StubServer.obj("result", 2);
            }
            for (JsonObject row : rows(s, "joinApplications", "user_id", userId)) {
                if (StubServer.str(row, "flag").equals("0")) {
                    return StubServer.obj("result", -1);
                }
            }
            s.table("joinApplications").add(StubServer.obj("id", "a" + (s.table("joinApplications").size() + 1), "user_id", userId,
                    "nickname", StubServer.str(user, "nickName"), "orgid", req.param("orgid"), "orgname", StubServer.str(org, "orgName"),
                    "managerid", req.param("managerid"), "des", req.param("des"), "flag", "0", "apply_time", java.time.LocalDate.now().toString()));
            return StubServer.obj("result", 1);
        });
        // 本人的入支部申请
        s.routes.put("/cbsxf_v2/personApplyManager/list.do", req -> {
            JsonObject user = s.currentUser(req);
            return StubServer.page(user == null ? new ArrayList<>() : rows(s, "joinApplications", "user_id", StubServer.str(user, "userId")), req, 0);
        });
        // 关注 / 取消关注支部
        s.routes.put("/cbsxf_v2/myAttentionBranch/add.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return StubServer.obj("result", 0, "message", "请先登录");
            }
            String userId = StubServer.str(user, "userId");
            if (followOf(s, userId, req.param("orgid")) == null) {
                s.table("attentionBranches").add(StubServer.obj("userId", userId, "orgid", req.param("orgid")));
            }
            return StubServer.obj("result", 1);
        });
        s.routes.put("/cbsxf_v2/myAttentionBranch/del.do", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject row = user == null ? null : followOf(s, StubServer.str(user, "userId"), req.param("orgid"));
            if (row == null) {
                return StubServer.obj("result", 0, "message", "未关注");
            }
            s.table("attentionBranches").remove(row);
            return StubServer.obj("result", 1);
        });
    }

    static List<JsonObject> rows(StubServer s, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.table(table)) {
            if (StubServer.str(row, field).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    static int stars(StubServer s, String orgid) {
        JsonObject profile = s.find("branchProfiles", "orgid", orgid);
        return profile == null ? 0 : profile.get("start_count").getAsInt();
    }

    static JsonObject followOf(StubServer s, String userId, String orgid) {
        for (JsonObject row : s.table("attentionBranches")) {
            if (StubServer.str(row, "userId").equals(userId) && StubServer.str(row, "orgid").equals(orgid)) {
                return row;
            }
        }
        return null;
    }
}
