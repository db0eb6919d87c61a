package stubserver;

/** The paths of the personal centre and contacts jobs (see LabServer). */
final class PersonalRoutes {
    private PersonalRoutes() {
    }

    static void add(LabServer s) {
    }
}
