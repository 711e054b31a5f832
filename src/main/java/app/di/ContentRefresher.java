package app.di;

/** Reloads a ContentHolder's content (run by its TaskRunner). */
public final class ContentRefresher implements Runnable {
    public final ContentHolder holder;

    public ContentRefresher(ContentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.reloads++;
    }
}
