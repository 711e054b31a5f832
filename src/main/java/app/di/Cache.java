package app.di;

/** The cache a Session (SessionFactory) and BindingRegistry's NetworkClient keep their fetched data in; they take it from Koin and call nothing on it here. */
public interface Cache {
}
