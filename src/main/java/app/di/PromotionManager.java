package app.di;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The cards shown on the home screen: a model posts an event, and its card shows while the model wants it. */
public final class PromotionManager {
    private final Context context;
    private final Map<ChangeEvent, HomeCard> cards = new LinkedHashMap<>();
    /** The cards after each change, for the home screen that shows them (posted, so any thread may change them). */
    public final MutableLiveData<List<HomeCard>> shown = new MutableLiveData<>();

    public PromotionManager(Context context) {
        this.context = context;
    }

    /** Shows or rebuilds model's card for event when the model says it should show, else removes it. */
    public void showPromotion(ChangeEvent event, ItemModel model) {
        if (model.shouldShowPromotion(event)) {
            cards.put(event, model.createPromotionCard(event, new HomeCard.Builder(context)));
        } else {
            cards.remove(event);
        }
        shown.postValue(getCards());
    }

    public HomeCard getCard(ChangeEvent event) {
        return cards.get(event);
    }

    public List<HomeCard> getCards() {
        return new ArrayList<>(cards.values());
    }
}
