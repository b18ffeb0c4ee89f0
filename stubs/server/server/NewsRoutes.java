// Stand-in for the app's backend: endpoints of the news tab: channels, lists, articles.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;
import static server.StubServer.obj;
import static server.StubServer.page;
import static server.StubServer.str;

final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register(StubServer s) {
        // one channel's news, newest first; page counted from 0
        // with param_type=100 also the channel's sub-channels (channel_data)
        s.routes.put("/cbsxf_v2/provincialNews/listChannelNews.do", req -> {
            JsonObject answer = page(channelNews(s, req.param("channel_id"), n -> true), req, 0);
            if ("100".equals(req.param("param_type"))) {
                List<JsonObject> children = new ArrayList<>();
                for (JsonObject c : s.table("channels")) {
                    if (req.param("channel_id").equals(str(c, "parent_id"))) children.add(c);
                }
                answer.add("channel_data", StubServer.GSON.toJsonTree(children));
            }
            return answer;
        });
        // keyword search: the app encodes the title once more before the query is encoded
        s.routes.put("/cbsxf_v2/provincialNews/listChannelNewsByTitle.do", req -> {
            String title = URLDecoder.decode(req.param("title"), UTF_8);
            return page(channelNews(s, req.param("channel_id"), n -> str(n, "title").contains(title)), req, 0);
        });
        s.routes.put("/cbsxf_v2/provincialNews/listChannelNewsByYear.do", req ->
                page(channelNews(s, req.param("channel_id"), n -> str(n, "release_date").startsWith(req.param("year"))), req, 0));
        // news search over all channels, newest first; page counted from 1: by title (encoded once more,
        // as above), or by the year (or date prefix) of release
        s.routes.put("/cbsxf_v2/searchNewsManagent/list.do", req -> {
            String title = URLDecoder.decode(req.param("title"), UTF_8);
            return page(news(s, n -> str(n, "title").contains(title)), req, 1);
        });
        s.routes.put("/cbsxf_v2/searchNewsManagent/listByDate.do", req ->
                page(news(s, n -> str(n, "release_date").startsWith(req.param("year"))), req, 1));
        // news of a channel (channelId or channel_id), newest first; page counted from 0
        s.routes.put("/cbsxf_v2/newsManagent/list.do", req -> {
            String channelId = req.param("channelId").isEmpty() ? req.param("channel_id") : req.param("channelId");
            return page(channelNews(s, channelId, n -> true), req, 0);
        });
        // the news tab's first page (channel 174): its news page by page (from 0), the slides, and the
        // newest news of the central (5360), provincial (5361) and organisation (6480) channels
        s.routes.put("/cbsxf_v2/newsOneManagent/listOne.do", req -> {
            JsonObject answer = page(channelNews(s, "174", n -> true), req, 0);
            answer.add("data", obj("news", answer.get("data"),
                    "banners", first(channelNews(s, "174", n -> !str(n, "title_img").isEmpty()), 5),
                    "guonei_news", first(channelNews(s, "5360", n -> true), 3),
                    "shengnei_news", first(channelNews(s, "5361", n -> true), 3),
                    "zugong_news", first(channelNews(s, "6480", n -> true), 3)));
            return answer;
        });
        // the party-rules lecture hall: the constitution tutorials (channel 1494) and the rules
        // tutorials (channel 1495) page by page (from 0)
        s.routes.put("/cbsxf_v2/pnewsManagent/partyRulesRegulationsList.do", req -> {
            JsonObject answer = page(channelNews(s, "1495", n -> true), req, 0);
            answer.add("data", obj("dzfd", page(channelNews(s, "1494", n -> true), req, 0).get("data"), "dgfd", answer.get("data")));
            return answer;
        });
        // the logged-in user's saved channels in their order, else the channels that hold news (the
        // channel screen loads the user's own choice only after this answers)
        s.routes.put("/cbsxf_v2/newsChannnelHas/list.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonObject user = s.currentUser(req);
            JsonObject saved = user == null ? null : s.find("userChannels", "userId", str(user, "userId"));
            if (saved != null) {
                for (String id : str(saved, "channelId").split(",")) {
                    JsonObject c = s.find("channels", "content_id", id);
                    rows.add(c != null ? c : obj("content_id", id));
                }
                return obj("result", 1, "data", rows);
            }
            for (JsonObject c : s.table("channels")) {
                if (!channelNews(s, str(c, "content_id"), n -> true).isEmpty()) rows.add(c);
            }
            return obj("result", 1, "data", rows);
        });
        // the logged-in user's news tabs (content ids in order, comma separated)
        s.routes.put("/cbsxf_v2/newsChannnelHas/add.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            s.put("userChannels", "userId", obj("userId", str(user, "userId"), "channelId", req.param("channelId")));
            return obj("result", 1, "message", "保存成功");
        });
        // my submissions and their review state, newest first
        s.routes.put("/cbsxf_v2/provincialNews/getNewsSubject.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : s.table("newsSubjects")) {
                if (str(n, "user_id").equals(req.param("user_id"))) rows.add(n);
            }
            rows.sort(Comparator.comparing((JsonObject n) -> str(n, "create_time")).reversed());
            return page(rows, req, 0);
        });
        // the text size of each listed news item (JSON body {username, sizeList:[{contentId, size}]}):
        // stored on the news, which the lists then carry as textSize
        s.routes.put("/cbsxf_v2/updateNewsController/updateNewsTxtSize.do", req -> {
            JsonObject in = req.json();
            if (s.find("users", "username", str(in, "username")) == null) {
                return obj("result", 0, "message", "请先登录");
            }
            for (JsonElement e : in.getAsJsonArray("sizeList")) {
                JsonObject news = s.find("news", "content_id", str(e.getAsJsonObject(), "contentId"));
                if (news != null) news.add("textSize", e.getAsJsonObject().get("size"));
            }
            return obj("result", 1, "message", "修改成功");
        });
        // submissions sent up for review (option_status 1), newest first; page counted from 1
        s.routes.put("/cbsxf_v2/provincialNews/waitVerifyNews.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : s.table("newsSubjects")) {
                if ("1".equals(str(n, "option_status"))) rows.add(n);
            }
            rows.sort(Comparator.comparing((JsonObject n) -> str(n, "create_time")).reversed());
            return page(rows, req, 1);
        });
        // sectioned channel page: the channel, its sub-channels with their newest news, slides
        s.routes.put("/cbsxf_v2/ruralvitalization/list.do", req -> {
            String channelId = req.param("channel_id");
            JsonObject channel = s.find("channels", "content_id", channelId);
            if (channel == null) {
                return obj("result", 0, "message", "栏目不存在");
            }
            int limit = req.param("limit").isEmpty() ? 2 : Integer.parseInt(req.param("limit"));
            List<JsonObject> children = new ArrayList<>();
            JsonObject news = new JsonObject();
            for (JsonObject c : s.table("channels")) {
                if (channelId.equals(str(c, "parent_id"))) {
                    children.add(c);
                    List<JsonObject> rows = channelNews(s, str(c, "content_id"), n -> true);
                    news.add(str(c, "content_id"), StubServer.GSON.toJsonTree(rows.subList(0, Math.min(limit, rows.size()))));
                }
            }
            List<JsonObject> sliders = channelNews(s, channelId, n -> !str(n, "title_img").isEmpty());
            return obj("result", 1, "data", obj("channl_new", channel, "childen_news", children,
                    "news", news, "sliders", sliders));
        });
    }

    static List<JsonObject> first(List<JsonObject> rows, int n) {
        return rows.subList(0, Math.min(n, rows.size()));
    }

    /** The news of a channel that pass the filter, newest first. */
    static List<JsonObject> channelNews(StubServer s, String channelId, Predicate<JsonObject> filter) {
        return news(s, n -> channelId.equals(str(n, "channel_id")) && filter.test(n));
    }

    /** The news that pass the filter, newest first. */
    static List<JsonObject> news(StubServer s, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : s.table("news")) {
            if (filter.test(n)) {
                rows.add(n);
            }
        }
        rows.sort(Comparator.comparing((JsonObject n) -> str(n, "release_date")).reversed());
        return rows;
    }
}
