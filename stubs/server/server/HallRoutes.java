// Stand-in for the app's backend: endpoints of the publishing hall, party meetings, group chat.
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class HallRoutes {
    private HallRoutes() {
    }

    static void register(StubServer s) {
        // 发布厅通知：按 type 过滤，新的在前；标签页从第 1 页、列表页从第 0 页取，两者都是第一页
        s.routes.put("/cbsxf_v2/notice/listType.do", req -> StubServer.page(notices(s, req.param("type")), req, 1));
        // 审查调查与党纪政务处分两个栏目各取一页
        s.routes.put("/cbsxf_v2/notice/scdcList.do", req -> {
            List<JsonObject> scdc = notices(s, "104");
            List<JsonObject> djzwcf = notices(s, "105");
            JsonObject scdcPage = StubServer.page(scdc, req, 1);
            JsonObject djzwcfPage = StubServer.page(djzwcf, req, 1);
            return StubServer.obj("result", 1, "totalProperty", Math.max(scdc.size(), djzwcf.size()),
                    "data", StubServer.obj("scdc", scdcPage.get("data"), "scdc_totalProperty", scdc.size(),
                            "djzwcf", djzwcfPage.get("data"), "djzwcf_totalProperty", djzwcf.size()));
        });
        // 直播场次，开始时间新的在前
        s.routes.put("/cbsxf_v2/smallFish/list.do", req -> {
            List<JsonObject> rows = new ArrayList<>(s.table("smallFish"));
            rows.sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, "start_time")).reversed());
            return StubServer.page(rows, req, 0);
        });
        // 组织当前的直播会议：该组织开始时间最新的一场，没有时不带 data
        s.routes.put("/cbsxf_v2/smallFish/getByOrg.do", req -> {
            JsonObject latest = null;
            for (JsonObject r : s.table("smallFish")) {
                if (StubServer.str(r, "orgid").equals(req.param("orgid"))
                        && (latest == null || StubServer.str(r, "start_time").compareTo(StubServer.str(latest, "start_time")) > 0)) {
                    latest = r;
                }
            }
            return latest == null ? StubServer.obj("result", 1) : StubServer.obj("result", 1, "data", latest);
        });
        // 创建直播会议（表单）：记在当前用户的组织下，时间补到秒
        s.routes.put("/cbsxf_v2/smallFish/add.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return StubServer.obj("result", 0, "message", "请先登录");
            }
            for (String field : new String[]{"live_name", "live_url", "meeting_number", "start_time", "end_time"}) {
                if (req.param(field).isEmpty()) return StubServer.obj("result", 0, "message", "参数错误");
            }
            s.table("smallFish").add(StubServer.obj("id", UUID.randomUUID().toString(), "orgid", StubServer.str(user, "orgId"),
                    "live_name", req.param("live_name"), "live_url", req.param("live_url"),
                    "meeting_number", req.param("meeting_number"), "password", req.param("password"),
                    "start_time", req.param("start_time") + ":00", "end_time", req.param("end_time") + ":00"));
            return StubServer.obj("result", 1, "message", "创建成功");
        });
        // 组织的视频监控帐号（路径里原有两个斜杠）；没有配置时 result 为 0
        s.routes.put("/cbsxf_v2//organizationFP/getOrganizationVideoFP.do", req -> {
            JsonObject account = s.find("orgVideoAccounts", "orgid", req.param("orgid"));
            return account == null ? StubServer.obj("result", 0, "message", "未配置监控帐号")
                    : StubServer.obj("result", 1, "power", account.get("power"), "data", account);
        });
        // 当前用户的会话：本组织的群聊和与他人的单聊，各取最后一条消息，最近的在前
        s.routes.put("/cbsxf_v2/phone/chatList.do", req -> {
            JsonObject me = s.currentUser(req);
            List<JsonObject> rows = new ArrayList<>();
            if (me != null) {
                String myId = StubServer.str(me, "userId");
                Map<String, JsonObject> last = new java.util.LinkedHashMap<>();
                for (JsonObject m : s.table("chatMessages")) {
                    String group = StubServer.str(m, "group_id");
                    String from = StubServer.str(m, "from_userid");
                    String to = StubServer.str(m, "to_userid");
                    String key = !group.isEmpty() ? (group.equals(StubServer.str(me, "orgId")) ? "g" + group : null)
                            : from.equals(myId) ? "u" + to : to.equals(myId) ? "u" + from : null;
                    if (key != null && (!last.containsKey(key)
                            || StubServer.str(m, "chat_time").compareTo(StubServer.str(last.get(key), "chat_time")) >= 0)) {
                        last.put(key, m);
                    }
                }
                for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                    JsonObject m = e.getValue();
                    JsonObject row = StubServer.obj("chat_type", m.get("chat_type"), "chat_content", StubServer.str(m, "chat_content"),
                            "neartime", StubServer.str(m, "chat_time"));
                    String id = e.getKey().substring(1);
                    if (e.getKey().startsWith("g")) {
                        JsonObject org = s.find("orgs", "orgId", id);
                        row.addProperty("messagetype", 2);
                        row.addProperty("group_id", id);
                        row.addProperty("group_name", org == null ? "" : StubServer.str(org, "orgName"));
                        row.addProperty("group_photo", "");
                    } else {
                        JsonObject other = s.find("users", "userId", id);
                        row.addProperty("messagetype", 1);
                        row.addProperty("from_userid", id);
                        row.addProperty("from_name", other == null ? "" : StubServer.str(other, "nickName"));
                        row.addProperty("from_headphoto", other == null ? "" : StubServer.str(other, "headPhoto"));
                    }
                    rows.add(row);
                }
                rows.sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, "neartime")).reversed());
            }
            return StubServer.page(rows, req, 0);
        });
        // 聊天记录（群聊与单聊同一接口），每页 limit 条，第 1 页为最新的
        s.routes.put("/cbsxf_v2/chat/mgc.do", req -> chatHistory(s, req));
        s.routes.put("/chat_v2/chat/sendmes.do", req -> sendMessage(s, req));
    }

    /** 群聊（group_id）或单聊（from_userid 与 to_userid 之间）的消息，新的在前；isComMess 表示不是请求者自己发的 */
    static Object chatHistory(StubServer s, StubServer.Req req) {
        String me = req.param("from_userid");
        String group = req.param("group_id");
        String other = req.param("to_userid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : s.table("chatMessages")) {
            String from = StubServer.str(m, "from_userid");
            boolean match = !group.isEmpty() ? group.equals(StubServer.str(m, "group_id"))
                    : StubServer.str(m, "group_id").isEmpty()
                    && (from.equals(me) && StubServer.str(m, "to_userid").equals(other)
                    || from.equals(other) && StubServer.str(m, "to_userid").equals(me));
            if (match) rows.add(m);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, "chat_time")).reversed());
        JsonObject page = StubServer.page(rows, req, 1);
        // 一页之内按时间从早到晚
        List<JsonObject> response = new ArrayList<>();
        for (com.google.gson.JsonElement e : page.getAsJsonArray("data")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject sender = s.find("users", "userId", StubServer.str(m, "from_userid"));
            JsonObject row = m.deepCopy();
            row.addProperty("user_id", StubServer.str(m, "from_userid"));
            row.addProperty("name", sender == null ? StubServer.str(m, "from_username") : StubServer.str(sender, "nickName"));
            row.addProperty("logo", sender == null ? "" : StubServer.str(sender, "headPhoto"));
            row.addProperty("isComMess", !StubServer.str(m, "from_userid").equals(me));
            response.add(row);
        }
        Collections.reverse(response);
        return StubServer.obj("result", 1, "totalProperty", rows.size(), "response", response);
    }

    /** 发送消息（multipart 表单）：存下后出现在历史记录里 */
    static Object sendMessage(StubServer s, StubServer.Req req) {
        Map<String, String> form = multipart(req);
        String from = form.getOrDefault("from_userid", "");
        if (from.isEmpty() || form.getOrDefault("group_id", "").isEmpty() && form.getOrDefault("to_userid", "").isEmpty()) {
            return StubServer.obj("result", 0, "message", "参数错误");
        }
        JsonObject m = new JsonObject();
        m.addProperty("chat_id", UUID.randomUUID().toString());
        for (String field : new String[]{"from_userid", "from_username", "group_id", "to_userid", "chat_content", "address",
                "local_file_address", "attach_url"}) {
            m.addProperty(field, form.getOrDefault(field, ""));
        }
        m.addProperty("chat_type", Integer.parseInt(form.getOrDefault("chat_type", "1")));
        m.addProperty("voice_time", Integer.parseInt(form.getOrDefault("voice_time", "0")));
        m.addProperty("chat_lat", Double.parseDouble(form.getOrDefault("chat_lat", "0")));
        m.addProperty("chat_lng", Double.parseDouble(form.getOrDefault("chat_lng", "0")));
        m.addProperty("local_file_size", Long.parseLong(form.getOrDefault("local_file_size", "0")));
        m.addProperty("chat_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.table("chatMessages").add(m);
        return StubServer.obj("result", 1, "message", "发送成功");
    }

    /** multipart/form-data 的各部分：文本部分取其值，文件部分取文件名 */
    static Map<String, String> multipart(StubServer.Req req) {
        Map<String, String> form = new HashMap<>(req.params);
        String type = req.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) return form;
        String boundary = "--" + type.substring(b + 9);
        // 按字节读入（ISO-8859-1 保留每个字节），文本值再按 UTF-8 解码
        String raw = new String(req.body.getBytes(UTF_8), ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            form.put(name.group(1), file.find() ? file.group(1) : new String(value.getBytes(ISO_8859_1), UTF_8));
        }
        return form;
    }

    static List<JsonObject> notices(StubServer s, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : s.table("hallNotices")) {
            if (StubServer.str(n, "type").equals(type)) rows.add(n);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, "start_time")).reversed());
        return rows;
    }
}
