// Stand-in for the app's backend: endpoints of push tokens and other device services.
package server;

final class DeviceRoutes {
    private DeviceRoutes() {
    }

    static void register(StubServer s) {
        // 推送 token 上报：每个用户保留最新的 token
        s.routes.put("/cbsxf_v2/token/update.do", req -> {
            String userId = req.param("user_id");
            String token = req.param("token");
            if (userId.isEmpty() || token.isEmpty() || s.find("users", "userId", userId) == null) {
                return StubServer.obj("result", 0, "message", "参数错误");
            }
            s.put("pushTokens", "userId", StubServer.obj("userId", userId, "token", token));
            return StubServer.obj("result", 1, "message", "success");
        });
    }
}
