package app.di;

import java.util.ArrayList;
import java.util.List;

/** The items a category holds. */
public class CategoryContents {
    public final List<ActivityHolder> items = new ArrayList<>();
}
