package stubserver;

/** The paths of the order jobs (see LabServer). */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void add(LabServer s) {
    }
}
