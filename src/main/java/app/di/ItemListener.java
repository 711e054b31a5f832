package app.di;

/** A slot of ScreenNavigator that it keeps but does not read. */
public class ItemListener {
}
