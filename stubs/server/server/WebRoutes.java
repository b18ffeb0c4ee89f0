// Stand-in for the app's backend: endpoints of web pages and the JS bridge.
package server;

import com.google.gson.JsonObject;

import static server.StubServer.obj;
import static server.StubServer.str;

final class WebRoutes {
    private WebRoutes() {
    }

    static void register(StubServer s) {
        // 扫码签到（ScanActivity）：活动签到，JSON {activityId, personnelId}
        s.routes.put("/btx/activity/scanQRCode", req -> {
            JsonObject in = req.json();
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            String activityId = str(in, "activityId");
            if (activityId.isEmpty()) {
                return obj("result", 0, "message", "二维码无效");
            }
            String key = activityId + "/" + str(user, "userId");
            if (s.find("activitySignIns", "key", key) != null) {
                return obj("result", 0, "message", "您已签到");
            }
            s.put("activitySignIns", "key", obj("key", key, "activityId", activityId, "personnelId", str(user, "userId"),
                    "time", System.currentTimeMillis()));
            return obj("result", 1, "message", "签到成功");
        });
        // 扫码学习（线下学习任务）：请求体即二维码里的任务数据
        s.routes.put("/btx/tasklist/setStudyTaskLogOffline", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            String task = req.body.trim();
            if (task.isEmpty()) {
                return obj("result", 0, "message", "二维码无效");
            }
            s.put("studyTaskLogs", "key", obj("key", task + "/" + str(user, "userId"), "task", task,
                    "userId", str(user, "userId"), "time", System.currentTimeMillis()));
            return obj("result", 1, "message", "学习记录已保存");
        });
    }
}
