// Stand-in for the app's backend: endpoints of push tokens and other device services.
package server;

final class DeviceRoutes {
    private DeviceRoutes() {
    }

    static void register(StubServer s) {
    }
}
