package app.di;

/** The columns of an App table row: one launchable activity of one user. */
public abstract class ItemEditorEntry {
  public int id;
  public String packageName;
  public String className;
  public long user;
  public int flags;
  public int iconColor;
  public long versionCode;
  public long installDate;
  public long addedToDbDate;
  public long lastUpdatedDate;
  public long usage;
  public int storeCat;
  public long categories;
  public int rank;
  public Integer customIconId;
  public String label;
  public String normalizedLabel;
  public byte[] icon;
}
