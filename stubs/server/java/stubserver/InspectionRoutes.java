package stubserver;

/** The paths of the inspection application jobs (see LabServer). */
final class InspectionRoutes {
    private InspectionRoutes() {
    }

    static void add(LabServer s) {
    }
}
