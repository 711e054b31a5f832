package app.di;

/** The user's locale, for the services that format text (AppServices); no member of it is called yet. */
public interface LocaleProvider {
}
