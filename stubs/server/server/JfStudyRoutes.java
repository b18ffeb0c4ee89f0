// Stand-in for the app's backend: commendation records, monthly offline-study reports, suggestions and reports to a branch.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.StubServer.obj;
import static server.StubServer.str;

final class JfStudyRoutes {
    private JfStudyRoutes() {
    }

    /** 表彰级别 1..5 */
    private static final String[] LEVELS = {"中央级", "省级", "市级", "县级", "乡镇级"};

    static void register(StubServer s) {
        // 表彰记录：当前用户所在组织的记录，新的在前
        s.routes.put("/cbsxf_v2/commendation/queryCommendationScoreList.do", req -> {
            JsonObject user = s.currentUser(req);
            List<JsonObject> rows = new ArrayList<>();
            if (user != null) {
                for (JsonObject row : s.table("commendations")) {
                    if (str(row, "orgId").equals(str(user, "orgId"))) rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
            return StubServer.page(rows, req, 0);
        });
        // 上报表彰（表单）：scoreArray 里每人一条记录
        s.routes.put("/cbsxf_v2/commendation/addCommendationInfo.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) return obj("result", 0, "message", "请先登录");
            String title = req.param("title");
            String date = req.param("year_month");
            if (title.isEmpty() || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return obj("result", 0, "message", "参数错误");
            JsonArray people;
            try {
                people = JsonParser.parseString(req.param("scoreArray").isEmpty() ? "[]" : req.param("scoreArray")).getAsJsonArray();
            } catch (RuntimeException e) {
                return obj("result", 0, "message", "参数错误");
            }
            String now = now();
            for (JsonElement e : people) {
                JsonObject p = e.getAsJsonObject();
                int level = str(p, "type").matches("[1-5]") ? Integer.parseInt(str(p, "type")) : 0;
                s.table("commendations").add(obj("id", "c" + (s.table("commendations").size() + 1) + "_" + System.nanoTime(),
                        "orgId", str(user, "orgId"), "userId", str(p, "userId"), "userName", str(p, "userName"),
                        "headPic", str(p, "headPic"), "title", title, "type", level == 0 ? "" : LEVELS[level - 1],
                        "score", str(p, "score").isEmpty() ? 0 : Integer.parseInt(str(p, "score")),
                        "createTime", now, "assessment_month", date + " 00:00:00"));
            }
            return obj("result", 1, "message", "添加成功");
        });
        // 删除表彰记录（表单 id）
        s.routes.put("/cbsxf_v2/commendation/deleteCommendation.do", req -> {
            if (s.find("commendations", "id", req.param("id")) == null) return obj("result", 0, "message", "记录不存在");
            s.remove("commendations", "id", req.param("id"));
            return obj("result", 1, "message", "删除成功");
        });

        // 线下学习上报（multipart，照片为 picfile 部分）：同一人同一月再报即更新
        s.routes.put("/cbsxf_v2/offLineStudy/updateUserStudyScore.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) return obj("result", 0, "message", "请先登录");
            Map<String, String> form = HallRoutes.multipart(req);
            String date = form.getOrDefault("year_month", "");
            if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) return obj("result", 0, "message", "请选择学习时间");
            String userId = form.getOrDefault("userId", "");
            if (userId.isEmpty() || userId.equals("null")) userId = str(user, "userId");
            JsonArray pics = new JsonArray();
            for (String name : fileNames(req)) pics.add(name);
            String month = date.substring(0, 7);
            s.table("offlineStudies").removeIf(r -> str(r, "userId").equals(str(user, "userId")) && str(r, "month").equals(month));
            JsonObject row = obj("userId", str(user, "userId"), "forUserId", userId, "orgId", str(user, "orgId"), "month", month,
                    "year_month", date, "des", form.getOrDefault("des", ""), "type", form.getOrDefault("type", ""),
                    "score", form.getOrDefault("score", "0"), "createTime", now());
            row.add("pics", pics);
            s.table("offlineStudies").add(row);
            return obj("result", 1, "message", "上报成功");
        });
        // 线下学习月报：当前用户组织上报过的月份，新的在前
        s.routes.put("/cbsxf_v2/offLineStudy/getAllOffLineStudy.do", req -> {
            JsonObject user = s.currentUser(req);
            List<String> months = new ArrayList<>();
            for (JsonObject r : s.table("offlineStudies")) {
                if (user != null && str(r, "orgId").equals(str(user, "orgId")) && !months.contains(str(r, "month"))) months.add(str(r, "month"));
            }
            months.sort(Comparator.reverseOrder());
            List<JsonObject> rows = new ArrayList<>();
            for (String m : months) {
                rows.add(obj("year_month", m, "title", m.substring(0, 4) + "年" + m.substring(5) + "月线下学习"));
            }
            return StubServer.page(rows, req, 0);
        });

        // 建议/举报（multipart，每张照片一个文件部分）
        s.routes.put("/cbsxf_v2/suggestOrReport/add.do", req -> {
            Map<String, String> form = HallRoutes.multipart(req);
            String type = form.getOrDefault("type", "");
            String txt = form.getOrDefault("txt", "").trim();
            String orgId = form.getOrDefault("send_orgid", "");
            if (!type.equals("1") && !type.equals("2")) return obj("result", 0, "message", "请选择类别");
            if (txt.isEmpty()) return obj("result", 0, "message", "请输入内容");
            if (s.find("orgs", "orgId", orgId) == null) return obj("result", 0, "message", "党组织不存在");
            JsonObject user = s.currentUser(req);
            JsonArray pics = new JsonArray();
            for (String name : fileNames(req)) pics.add(name);
            JsonObject row = obj("id", "s" + (s.table("suggestOrReports").size() + 1) + "_" + System.nanoTime(), "type", Integer.parseInt(type),
                    "type_name", type.equals("1") ? "建议" : "投诉", "txt", txt, "send_orgid", orgId,
                    "userId", user == null ? "" : str(user, "userId"), "report_date", now());
            row.add("pics", pics);
            s.table("suggestOrReports").add(row);
            return obj("result", 1, "message", "提交成功");
        });
        // 发给某党组织的建议/举报，新的在前
        s.routes.put("/cbsxf_v2/suggestOrReport/list.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : s.table("suggestOrReports")) {
                if (str(r, "send_orgid").equals(req.param("send_orgid"))) rows.add(r);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> str(r, "report_date")).reversed());
            return StubServer.page(rows, req, 0);
        });
    }

    /** multipart 里各文件部分的文件名 */
    static List<String> fileNames(StubServer.Req req) {
        List<String> names = new ArrayList<>();
        String raw = new String(req.body.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(raw);
        while (m.find()) {
            names.add(new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return names;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
