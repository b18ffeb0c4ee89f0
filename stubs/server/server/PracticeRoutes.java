// Stand-in for the app's backend: endpoints of new-era practice stations and their forum.
package server;

final class PracticeRoutes {
    private PracticeRoutes() {
    }

    static void register(StubServer s) {
    }
}
