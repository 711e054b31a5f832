package app.di;

/** What the NetworkClient is built on besides its context, layout spec and cache (only resolved by key). */
public interface ClientDependency {
}
