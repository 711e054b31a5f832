package app.di;

/**
 * Where the icon components read the theme from; resolved by ComponentBindingProvider.
 */
public interface ThemeSource {
}
