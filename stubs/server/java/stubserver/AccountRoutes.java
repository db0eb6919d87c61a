package stubserver;

/** The paths of the account jobs: register, password, settings, version, feedback (see LabServer). */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void add(LabServer s) {
    }
}
