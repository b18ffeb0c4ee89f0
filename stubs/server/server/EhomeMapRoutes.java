// Stand-in for the app's backend: endpoints of the e-home map, org search, branch micro-site and excellent-branch news.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class EhomeMapRoutes {
    private EhomeMapRoutes() {
    }

    static void register(StubServer s) {
        // 支部微站（不带 my_orgid 的请求）：轮播为本支部动态，另有党课（栏目 8001）与身边榜样（栏目 8002）；支部主页的分页请求照旧
        StubServer.Handler branchNews = s.routes.get("/cbsxf_v2/channelNewsFP/listFPMaxV2.do");
        s.routes.put("/cbsxf_v2/channelNewsFP/listFPMaxV2.do", req -> {
            if (req.params.containsKey("my_orgid")) {
                return branchNews.handle(req);
            }
            String orgid = req.param("orgid");
            List<JsonObject> slides = EhomeRoutes.rows(s, "ebranchNews", "orgid", orgid);
            List<JsonObject> party = new ArrayList<>();
            List<JsonObject> examples = new ArrayList<>();
            for (JsonObject row : EhomeRoutes.rows(s, "branchChannelNews", "orgid", orgid)) {
                String channel = StubServer.str(row, "channelid");
                (channel.equals("8001") ? party : channel.equals("8002") ? examples : new ArrayList<JsonObject>()).add(row);
            }
            return StubServer.obj("result", 1, "data", StubServer.obj("list", slides, "partyList", party, "exampleList", examples));
        });
        // 组织树（地图进入时）：带 directly_kind 时只列该类直属组织；另附 pid 以下的组织数与其中的党员数
        StubServer.Handler orgTree = s.routes.get("/cbsxf_v2/partBarchListManager/list.do");
        s.routes.put("/cbsxf_v2/partBarchListManager/list.do", req -> {
            JsonObject answer = req.param("directly_kind").isEmpty() ? (JsonObject) orgTree.handle(req) : directly(s, req);
            String pid = req.param("pid").isEmpty() ? "220000" : req.param("pid");
            List<String> orgs = subtree(s, pid, req.param("directly_kind"));
            int users = 0;
            for (JsonObject user : s.table("users")) {
                if (orgs.contains(StubServer.str(user, "orgId")) || StubServer.str(user, "orgId").equals(pid)) {
                    users++;
                }
            }
            answer.addProperty("org_numbers", String.valueOf(orgs.size()));
            answer.addProperty("org_users", String.valueOf(users));
            return answer;
        });
        // 省直属组织（机关、高校、企业）
        s.routes.put("/cbsxf_v2/organization/directlyList.do", req -> directly(s, req));
        // 周边支部：有位置的支部按与 (lat, lng) 的距离由近及远，20 公里以内
        s.routes.put("/cbsxf_v2/orglocation/Drm_getDistinceList.do", req -> {
            double lat = Double.parseDouble(req.param("lat"));
            double lng = Double.parseDouble(req.param("lng"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject place : s.table("branchLocations")) {
                double d = km(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
                if (d > 20) {
                    continue;
                }
                String orgid = StubServer.str(place, "orgid");
                JsonObject org = s.find("orgs", "orgId", orgid);
                JsonObject sector = s.find("sectorBranches", "orgid", orgid);
                out.add(StubServer.obj("orgid", orgid, "orgname", org == null ? "" : StubServer.str(org, "orgName"),
                        "short_orgname", sector == null ? "" : StubServer.str(sector, "short_orgname"),
                        "businessTypeCode", sector == null ? "" : StubServer.str(sector, "businessTypeCode"),
                        "address", StubServer.str(place, "address"), "lat", StubServer.str(place, "lat"), "lng", StubServer.str(place, "lng"),
                        "distance", d));
            }
            out.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            return StubServer.obj("result", 1, "data", out);
        });
        // 优秀支部动态
        s.routes.put("/cbsxf_v2/channelNewsFP/Drm_excNewsList.do", req -> StubServer.page(s.table("excellentBranchNews"), req, 0));
        // 行政区划：code 的下一级（按名称搜索时为名称含 name 的区划）
        s.routes.put("/cbsxf_v2/divisionCode/list.do", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject area : s.table("divisions")) {
                boolean match = req.param("name").isEmpty() ? StubServer.str(area, "parent").equals(req.param("code"))
                        : StubServer.str(area, "name").contains(req.param("name"));
                if (match) {
                    out.add(area);
                }
            }
            return StubServer.page(out, req, 0);
        });
    }

    /** pid 下的直属组织（directly_kind 为空时为各类直属组织），名称含 orgname */
    static JsonObject directly(StubServer s, StubServer.Req req) {
        String pid = req.param("pid").isEmpty() ? "220000" : req.param("pid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject org : s.table("orgs")) {
            String kind = StubServer.str(org, "directly_kind");
            if (!StubServer.str(org, "parentId").equals(pid) || kind.isEmpty()
                    || !req.param("directly_kind").isEmpty() && !kind.equals(req.param("directly_kind"))) {
                continue;
            }
            String orgid = StubServer.str(org, "orgId");
            out.add(StubServer.obj("orgid", orgid, "orgname", StubServer.str(org, "orgName"), "pid", pid,
                    "isleaf", s.find("orgs", "parentId", orgid) != null ? "1" : "0", "logo_attach", ""));
        }
        return StubServer.page(out, req, 0);
    }

    /** pid 以下（不含 pid）的各级组织；kind 非空时只从该类直属组织往下 */
    static List<String> subtree(StubServer s, String pid, String kind) {
        List<String> out = new ArrayList<>();
        List<String> level = new ArrayList<>();
        level.add(pid);
        while (!level.isEmpty()) {
            List<String> next = new ArrayList<>();
            for (JsonObject org : s.table("orgs")) {
                boolean top = StubServer.str(org, "parentId").equals(pid);
                if (level.contains(StubServer.str(org, "parentId")) && !(top && !kind.isEmpty() && !kind.equals(StubServer.str(org, "directly_kind")))) {
                    next.add(StubServer.str(org, "orgId"));
                }
            }
            out.addAll(next);
            level = next;
        }
        return out;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
