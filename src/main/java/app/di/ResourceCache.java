package app.di;

/** A cache of loaded resources, one of the services AppServices is given; no member of it is called yet. */
public interface ResourceCache {
}
