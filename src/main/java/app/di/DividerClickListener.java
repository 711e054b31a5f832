package app.di;

/** Taps on a divider row (never clickable, so ignored): handled as any option row's tap. */
public final class DividerClickListener extends ActionClickListener {
    public DividerClickListener(AppOptionsSheet sheet, Object holder) {
        super(sheet, holder);
    }
}
