package db;

import app.di.Task;
import java.util.List;

/** Room DAO of the Feed table: the items placed in the feeds, by item type and id. */
public interface FeedDao extends Task {
  void delete(int itemType, int itemId);

  /** The ItemKey.uniqueId() of each item placed in a feed. */
  List<Long> usedIds();

  /** The ItemKey.uniqueId() of the items of the feed type, in their order. */
  List<Long> list(int type);

  void deleteList(int type);

  void insert(int type, int index, int itemType, int itemId);

  @Override
  void clear();
}
