// Stand-in for the app's backend: endpoints of the news tab: channels, lists, articles.
package server;

final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register(StubServer s) {
    }
}
