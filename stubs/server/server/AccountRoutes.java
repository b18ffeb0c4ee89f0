// Stand-in for the app's backend: endpoints of account jobs: two-factor check, register, reset password, profile, settings.
package server;

import com.google.gson.JsonObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;
import static server.StubServer.obj;
import static server.StubServer.str;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        // 二次验证：短信
        s.routes.put("/ezb-auth/sms2fa/send", req -> {
            String username = str(req.json(), "username");
            if (s.find("users", "username", username) == null) {
                return obj("code", 500, "msg", "用户不存在");
            }
            sendCode(s, "2fa", username);
            return obj("code", 200, "msg", "success");
        });
        s.routes.put("/ezb-auth/sms2fa/verify", req -> {
            JsonObject in = req.json();
            String username = str(in, "username");
            if (!takeCode(s, "2fa", username, str(in, "smsCode"))) {
                return obj("code", 500, "msg", "验证码错误");
            }
            return obj("code", 200, "msg", "success", "data", obj("token", newToken(s, username)));
        });
        // 二次验证：指纹（设备密钥签名）
        s.routes.put("/ezb-auth/biometric/register/start", req -> challenge(s, str(req.json(), "username"), "REGISTER"));
        s.routes.put("/ezb-auth/biometric/challenge", req -> {
            String username = str(req.json(), "username");
            if (s.find("biometricKeys", "username", username) == null) {
                return obj("code", 500, "msg", "未注册指纹");
            }
            return challenge(s, username, "2FA");
        });
        s.routes.put("/ezb-auth/biometric/register/finish", req -> {
            JsonObject in = req.json();
            JsonObject session = s.find("biometricSessions", "sessionId", str(in, "sessionId"));
            if (session == null || !"REGISTER".equals(str(session, "kind"))
                    || !verify(str(in, "pubKey"), "REGISTER|" + str(in, "credentialId") + "|" + str(session, "challenge"), str(in, "attestation"))) {
                return obj("code", 500, "msg", "注册失败");
            }
            s.remove("biometricSessions", "sessionId", str(session, "sessionId"));
            s.put("biometricKeys", "username", obj("username", str(session, "username"), "pubKey", str(in, "pubKey")));
            return obj("code", 200, "msg", "success", "data", obj("token", newToken(s, str(session, "username"))));
        });
        s.routes.put("/ezb-auth/biometric/verify", req -> {
            JsonObject in = req.json();
            JsonObject session = s.find("biometricSessions", "sessionId", str(in, "sessionId"));
            JsonObject key = session == null ? null : s.find("biometricKeys", "username", str(session, "username"));
            if (key == null || !"2FA".equals(str(session, "kind"))
                    || !verify(str(key, "pubKey"), "2FA|" + str(in, "credentialId") + "|" + str(session, "challenge"), str(in, "attestation"))) {
                return obj("code", 500, "msg", "验证失败");
            }
            s.remove("biometricSessions", "sessionId", str(session, "sessionId"));
            return obj("code", 200, "msg", "success", "data", obj("token", newToken(s, str(session, "username"))));
        });

        // 注册：只有手机号时发验证码，带验证码时校验
        s.routes.put("/cbsxf_v2/sms/smsCode.do", req -> {
            String username = req.param("username");
            if (req.param("validateCode").isEmpty()) {
                if (username.isEmpty()) {
                    return obj("result", 0, "message", "手机号不能为空");
                }
                if (s.find("users", "username", username) != null) {
                    return obj("result", 0, "message", "该手机号已注册");
                }
                sendCode(s, "register", username);
                return obj("result", 1, "message", "验证码已发送");
            }
            return codeMatches(s, "register", username, req.param("validateCode"))
                    ? obj("result", 1, "message", "验证成功") : obj("result", 0, "message", "验证码错误");
        });
        s.routes.put("/cbsxf_v2/provincialAccount/regist.do", req -> {
            String username = req.param("user_name");
            if (s.find("users", "username", username) != null) {
                return obj("result", 0, "message", "该手机号已注册");
            }
            if (!takeCode(s, "register", username, req.param("validateCode"))) {
                return obj("result", 0, "message", "验证码错误");
            }
            JsonObject user = obj("userId", String.valueOf(nextUserId(s)), "username", username, "password", req.param("password"),
                    "twoValid", "1", "orgId", "", "nickName", req.param("nickname"), "sex", req.param("sex"),
                    "partyType", req.param("partytype"), "signature", req.param("signature"), "birthday", "", "headPhoto", "",
                    "powerLevel", "3", "isZbManager", "0", "isLeader", 0);
            s.table("users").add(user);
            return obj("result", 1, "message", "注册成功");
        });
        // 找回密码：只有手机号时发验证码，带新密码时重置
        s.routes.put("/cbsxf_v2/sms/pawCode.do", req -> {
            String username = req.param("username");
            JsonObject user = s.find("users", "username", username);
            if (user == null) {
                return obj("result", 0, "message", "用户不存在");
            }
            if (req.param("password").isEmpty()) {
                sendCode(s, "reset", username);
                return obj("result", 1, "message", "验证码已发送");
            }
            if (!req.param("password").equals(req.param("verify_password"))) {
                return obj("result", 0, "message", "两次输入的密码不一致");
            }
            if (!takeCode(s, "reset", username, req.param("validateCode"))) {
                return obj("result", 0, "message", "验证码错误");
            }
            user.addProperty("password", req.param("password"));
            return obj("result", 1, "message", "密码重置成功");
        });

        // 个人信息
        s.routes.put("/cbsxf_v2/provincialAccount/registUpdate.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null || !str(user, "userId").equals(req.param("user_id"))) {
                return obj("result", 0, "message", "请先登录");
            }
            user.addProperty("nickName", req.param("nickname"));
            user.addProperty("birthday", req.param("birthday"));
            user.addProperty("sex", req.param("sex"));
            user.addProperty("partyType", req.param("partytype"));
            user.addProperty("signature", req.param("signature"));
            return obj("result", 1, "message", "修改成功");
        });
        s.routes.put("/cbsxf_v2/user/updateuserpassword.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null) {
                return obj("result", 0, "message", "请先登录");
            }
            if (!str(user, "password").equals(req.param("oldPassWord"))) {
                return obj("result", 0, "message", "原密码错误");
            }
            user.addProperty("password", req.param("newPassWord"));
            return obj("result", 1, "message", "密码修改成功，请重新登录");
        });
        // 修改手机号：先验证原手机号（updatePhone），再给新手机号发码并验证（modifyPhone）
        s.routes.put("/cbsxf_v2/updatePhone/firstSmsCode.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null || !str(user, "username").equals(req.param("username"))) {
                return obj("result", 0, "message", "请输入当前绑定的手机号");
            }
            if (req.param("validateCode").isEmpty()) {
                sendCode(s, "oldPhone", req.param("username"));
                return obj("result", 1, "message", "验证码已发送");
            }
            return takeCode(s, "oldPhone", req.param("username"), req.param("validateCode"))
                    ? obj("result", 1, "message", "验证成功") : obj("result", 0, "message", "验证码错误");
        });
        s.routes.put("/cbsxf_v2/modifyPhone/getSMSCode.do", req -> {
            String phone = req.param("username");
            if (s.currentUser(req) == null) {
                return obj("code", 401, "msg", "请先登录");
            }
            if (s.find("users", "username", phone) != null) {
                return obj("code", 500, "msg", "该手机号已被使用");
            }
            sendCode(s, "newPhone", phone);
            return obj("code", 200, "msg", "验证码已发送");
        });
        s.routes.put("/cbsxf_v2//modifyPhone/verifySMSCode.do", req -> {
            JsonObject user = s.currentUser(req);
            String phone = req.param("username");
            if (user == null) {
                return obj("code", 401, "msg", "请先登录");
            }
            if (!takeCode(s, "newPhone", phone, req.param("validateCode"))) {
                return obj("code", 500, "msg", "验证码错误");
            }
            user.addProperty("username", phone);
            return obj("code", 200, "msg", "修改成功");
        });
        // 头像：multipart 的 userPic
        s.routes.put("/cbsxf_v2/user/upLogo.do", req -> {
            JsonObject user = s.currentUser(req);
            if (user == null || !req.body.contains("name=\"userPic\"")) {
                return obj("result", 0, "message", "上传失败");
            }
            String path = "https://www.app-server.example/cbsxf_v2/upload/" + UUID.randomUUID() + ".jpg";
            user.addProperty("headPhoto", path);
            return obj("result", 1, "picpath", path);
        });

        // 设置：检查更新、清空缓存
        s.routes.put("/cbsxf_v2/phone/checkPhoneApkVersion.do", req ->
                s.settings.getAsJsonObject("apkVersions").get(req.param("osType")));
        s.routes.put("/btx/btxoracle/clearRedis", req -> obj("code", 200, "result", 1, "msg", "缓存已清空"));
    }

    /** A 6-digit code for purpose and phone, "sent" by printing it (the SMS gateway's stand-in). */
    static void sendCode(StubServer s, String purpose, String phone) {
        String code = StubServer.random("0123456789", 6);
        s.put("accountCodes", "key", obj("key", purpose + ":" + phone, "code", code));
        System.out.println("SMS code for " + phone + ": " + code);
    }

    static boolean codeMatches(StubServer s, String purpose, String phone, String code) {
        JsonObject row = s.find("accountCodes", "key", purpose + ":" + phone);
        return row != null && !code.isEmpty() && str(row, "code").equals(code);
    }

    /** Checks the code and uses it up. */
    static boolean takeCode(StubServer s, String purpose, String phone, String code) {
        if (!codeMatches(s, purpose, phone, code)) {
            return false;
        }
        s.remove("accountCodes", "key", purpose + ":" + phone);
        return true;
    }

    static String newToken(StubServer s, String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.put("sessions", "ezbToken", obj("ezbToken", token, "userId", str(s.find("users", "username", username), "userId")));
        return token;
    }

    static JsonObject challenge(StubServer s, String username, String kind) {
        if (s.find("users", "username", username) == null) {
            return obj("code", 500, "msg", "用户不存在");
        }
        String sessionId = UUID.randomUUID().toString();
        String challenge = StubServer.random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 32);
        s.put("biometricSessions", "sessionId", obj("sessionId", sessionId, "challenge", challenge, "username", username, "kind", kind));
        return obj("code", 200, "msg", "success", "data", obj("sessionId", sessionId, "challenge", challenge));
    }

    /** SHA256withRSA signature (Base64) of data under an X.509 public key (Base64). */
    static boolean verify(String publicKey, String data, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(data.getBytes(UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    static int nextUserId(StubServer s) {
        int max = 1000;
        for (JsonObject user : s.table("users")) {
            max = Math.max(max, Integer.parseInt(str(user, "userId")));
        }
        return max + 1;
    }
}
