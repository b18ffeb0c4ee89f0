// Stand-in for the app's backend: endpoints of account jobs: two-factor check, register, reset password, profile, settings (issue "Account jobs").
package server;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
    }
}
