// Stand-in for the app's backend: endpoints of branch-site maintenance: channel news, branch profile, records, dues.
package server;

final class BranchSiteRoutes {
    private BranchSiteRoutes() {
    }

    static void register(StubServer s) {
    }
}
