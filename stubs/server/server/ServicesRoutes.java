// Stand-in for the app's backend: endpoints of the services tab (service grid, guide, prices, experts, videos, weather, farming, articles, 114, e-commerce, mall, endorsed products).
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static server.StubServer.obj;
import static server.StubServer.page;
import static server.StubServer.str;

final class ServicesRoutes {
    private ServicesRoutes() {
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        // 便民点击记录：登录用户点开一项就记一条；统计为全部与当天条数
        s.routes.put("/cbsxf_v2/bmb/add.do", req -> {
            if (req.param("user_id").isEmpty() || req.param("item_name").isEmpty()) {
                return obj("result", 0, "message", "参数不全");
            }
            s.table("bmbRecords").add(obj("user_id", req.param("user_id"), "item_name", req.param("item_name"),
                    "time", LocalDateTime.now().format(TIME)));
            return obj("result", 1, "message", "success");
        });
        s.routes.put("/cbsxf_v2/bmb/Drm_getRcList.do", req -> {
            String today = LocalDate.now().toString();
            long todayCount = s.table("bmbRecords").stream().filter(r -> str(r, "time").startsWith(today)).count();
            return obj("result", 1, "totalProperty", s.table("bmbRecords").size(), "todayProperty", todayCount);
        });
        s.routes.put("/service_v2/user/accessrecord/add.do", req -> {
            s.table("accessRecords").add(obj("recordType", req.param("recordType"), "userId", req.param("userId"),
                    "time", LocalDateTime.now().format(TIME)));
            return obj("result", 1, "code", 200, "data", s.table("accessRecords").size());
        });
        // 一站网事：事项、事项下的部门（带办理业务）
        s.routes.put("/cbsxf_v2/yzwItem/list.do", req ->
                page(rows(s, "yzwItems", r -> str(r, "service_id").equals(req.param("service_id"))), req, 0));
        s.routes.put("/cbsxf_v2/yzwDept/list.do", req ->
                obj("result", 1, "data", rows(s, "yzwDepts", r -> str(r, "item_id").equals(req.param("item_id")))));
        // 价格行情（name 为搜索词）、技术文章、农事提醒、农业气象
        s.routes.put("/cbsxf_v2/priceManager/list.do", req -> page(named(s, "prices", req.param("name")), req, 0));
        s.routes.put("/cbsxf_v2/techInfoManager/list.do", req -> page(named(s, "techArticles", req.param("name")), req, 0));
        s.routes.put("/cbsxf_v2/formRemindManager/list.do", req -> page(named(s, "farmingReminders", ""), req, 0));
        s.routes.put("/cbsxf_v2/weatherManager/list.do", req -> page(named(s, "weather", ""), req, 0));
        // 专家在线：问题列表（question 为搜索词），提问
        s.routes.put("/cbsxf_v2/expertOnline/list.do", req -> {
            String q = req.param("question");
            List<JsonObject> list = rows(s, "expertQuestions", r -> str(r, "question").contains(q));
            return page(newestFirst(list, "q_time"), req, 0);
        });
        s.routes.put("/cbsxf_v2/expertOnline/add.do", req -> {
            String question = req.param("question").trim();
            if (question.isEmpty()) {
                return obj("result", 0, "message", "问题不能为空");
            }
            JsonObject user = s.currentUser(req);
            s.table("expertQuestions").add(obj("id", "q" + (s.table("expertQuestions").size() + 1),
                    "question", question, "q_time", LocalDateTime.now().format(TIME),
                    "q_user_id", user == null ? "" : str(user, "userId"),
                    "q_user_name", user == null ? "" : str(user, "nickName"),
                    "a_user_id", req.param("a_user_id"), "answer", "", "a_time", ""));
            return obj("result", 1, "message", "success");
        });
        // 农委静态 json：专家列表、视频培训、电视知识、技术推广，每页 20 条，文件名页码从 0 起
        for (String[] kind : new String[][]{{"zjlb", "experts"}, {"sppx", "sppx"}, {"dszs", "dszs"}, {"jstg", "jstg"}}) {
            for (int p = 0; p < 20; p++) {
                final int pageNo = p;
                s.routes.put("/climg/uploadfile/json/nongwei/" + kind[0] + "/" + kind[0] + "_p" + p + ".json", req -> {
                    List<JsonObject> all = s.table(kind[1]);
                    int from = Math.min(all.size(), pageNo * 20);
                    return obj("data", obj("total", String.valueOf(all.size()), "psize", "20",
                            "data", all.subList(from, Math.min(all.size(), from + 20))));
                });
            }
        }
        // 114：分类、分类下号码、按城市和关键字查号
        s.routes.put("/cbsxf_v2/userfulNumber/listType.do", req -> page(s.table("phoneTypes"), req, 0));
        s.routes.put("/cbsxf_v2/userfulNumber/listNumber.do", req ->
                page(rows(s, "phoneNumbers", r -> str(r, "type_num").equals(req.param("type_num"))), req, 0));
        s.routes.put("/cbsxf_v2/userfulNumber/queryNumber.do", req ->
                obj("result", 1, "data", rows(s, "phoneNumbers", r -> matches(r, req.param("content"), "name", "telphone", "type"))));
        s.routes.put("/oneOneFour/list.do", req -> {
            if (req.param("key").trim().isEmpty()) {
                return obj("result", 0, "message", "请输入查询内容");
            }
            return obj("result", 1, "data", rows(s, "callCenter", r -> str(r, "cityCode").equals(req.param("cityCode"))
                    && matches(r, req.param("key"), "name", "addr", "number")));
        });
        // 电商首页：轮播与新闻
        s.routes.put("/cbsxf_v2/EbusinessManagent/listEbusiness.do", req -> {
            JsonObject p = page(s.table("ebusinessNews"), req, 0);
            p.add("data", obj("banners", s.table("ebusinessBars"), "news", p.get("data")));
            return p;
        });
        // 商城：某分类（ID）的下级分类、某分类（Code）的商品（Data）、商品详情（Guid）；app 的路径以 //api 开头，转到本服务时 api 被当成主机名去掉
        for (String root : new String[]{"", "/api"}) {
            for (JsonObject c : s.table("klCategories")) {
                String id = str(c, "ID");
                List<JsonObject> children = rows(s, "klCategories", r -> str(r, "FatherID").equals(id));
                s.routes.put(root + "/productcatagory/" + id, req -> obj("result", 1, "totalProperty", children.size(),
                        "productcatagory", children));
                String code = str(c, "Code");
                s.routes.put(root + "/product/list/" + code, req -> {
                    List<JsonObject> products = rows(s, "klProducts", r -> str(r, "CategoryCode").equals(code));
                    // 第 pageIndex 页（从 1 起），每页 pageCount 条
                    int count = Integer.parseInt(req.param("pageCount"));
                    int from = Math.min(products.size(), Math.max(0, Integer.parseInt(req.param("pageIndex")) - 1) * count);
                    return obj("result", 1, "totalProperty", products.size(), "Data", products.subList(from, Math.min(products.size(), from + count)));
                });
            }
            for (JsonObject p : s.table("klProducts")) {
                s.routes.put(root + "/product/" + str(p, "Guid"), req -> obj("ProductInfo", obj("Guid", str(p, "Guid"),
                        "ShopInfoModel", obj("Guid", str(p, "ShopGuid"), "ShopUrl", str(p, "ShopUrl")))));
            }
        }
        // 代言产品：今日推荐与全部，search_txt 为搜索词
        s.routes.put("/service_v2/dysjNotice/Drm_EndorsementProductsList.do", req -> dysj(s, req));
        s.routes.put("/cbsxf_v2/dysjNotice/Drm_EndorsementProductsList.do", req -> dysj(s, req));
    }

    static Object dysj(StubServer s, StubServer.Req req) {
        List<JsonObject> all = rows(s, "dysjProducts", r -> matches(r, req.param("search_txt"), "title", "name", "support_unit"));
        JsonObject p = page(all, req, 0);
        p.add("today_data", StubServer.GSON.toJsonTree(rows(s, "dysjProducts", r -> "1".equals(str(r, "today")))));
        p.addProperty("left_number", s.table("dysjProducts").size());
        p.addProperty("right_number", s.table("dysjProducts").stream().map(r -> str(r, "name")).distinct().count());
        return p;
    }

    static List<JsonObject> rows(StubServer s, String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.table(table)) {
            if (filter.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Rows whose name holds the search word (all rows for ""), newest published first. */
    static List<JsonObject> named(StubServer s, String table, String word) {
        return newestFirst(rows(s, table, r -> str(r, "name").contains(word)), "published_time");
    }

    static List<JsonObject> newestFirst(List<JsonObject> list, String field) {
        list.sort((a, b) -> str(b, field).compareTo(str(a, field)));
        return list;
    }

    static boolean matches(JsonObject r, String word, String... fields) {
        for (String f : fields) {
            if (str(r, f).contains(word)) {
                return true;
            }
        }
        return false;
    }
}
