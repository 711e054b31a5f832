package app.di;

/**
 * Holds the Registration type that the definitions resolve by its nested name (Registry.Registration).
 */
public final class Registry {
    private Registry() {
    }

    /** A registration of the billing repository with the stream it reports on (RegistrationFactory builds it). */
    public static final class Registration {
        public final BillingRepository billingRepository;
        public final Stream stream;

        public Registration(BillingRepository billingRepository, Stream stream) {
            this.billingRepository = billingRepository;
            this.stream = stream;
        }
    }
}
