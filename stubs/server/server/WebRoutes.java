// Stand-in for the app's backend: endpoints of web pages and the JS bridge.
package server;

final class WebRoutes {
    private WebRoutes() {
    }

    static void register(StubServer s) {
    }
}
