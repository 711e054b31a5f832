package app.di;

import androidx.lifecycle.MutableLiveData;

/** The home screen's optional parts, observed by the host: the media section (screenHolder) and the hide-apps list request. */
public final class HomeSections {
    public final Section screenHolder = new Section();
    /** Set when the hide-apps list should open; the value says whether it starts on the hidden apps. */
    public final MutableLiveData<Boolean> hideApps = new MutableLiveData<>();

    /** A part of the home screen that can be turned on or off. */
    public static final class Section {
        public final MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);

        public void setEnabled(boolean on) {
            enabled.setValue(on);
        }

        public boolean isEnabled() {
            return Boolean.TRUE.equals(enabled.getValue());
        }
    }
}
