// Stand-in for the app's backend: endpoints of the services tab.
package server;

final class ServicesRoutes {
    private ServicesRoutes() {
    }

    static void register(StubServer s) {
    }
}
