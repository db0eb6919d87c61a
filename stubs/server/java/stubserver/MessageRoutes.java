package stubserver;

/** The paths of the messages and system jobs (see LabServer). */
final class MessageRoutes {
    private MessageRoutes() {
    }

    static void add(LabServer s) {
    }
}
