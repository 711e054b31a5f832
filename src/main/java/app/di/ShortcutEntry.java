package app.di;

/** The columns of a Shortcut table row: a pinned or dynamic shortcut of an app. */
public abstract class ShortcutEntry {
  public int id;
  public String packageName;
  public String className;
  public long user;
  public String shortcutId;
  public String launchIntents;
  public String categories;
  public String label;
  public String originalLabel;
  public String normalizedLabel;
  public int flags;
  public byte[] originalIcon;
  public long timeStamp;
  public int type;
  public int fallbackAppId;
  public int appId;
  public long usage;
  public String iconRes;
  public String longLabel;
  public int rank;
  public Integer customIconId;
  public byte[] icon;
  public byte[] iconNotBadged;
  public int originalIconColor;
  public int iconColor;
}
