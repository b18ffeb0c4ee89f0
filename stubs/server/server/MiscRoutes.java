// Stand-in for the app's backend: red films (api_v2 news list), model examples, notices and Q&A.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StubServer.obj;
import static server.StubServer.page;
import static server.StubServer.str;

final class MiscRoutes {
    private MiscRoutes() {
    }

    static void register(StubServer s) {
        // 红色影视：频道新闻（channelId），最新在前，页码从 1 算起
        s.routes.put("/api_v2/newsManagent/list.do", req ->
                page(NewsRoutes.channelNews(s, req.param("channelId"), n -> true), req, 1));
        // 榜样：本省（频道 520）取第一页，全国（频道 521）按页，页码从 1 算起
        s.routes.put("/cbsxf_v2/pnewsManagent/listExample.do", req -> {
            List<JsonObject> province = NewsRoutes.channelNews(s, "520", n -> true);
            List<JsonObject> country = NewsRoutes.channelNews(s, "521", n -> true);
            int limit = req.param("limit").isEmpty() ? 30 : Integer.parseInt(req.param("limit"));
            JsonObject answer = page(country, req, 1);
            answer.add("data", obj("jls", province.subList(0, Math.min(limit, province.size())), "jls_totalProperty", province.size(),
                    "qg", answer.get("data"), "qg_totalProperty", country.size()));
            return answer;
        });
        // 公告列表（//1）与问答列表（//2）：按 type 和 orgid 过滤，最新在前，页码从 1 算起
        s.routes.put("/btx/book/notice//1", req -> notices(s, "bookNotices", req));
        s.routes.put("/btx/book/notice//2", req -> notices(s, "bookQuestions", req));
    }

    private static Object notices(StubServer s, String table, StubServer.Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : s.table(table)) {
            if (str(q, "type").equals(req.param("type")) && str(q, "orgid").equals(req.param("orgid"))) rows.add(q);
        }
        return page(newest(rows), req, 1);
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject n) -> str(n, "time")).reversed());
        return sorted;
    }
}
