// Stand-in for the app's backend: endpoints of the cloud-school tab: resources, training, videos, exams.
package server;

final class SchoolRoutes {
    private SchoolRoutes() {
    }

    static void register(StubServer s) {
    }
}
