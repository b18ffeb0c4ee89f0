// Stand-in for the app's backend: endpoints of the publishing hall, party meetings, group chat.
package server;

final class HallRoutes {
    private HallRoutes() {
    }

    static void register(StubServer s) {
    }
}
