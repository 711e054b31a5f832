package app.di;

/**
 * Joins the purchase repository to the listener told about purchase changes (BindingFactory builds it).
 */
public final class Binding {
    public final BillingRepository billingRepository;
    public final Listener listener;

    public Binding(BillingRepository billingRepository, Listener listener) {
        this.billingRepository = billingRepository;
        this.listener = listener;
    }
}
