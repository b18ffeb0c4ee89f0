// Stand-in for the app's backend: endpoints of the e-home tab: branches, branch home, visitor messages, joining.
package server;

final class EhomeRoutes {
    private EhomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
