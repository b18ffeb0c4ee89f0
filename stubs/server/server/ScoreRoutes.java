// Stand-in for the app's backend: endpoints of scores: categories, meeting scores, records.
package server;

final class ScoreRoutes {
    private ScoreRoutes() {
    }

    static void register(StubServer s) {
    }
}
