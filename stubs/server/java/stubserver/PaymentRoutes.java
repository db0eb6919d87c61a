package stubserver;

/** The paths of the quotation and payment jobs (see LabServer). */
final class PaymentRoutes {
    private PaymentRoutes() {
    }

    static void add(LabServer s) {
    }
}
