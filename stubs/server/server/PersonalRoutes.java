// Stand-in for the app's backend: endpoints of personal lists: feedback, followed branches, contacts, notes, favourites, notices.
package server;

final class PersonalRoutes {
    private PersonalRoutes() {
    }

    static void register(StubServer s) {
    }
}
