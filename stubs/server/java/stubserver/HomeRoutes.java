package stubserver;

/** The paths of the home and search jobs (see LabServer). */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void add(LabServer s) {
    }
}
