// Stand-in for the app's backend: endpoints of the cloud-school tab: resources, training, videos, exams.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SchoolRoutes {
    private SchoolRoutes() {
    }

    static void register(StubServer s) {
        // 视频专题：getContent=false 为 channel_id 的下级分类（有下级者 flag=1），true 为该分类的新闻，按发布时间倒序
        s.routes.put("/cbsxf_v2/provincialNews/topicList.do", req -> {
            String channelId = req.param("channel_id");
            List<JsonObject> rows = new ArrayList<>();
            if ("true".equals(req.param("getContent"))) {
                for (JsonObject n : s.table("news")) {
                    if (StubServer.str(n, "channel_id").equals(channelId)) rows.add(n);
                }
                rows.sort((a, b) -> StubServer.str(b, "release_date").compareTo(StubServer.str(a, "release_date")));
            } else {
                for (JsonObject c : s.table("channels")) {
                    if (!StubServer.str(c, "parent_id").equals(channelId)) continue;
                    boolean hasChildren = s.find("channels", "parent_id", StubServer.str(c, "content_id")) != null;
                    rows.add(StubServer.obj("channel_id", StubServer.str(c, "content_id"), "channel_name", StubServer.str(c, "title"),
                            "description", StubServer.str(c, "description"), "channel_title_icon", StubServer.str(c, "title_img"),
                            "flag", hasChildren ? 1 : 0));
                }
            }
            return StubServer.page(rows, req, 0);
        });
        // 旧考试列表：进行中的考试与已公布答案的考试，带当前用户的答题次数和最高分
        s.routes.put("/cbsxf_v2/exam/list.do", req -> {
            JsonObject user = s.currentUser(req);
            String userId = user == null ? "" : StubServer.str(user, "userId");
            List<JsonObject> open = new ArrayList<>();
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject exam : s.table("exams")) {
                JsonObject row = exam.deepCopy();
                int times = 0;
                int best = -1;
                for (JsonObject a : s.table("examAnswers")) {
                    if (StubServer.str(a, "oid").equals(StubServer.str(exam, "id")) && StubServer.str(a, "userId").equals(userId)) {
                        times++;
                        best = Math.max(best, a.get("score").getAsInt());
                    }
                }
                row.addProperty("answer_times", times);
                row.addProperty("user_score", best);
                (StubServer.str(exam, "replayTime").isEmpty() ? open : history).add(row);
            }
            if (open.isEmpty() && history.isEmpty()) {
                return StubServer.obj("result", 0);
            }
            return StubServer.obj("result", 1, "data_anser", open, "data_history", history);
        });
        // 知识答题：examState=1 为开放中的考试，可按 examId 过滤；records 为当前用户的提交
        s.routes.put("/btx/remind/exam/list", req -> {
            JsonObject user = s.currentUser(req);
            String userId = user == null ? "" : StubServer.str(user, "userId");
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject exam : s.table("remindExams")) {
                if (!StubServer.str(exam, "examState").equals(req.param("examState"))) continue;
                if (!req.param("examId").isEmpty() && !StubServer.str(exam, "examId").equals(req.param("examId"))) continue;
                JsonObject row = exam.deepCopy();
                List<JsonObject> records = new ArrayList<>();
                int best = 0;
                for (JsonObject r : s.table("remindExamRecords")) {
                    if (StubServer.str(r, "examId").equals(StubServer.str(exam, "examId")) && StubServer.str(r, "userId").equals(userId)) {
                        records.add(StubServer.obj("submitId", StubServer.str(r, "submitId"), "examName", StubServer.str(exam, "examName"),
                                "submitTime", StubServer.str(r, "submitTime"), "submitScore", StubServer.str(r, "submitScore")));
                        best = Math.max(best, Integer.parseInt(StubServer.str(r, "submitScore")));
                    }
                }
                row.add("records", StubServer.GSON.toJsonTree(records));
                row.addProperty("score", best);
                data.add(row);
            }
            return StubServer.obj("code", data.isEmpty() ? 0 : 200, "msg", "success", "data", data);
        });
        // 云课堂首页轮播图
        s.routes.put("/cps-app-api//swiper/getHomeSwiper", req ->
                StubServer.obj("code", 200, "msg", "success", "data", s.table("yktSwipers")));
        // 云课堂推荐课程，按 pageNum/pageSize 分页
        s.routes.put("/cps-app-api//lesson/getHomeRecommendList", req -> {
            List<JsonObject> lessons = s.table("yktLessons");
            int size = Integer.parseInt(req.param("pageSize"));
            int from = Math.min(lessons.size(), (Integer.parseInt(req.param("pageNum")) - 1) * size);
            List<JsonObject> rows = new ArrayList<>(lessons.subList(from, Math.min(lessons.size(), from + size)));
            return StubServer.obj("code", 200, "msg", "success", "data", StubServer.obj("recommendList", rows, "total", lessons.size()));
        });
        // 班级口令校验：路径末段为口令，须是某个班级的口令
        s.routes.put("/cps-app-api//app/course/checkSecretKey/*", req -> {
            String key = req.lastSegment();
            JsonObject course = key.isEmpty() ? null : s.find("yktCourses", "secretKey", key);
            return course == null ? StubServer.obj("code", 500, "msg", "口令无效")
                    : StubServer.obj("code", 200, "msg", "success", "data", course);
        });
        // 师资库分类
        s.routes.put("/btx/cms/teacher/type/list", req ->
                StubServer.obj("code", 200, "msg", "success", "data", s.table("teacherTypes")));
        // 培训阵地：isTop=1 为置顶，否则按 schoolType 分类
        s.routes.put("/btx/cms/school/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject school : s.table("schools")) {
                if ("1".equals(req.param("isTop")) ? !"1".equals(StubServer.str(school, "isTop"))
                        : !StubServer.str(school, "schoolType").equals(req.param("schoolType"))) continue;
                rows.add(school);
            }
            return StubServer.obj("code", 200, "result", 1, "data", rows, "totalProperty", rows.size());
        });
        // 新思想学习页：频道新闻（同 cbsxf_v2 的 listChannelNews，前缀为 portal_v2），从第 0 页算起
        s.routes.put("/portal_v2/provincialNews/listChannelNews.do", req ->
                StubServer.page(NewsRoutes.channelNews(s, req.param("channel_id"), n -> true), req, 0));
    }
}
