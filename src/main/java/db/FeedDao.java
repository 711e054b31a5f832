package db;

import app.di.Task;

/** Room DAO of the Feed table: the items placed in the feeds, by item type and id. */
public interface FeedDao extends Task {
  void delete(int itemType, int itemId);

  @Override
  void clear();
}
