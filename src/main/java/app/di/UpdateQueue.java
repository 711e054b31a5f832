package app.di;

import java.util.ArrayDeque;

/** A queue of pending updates (ScreenNavigator keeps one, unused). */
public final class UpdateQueue<T> extends ArrayDeque<T> {
}
