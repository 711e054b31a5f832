package app.di;

/** An app item of the home screen; a notification row shows its label as the header. */
public class ActivityHolder {
    public CharSequence label;

    public ActivityHolder(CharSequence label) {
        this.label = label;
    }
}
