package app.di;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

/** A card of the home list (the PromotionManager's card for its event): its icon, title and button. */
public final class CardRow extends ListItemBase {
    public static final int VIEW_TYPE = 2;

    public final HomeCard target;

    public CardRow(ChangeEvent event, HomeCard target) {
        // Ids below every int keep the cards apart from each other, from the app rows (int hashes),
        // the widget rows (minus their row id) and the list's NO_ID (-1).
        super(VIEW_TYPE, Long.MIN_VALUE + event.ordinal());
        this.target = target;
    }

    @Override
    public void bindView(ViewHolderItem holder) {
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.card_icon)).setImageDrawable(target.icon);
        ((TextView) view.findViewById(R.id.card_title)).setText(target.title);
        Button button = view.findViewById(R.id.card_button);
        button.setText(target.buttonText);
        button.setOnClickListener(target::click);
    }

    @Override
    public boolean hasSameContent(ListItemBase other) {
        return other instanceof CardRow && ((CardRow) other).target == target;
    }
}
