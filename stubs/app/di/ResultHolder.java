package app.di;

/**
 * Stand-in for the result that TaskFactory (a copied library internal) continues from; it only
 * tells a result from none. The real library is not served here.
 */
public class ResultHolder {
}
