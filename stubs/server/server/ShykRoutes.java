// Stand-in for the app's backend: endpoints of organisation life, leader mailbox, supervision reminders, notices and Q&A.
package server;

final class ShykRoutes {
    private ShykRoutes() {
    }

    static void register(StubServer s) {
    }
}
