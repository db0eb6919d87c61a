package stubserver;

/** The paths of the test application jobs (see LabServer). */
final class TestFormRoutes {
    private TestFormRoutes() {
    }

    static void add(LabServer s) {
    }
}
