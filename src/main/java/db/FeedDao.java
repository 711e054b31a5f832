package db;

import app.di.Task;
import java.util.List;

/** Room DAO of the Feed table: the items placed in the feeds, by item type and id. */
public interface FeedDao extends Task {
  void delete(int itemType, int itemId);

  /** The ItemKey.uniqueId() of each item placed in a feed. */
  List<Long> usedIds();

  @Override
  void clear();
}
