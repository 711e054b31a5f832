package app.di;

import dralalio.launcher.widget.WidgetEntity;
import java.util.List;

/** Room DAO of the Widget table. */
public interface WidgetDao {
  List<WidgetEntity> all();

  long insert(WidgetEntity widget);

  void delete(List<Integer> ids);

  void clear();
}
