package app.di;

/** A row that leaves the list once its model's content expires. */
public abstract class ExpiringItem extends ListItemBase {
    public final Model model;

    public ExpiringItem(int viewType, long id, Model model) {
        super(viewType, id);
        this.model = model;
    }

    public interface Model {
        Content getContent();
    }

    public static final class Content {
        public final Expiry expiry;

        public Content(Expiry expiry) {
            this.expiry = expiry;
        }
    }
}
