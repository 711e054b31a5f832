package app.di;

/** The user's orders, one of the services AppServices is given; no member of it is called yet. */
public interface OrderService {
}
