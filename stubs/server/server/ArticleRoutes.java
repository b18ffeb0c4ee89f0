// Stand-in for the app's backend: endpoints of the news detail screens: favourite state, add and remove.
package server;

import com.google.gson.JsonObject;

import static server.StubServer.obj;
import static server.StubServer.str;

final class ArticleRoutes {
    private ArticleRoutes() {
    }

    static void register(StubServer s) {
        // 当前用户是否收藏了该文章（favorites 表，我的收藏列表也读它）
        s.routes.put("/btx/newscollect/is_stared", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            return obj("result", 1, "data", obj("is_stared", favorite(s, user, req.param("content_id")) != null));
        });
        // 收藏：content_id 为文章
        s.routes.put("/btx/newscollect/add", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null || s.find("news", "content_id", req.param("content_id")) == null) {
                return obj("result", 0, "message", "收藏失败");
            }
            if (favorite(s, user, req.param("content_id")) == null) {
                s.table("favorites").add(obj("userId", str(user, "userId"), "content_id", req.param("content_id"),
                        "create_time", BranchSiteRoutes.now()));
            }
            return obj("result", 1, "message", "收藏成功");
        });
        // 取消收藏：data 为文章的 content_id
        s.routes.put("/btx/newscollect/del", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject row = user == null ? null : favorite(s, user, req.param("data"));
            if (row == null) {
                return obj("result", 0, "message", "取消收藏失败");
            }
            s.table("favorites").remove(row);
            return obj("result", 1, "message", "取消收藏成功");
        });
    }

    private static JsonObject favorite(StubServer s, JsonObject user, String contentId) {
        for (JsonObject r : s.table("favorites")) {
            if (str(r, "userId").equals(str(user, "userId")) && str(r, "content_id").equals(contentId)) {
                return r;
            }
        }
        return null;
    }
}
