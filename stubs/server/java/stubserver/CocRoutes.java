package stubserver;

/** The paths of the COC certificate jobs (see LabServer). */
final class CocRoutes {
    private CocRoutes() {
    }

    static void add(LabServer s) {
    }
}
