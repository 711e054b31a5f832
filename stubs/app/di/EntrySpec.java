package app.di;

/** Stand-in for protobuf-lite's map entry description that MapUtilsKt (a copied library internal) takes. */
public class EntrySpec<K, V> {
}
