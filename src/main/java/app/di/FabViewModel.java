package app.di;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** What the large floating button shows: its icon, or null while the screen wants no button. */
public class FabViewModel extends ViewModel {
    public final MutableLiveData<IconData> iconData = new MutableLiveData<>();
}
