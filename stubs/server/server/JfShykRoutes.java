// Stand-in for the app's backend: meeting ("三会一课") records, the members' meeting scores and the deployment QR codes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

final class JfShykRoutes {
    private JfShykRoutes() {
    }

    /** The people list a form field carries (JSON array of users), kept as userId + nickName. */
    static JsonArray users(String json) {
        JsonArray out = new JsonArray();
        JsonElement e = json.isEmpty() ? null : JsonParser.parseString(json);
        if (e != null && e.isJsonArray()) {
            for (JsonElement u : e.getAsJsonArray()) {
                JsonObject o = u.getAsJsonObject();
                out.add(StubServer.obj("userId", StubServer.str(o, "userId"), "nickName", StubServer.str(o, "nickName")));
            }
        }
        return out;
    }

    static boolean has(JsonObject meeting, String list, String userId) {
        if (!meeting.has(list)) {
            return false;
        }
        for (JsonElement u : meeting.getAsJsonArray(list)) {
            if (StubServer.str(u.getAsJsonObject(), "userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Copies the posted fields of a meeting into the stored row. */
    static void fill(JsonObject row, StubServer.Req req) {
        for (String f : new String[]{"title", "type", "meeting_date", "times", "month"}) {
            if (!req.param(f).isEmpty()) {
                row.addProperty(f, req.param(f));
            }
        }
        for (String f : new String[]{"should_users", "actual_users", "absent_users"}) {
            row.add(f, users(req.param(f)));
        }
    }

    static void register(StubServer s) {
        // 本支部党员本年度某类会议的得分：应到次数、实到次数，每实到一次记 1 分
        s.routes.put("/cbsxf_v2/meeting/queryMeetingUserScoreList.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : s.table("users")) {
                if (req.param("orgid").isEmpty() || !StubServer.str(user, "orgId").equals(req.param("orgid"))) {
                    continue;
                }
                String userId = StubServer.str(user, "userId");
                int yd = 0;
                int sd = 0;
                for (JsonObject m : s.table("meetings")) {
                    if (StubServer.str(m, "orgid").equals(req.param("orgid")) && StubServer.str(m, "type").equals(req.param("type"))
                            && StubServer.str(m, "meeting_date").startsWith(req.param("year") + "-")) {
                        yd += has(m, "should_users", userId) ? 1 : 0;
                        sd += has(m, "actual_users", userId) ? 1 : 0;
                    }
                }
                rows.add(StubServer.obj("userid", userId, "userName", StubServer.str(user, "nickName"), "head_photo", StubServer.str(user, "headPhoto"),
                        "score", String.valueOf(sd), "ydNum", String.valueOf(yd), "sdNum", String.valueOf(sd)));
            }
            return StubServer.page(rows, req, 0);
        });
        // 本支部某类会议的上报记录，会议日期新的在前
        s.routes.put("/cbsxf_v2/meeting/queryMeetingInfoList.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.table("meetings")) {
                if (StubServer.str(m, "orgid").equals(req.param("orgid")) && StubServer.str(m, "type").equals(req.param("type"))) {
                    rows.add(m);
                }
            }
            rows.sort(Comparator.comparing((JsonObject m) -> StubServer.str(m, "meeting_date")).reversed());
            return StubServer.page(rows, req, 0);
        });
        // 上报会议
        s.routes.put("/cbsxf_v2/meeting/addMeetingInfo.do", req -> {
            if (req.param("orgid").isEmpty() || req.param("type").isEmpty() || req.param("meeting_date").isEmpty()) {
                return StubServer.obj("result", 0, "message", "参数不全");
            }
            JsonObject row = StubServer.obj("id", "m" + System.nanoTime(), "orgid", req.param("orgid"));
            fill(row, req);
            s.put("meetings", "id", row);
            return StubServer.obj("result", 1, "message", "添加成功");
        });
        // 会议记录详情
        s.routes.put("/cbsxf_v2/meeting/getMeetingInfoDetail.do", req -> {
            JsonObject row = s.find("meetings", "id", req.param("id"));
            return row == null ? StubServer.obj("result", 0, "message", "记录不存在") : StubServer.obj("result", 1, "data", row);
        });
        // 修改会议记录
        s.routes.put("/cbsxf_v2/meeting/updateMeetingInfo.do", req -> {
            JsonObject row = s.find("meetings", "id", req.param("id"));
            if (row == null) {
                return StubServer.obj("result", 0, "message", "记录不存在");
            }
            fill(row, req);
            return StubServer.obj("result", 1, "message", "修改成功");
        });
        // 删除会议记录
        s.routes.put("/cbsxf_v2/meeting/deleteMeetingInfo.do", req -> {
            if (s.find("meetings", "id", req.param("id")) == null) {
                return StubServer.obj("result", 0, "message", "记录不存在");
            }
            s.remove("meetings", "id", req.param("id"));
            return StubServer.obj("result", 1, "message", "删除成功");
        });
        // 三会一课部署（other_txt 由应用先行编码过一次）：会议类型 1-4（同会议记录）、会议时间、有效时长（分钟）；存下部署，答以其编号的二维码（base64 PNG）
        s.routes.put("/cbsxf_v2/qr/create.do", req -> {
            String type = req.param("shyk_type");
            if (!type.matches("[1-4]") || req.param("meetingDate").isEmpty() || !req.param("timeOut").matches("[1-9][0-9]*")
                    || s.find("users", "userId", req.param("userid")) == null) {
                return StubServer.obj("result", 0, "message", "参数不全");
            }
            String id = "Q" + System.nanoTime();
            s.table("shykQrs").add(StubServer.obj("id", id, "shyk_type", type, "other_txt", URLDecoder.decode(req.param("other_txt"), UTF_8), "orgCode", req.param("orgCode"),
                    "userid", req.param("userid"), "meetingDate", req.param("meetingDate"),
                    "expireTime", System.currentTimeMillis() + Long.parseLong(req.param("timeOut")) * 60000));
            BitMatrix matrix = new QRCodeWriter().encode(id, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return StubServer.obj("result", 1, "imageDate", Base64.getEncoder().encodeToString(StubServer.png(image)));
        });
    }
}
