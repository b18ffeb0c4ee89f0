// Stand-in for the app's backend: endpoints of organisation life, leader mailbox, supervision reminders, notices and Q&A.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.StubServer.obj;
import static server.StubServer.str;

final class ShykRoutes {
    private ShykRoutes() {
    }

    static void register(StubServer s) {
        // 活动清单：季度 1-4 为路径末段，orgId 为参数（缺省或 "null" 时为登录用户的组织）；每月一项，含该月清单内活动及清单外活动入口
        for (int q = 1; q <= 4; q++) {
            final int quarter = q;
            s.routes.put("/btx/activity/getActivityInventoryInfo/" + q, req -> {
                String orgId = req.param("orgId");
                JsonObject user = s.currentUser(req);
                if ((orgId.isEmpty() || "null".equals(orgId)) && user != null) {
                    orgId = str(user, "orgId");
                }
                List<JsonObject> months = new ArrayList<>();
                for (int m = quarter * 3 - 2; m <= quarter * 3; m++) {
                    List<JsonObject> items = new ArrayList<>();
                    JsonObject init = null;
                    Set<String> duty = new LinkedHashSet<>();
                    for (JsonObject inv : s.table("shykInventories")) {
                        if (!orgId.equals(str(inv, "orgId")) || !String.valueOf(m).equals(str(inv, "month"))) {
                            continue;
                        }
                        JsonObject dto = activityDto(s, inv);
                        if ("1".equals(str(inv, "outside"))) {
                            init = dto;
                        } else {
                            items.add(dto);
                            if (!str(dto, "dutyPersonnel").isEmpty()) {
                                duty.add(str(dto, "dutyPersonnel"));
                            }
                        }
                    }
                    if (items.isEmpty() && init == null) {
                        continue;
                    }
                    months.add(obj("month", String.valueOf(m), "archive", "0", "dutyPersonnel",
                            duty.isEmpty() ? null : String.join(",", duty), "activityDTOS", items, "initActivityDTO", init));
                }
                return obj("result", 1, "data", months);
            });
        }
        // 发布活动或指定责任人：MeetingDto JSON；id 为空时新建，返回活动编号
        s.routes.put("/btx/activity/createActivity", req -> {
            JsonObject in = req.json();
            String inventoryId = str(in, "activityInventoryId");
            JsonObject inv = s.find("shykInventories", "activityInventoryId", inventoryId);
            if (inv == null) {
                return obj("result", 0, "message", "清单不存在");
            }
            String id = str(in, "id");
            JsonObject activity = id.isEmpty() ? null : s.find("shykActivities", "activityId", id);
            if (activity == null) {
                id = "A" + System.nanoTime();
                activity = obj("activityId", id, "activityInventoryId", inventoryId, "organizationId", str(inv, "orgId"),
                        "activityStatus", "0", "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                s.table("shykActivities").add(activity);
                activityRoutes(s, id);
            }
            for (java.util.Map.Entry<String, JsonElement> e : in.entrySet()) {
                if (!"id".equals(e.getKey()) && !e.getValue().isJsonNull()) {
                    activity.add(e.getKey(), e.getValue());
                }
            }
            // 填了主题即为已发布的活动（状态 1）
            if (!str(in, "activityTitle").isEmpty() && "0".equals(str(activity, "activityStatus"))) {
                activity.addProperty("activityStatus", "1");
            }
            return obj("result", 1, "message", "发布成功", "data", id);
        });
        for (JsonObject a : s.table("shykActivities")) {
            activityRoutes(s, str(a, "activityId"));
        }

        // 领导留言：发给当前用户所在组织（或其上级组织且含下级）的留言
        s.routes.put("/btx/messageboard/queryLeaderlist", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject leave : leaves(s)) {
                if (str(leave, "userId").equals(str(user, "userId")) || addressedTo(s, leave, str(user, "orgId"))) {
                    rows.add(leaveDto(s, leave, user));
                }
            }
            return StubServer.page(rows, req, 0);
        });
        // 督促提醒页的留言板：与领导留言同一批留言（发给本组织或本人所写），最新在前
        s.routes.put("/btx/messageboard/querylist", s.routes.get("/btx/messageboard/queryLeaderlist"));
        // 我的留言
        s.routes.put("/btx/messageboard/queryMyLeaveWordList", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject leave : leaves(s)) {
                if (str(leave, "userId").equals(str(user, "userId"))) {
                    rows.add(leaveDto(s, leave, user));
                }
            }
            return StubServer.page(rows, req, 0);
        });
        // 领导给下级组织写留言（SupervisionRemindDTO JSON）
        s.routes.put("/btx/messageboard/insertleave", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            JsonObject in = req.json();
            if (str(in, "content").isEmpty() || !in.has("replyList") || !in.get("replyList").isJsonArray()
                    || in.getAsJsonArray("replyList").size() == 0) {
                return obj("result", 0, "message", "请填写内容并选择机构");
            }
            return obj("result", 1, "message", "留言成功", "data", store(s, in, user, ""));
        });
        // 回复留言：reply 为所回复的留言编号
        s.routes.put("/btx/messageboard/insertreturn", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            JsonObject in = req.json();
            if (str(in, "content").isEmpty() || s.find("leaderLeaves", "id", str(in, "reply")) == null) {
                return obj("result", 0, "message", "回复失败");
            }
            return obj("result", 1, "message", "回复成功", "data", store(s, in, user, str(in, "reply")));
        });
        // 下级组织（接收留言的单位）
        s.routes.put("/btx/btxoracle/getDirectDept", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject org : s.table("orgs")) {
                if (str(org, "parentId").equals(req.param("orgid"))) {
                    rows.add(obj("orgid", str(org, "orgId"), "orgname", str(org, "orgName"), "pid", str(org, "parentId")));
                }
            }
            return obj("result", 1, "data", rows);
        });
        for (JsonObject leave : new ArrayList<>(s.table("leaderLeaves"))) {
            leaveRoutes(s, str(leave, "id"));
        }
        // 参会人员确认：活动的参会人员（发布时所选）及其是否已确认通知（shykNotices 中 noticeStatus 1）
        s.routes.put("/btx/activity/checkPersonnelReceiveNotice/*", req -> {
            String id = req.lastSegment();
            JsonObject a = s.find("shykActivities", "activityId", id);
            if (a == null) {
                return obj("result", 0, "message", "活动不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            if (a.has("personnels") && a.get("personnels").isJsonArray()) {
                for (JsonElement e : a.getAsJsonArray("personnels")) {
                    String userId = str(e.getAsJsonObject(), "userId");
                    JsonObject notice = s.find("shykNotices", "key", id + "/" + userId);
                    rows.add(obj("activityId", id, "personnelId", userId, "personnelName", str(e.getAsJsonObject(), "nickName"),
                            "noticeStatus", notice == null ? "0" : str(notice, "noticeStatus")));
                }
            }
            return obj("result", 1, "data", rows);
        });
        // 专题的反馈意见（SupervisionRemindDTO JSON）：存为当前用户的反馈
        s.routes.put("/btx/feedback/writeFeedback", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            String content = str(req.json(), "content");
            if (content.trim().isEmpty()) {
                return obj("result", 0, "message", "请填写内容");
            }
            s.table("btxFeedback").add(obj("id", "F" + System.nanoTime(), "userId", str(user, "userId"), "content", content,
                    "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return obj("result", 1, "message", "反馈成功");
        });
        // 路径末段为用户编号：该用户的反馈，新的在前
        s.routes.put("/btx/feedback/getFeedbackListByUserId/*", req -> {
            String userId = req.lastSegment();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.table("btxFeedback")) {
                if (str(f, "userId").equals(userId)) {
                    rows.add(0, f);
                }
            }
            return StubServer.page(rows, req, 0);
        });
    }

    static List<JsonObject> leaves(StubServer s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject leave : s.table("leaderLeaves")) {
            if (str(leave, "reply").isEmpty()) {
                rows.add(leave);
            }
        }
        rows.sort((a, b) -> str(b, "subdate").compareTo(str(a, "subdate")));
        return rows;
    }

    /** Whether the leave names orgId among its receivers, or an upper org of it when lower orgs may see it. */
    static boolean addressedTo(StubServer s, JsonObject leave, String orgId) {
        if (!leave.has("replyList") || !leave.get("replyList").isJsonArray()) {
            return false;
        }
        for (JsonElement e : leave.getAsJsonArray("replyList")) {
            String to = str(e.getAsJsonObject(), "orgid");
            for (String org = orgId; !org.isEmpty(); ) {
                if (org.equals(to) && (org.equals(orgId) || "1".equals(str(leave, "isInclude")))) {
                    return true;
                }
                JsonObject row = s.find("orgs", "orgId", org);
                org = row == null ? "" : str(row, "parentId");
            }
        }
        return false;
    }

    static String store(StubServer s, JsonObject in, JsonObject user, String reply) {
        String id = "L" + System.nanoTime();
        JsonObject org = s.find("orgs", "orgId", str(user, "orgId"));
        JsonObject leave = in.deepCopy();
        leave.addProperty("id", id);
        leave.addProperty("reply", reply);
        leave.addProperty("userId", str(user, "userId"));
        leave.addProperty("userName", str(user, "nickName"));
        leave.addProperty("orgId", str(user, "orgId"));
        leave.addProperty("workPosition", org == null ? "" : str(org, "orgName"));
        leave.addProperty("subdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.table("leaderLeaves").add(leave);
        leaveRoutes(s, id);
        return id;
    }

    static JsonObject leaveDto(StubServer s, JsonObject leave, JsonObject user) {
        JsonObject dto = leave.deepCopy();
        String id = str(leave, "id");
        int read = 0;
        for (JsonObject r : s.table("leaveReads")) {
            if (str(r, "leaveId").equals(id)) {
                read++;
            }
        }
        dto.addProperty("readCount", String.valueOf(read));
        dto.addProperty("isRead", s.find("leaveReads", "key", id + "/" + str(user, "userId")) == null ? "0" : "1");
        List<JsonObject> child = new ArrayList<>();
        for (JsonObject r : s.table("leaderLeaves")) {
            if (str(r, "reply").equals(id)) {
                child.add(r);
            }
        }
        dto.add("child", StubServer.GSON.toJsonTree(child));
        List<String> to = new ArrayList<>();
        if (leave.has("replyList") && leave.get("replyList").isJsonArray()) {
            for (JsonElement e : leave.getAsJsonArray("replyList")) {
                to.add(str(e.getAsJsonObject(), "orgname"));
            }
        }
        dto.addProperty("replyOrgName", String.join(",", to));
        return dto;
    }

    /** Routes whose last path segment is the leave (or reply) id. */
    static void leaveRoutes(StubServer s, String id) {
        s.routes.put("/btx/messageboard/addLeaveRead/" + id, req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            JsonObject org = s.find("orgs", "orgId", str(user, "orgId"));
            s.put("leaveReads", "key", obj("key", id + "/" + str(user, "userId"), "leaveId", id,
                    "userName", str(user, "nickName"), "orgName", org == null ? "" : str(org, "orgName")));
            return obj("result", 1, "message", "已标记为已读");
        });
        s.routes.put("/btx/messageboard/getLeaveReadList/" + id, req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : s.table("leaveReads")) {
                if (str(r, "leaveId").equals(id)) {
                    rows.add(obj("userName", str(r, "userName"), "orgName", str(r, "orgName")));
                }
            }
            return StubServer.page(rows, req, 0);
        });
        // 只能删除自己的留言或回复；留言删除时其回复一并删除
        s.routes.put("/btx/messageboard/deleteInfoById/" + id, req -> {
            JsonObject user = s.currentUser(req);
            JsonObject leave = s.find("leaderLeaves", "id", id);
            if (leave == null) {
                return obj("result", 0, "message", "留言不存在");
            }
            if (user == null || !str(leave, "userId").equals(str(user, "userId"))) {
                return obj("result", 0, "message", "只能删除自己的留言");
            }
            s.remove("leaderLeaves", "id", id);
            s.remove("leaderLeaves", "reply", id);
            return obj("result", 1, "message", "删除成功");
        });
    }

    /** The inventory item as the app's ActivityDTO, with the activity held for it (the latest). */
    static JsonObject activityDto(StubServer s, JsonObject inv) {
        JsonObject activity = null;
        for (JsonObject a : s.table("shykActivities")) {
            if (str(a, "activityInventoryId").equals(str(inv, "activityInventoryId"))) {
                activity = a;
            }
        }
        JsonObject dto = obj("activityInventoryId", str(inv, "activityInventoryId"), "activityInventoryName",
                str(inv, "activityInventoryName"), "activityType", str(inv, "activityType"), "initType", str(inv, "initType"),
                "organization_id", str(inv, "orgId"));
        if (activity != null) {
            dto.addProperty("activityId", str(activity, "activityId"));
            dto.addProperty("activityStatus", str(activity, "activityStatus"));
            dto.addProperty("dutyPersonnel", str(activity, "dutyPersonnel"));
            dto.addProperty("createTime", str(activity, "createTime"));
            if (!str(activity, "activityType").isEmpty()) {
                dto.addProperty("activityType", str(activity, "activityType"));
            }
        }
        return dto;
    }

    /** Routes whose last path segment is the activity id. */
    static void activityRoutes(StubServer s, String id) {
        s.routes.put("/btx/activity/getActivityInfo/" + id, req -> {
            JsonObject a = s.find("shykActivities", "activityId", id);
            if (a == null) {
                return obj("result", 0, "message", "活动不存在");
            }
            JsonObject inv = s.find("shykInventories", "activityInventoryId", str(a, "activityInventoryId"));
            return obj("result", 1, "data", inv == null ? a : activityDto(s, inv));
        });
        s.routes.put("/btx/activity/getAllInfoByActivityId/" + id, req -> {
            JsonObject a = s.find("shykActivities", "activityId", id);
            return a == null ? obj("result", 0, "message", "活动不存在") : obj("result", 1, "data", a);
        });
        // 取消活动：活动记录删除，清单项回到未开展
        s.routes.put("/btx/activity/cancelActivity/" + id, req -> {
            if (s.find("shykActivities", "activityId", id) == null) {
                return obj("result", 0, "message", "活动不存在");
            }
            s.remove("shykActivities", "activityId", id);
            return obj("result", 1, "message", "活动已取消");
        });
    }
}
