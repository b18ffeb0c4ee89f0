// Stand-in for the app's backend: e-home branch endpoints of the "ehome" helper (advanced branches, join approvals, followed branches).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EhomeBranchRoutes {
    private EhomeBranchRoutes() {
    }

    static void register(StubServer s) {
        // 先进党支部：本领域的先进支部按所在市（州）分组
        s.routes.put("/btx/btxorginfo/organizationFP/getXjdzbClassify", req -> {
            Map<String, List<JsonObject>> byCity = new LinkedHashMap<>();
            for (JsonObject row : EhomeRoutes.rows(s, "advancedBranches", "businessTypeCode", req.param("businessTypeCode"))) {
                byCity.computeIfAbsent(StubServer.str(row, "city"), k -> new ArrayList<>()).add(row);
            }
            return StubServer.obj("result", 1, "data", byCity);
        });
        // 某领域先进党支部的分页列表；页码从 1 起，0 也当第 1 页（更多列表从 0 起，示范支部标签页从 1 起）
        s.routes.put("/cbsxf_v2/organizationFP/getXjdzbMore.do",
                req -> StubServer.page(EhomeRoutes.rows(s, "advancedBranches", "businessTypeCode", req.param("businessTypeCode")), req, 1));
        // 支部管理员收到的入支部申请（本人管理的支部）
        s.routes.put("/cbsxf_v2/orgApplyManager/list.do", req -> {
            JsonObject user = s.currentUser(req);
            String managed = user == null ? "" : StubServer.str(user, "manageOrgId");
            return StubServer.page(managed.isEmpty() ? new ArrayList<>() : EhomeRoutes.rows(s, "joinApplications", "orgid", managed), req, 0);
        });
        // 审批入支部申请：flag 1 同意（申请人加入该支部），2 拒绝；只能审批本人管理支部的待审申请
        s.routes.put("/cbsxf_v2/updateApplyManager/update.do", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject row = s.find("joinApplications", "id", req.param("id"));
            String flag = req.param("flag");
            if (user == null || row == null || !StubServer.str(row, "orgid").equals(StubServer.str(user, "manageOrgId"))
                    || !StubServer.str(row, "flag").equals("0") || !(flag.equals("1") || flag.equals("2"))) {
                return StubServer.obj("result", 0, "message", "参数错误");
            }
            row.addProperty("flag", flag);
            JsonObject applicant = s.find("users", "userId", StubServer.str(row, "user_id"));
            if (flag.equals("1") && applicant != null) {
                applicant.addProperty("orgId", StubServer.str(row, "orgid"));
                applicant.addProperty("orgName", StubServer.str(row, "orgname"));
            }
            return StubServer.obj("result", 1);
        });
        // 我关注的支部
        s.routes.put("/cbsxf_v2/myAttentionBranch/list.do", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject follow : EhomeRoutes.rows(s, "attentionBranches", "userId", req.param("user_id"))) {
                String orgid = StubServer.str(follow, "orgid");
                JsonObject branch = s.find("sectorBranches", "orgid", orgid);
                JsonObject org = s.find("orgs", "orgId", orgid);
                out.add(StubServer.obj("orgid", orgid,
                        "orgname", branch != null ? StubServer.str(branch, "orgname") : org != null ? StubServer.str(org, "orgName") : "",
                        "businessTypeCode", branch == null ? "" : StubServer.str(branch, "businessTypeCode"),
                        "logo_attach", branch == null ? "" : StubServer.str(branch, "logo_attach")));
            }
            return StubServer.page(out, req, 0);
        });
    }
}
