package dralalio.launcher.app;

/** A row of the App table: one launchable activity of one user. */
public class AppEntity {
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
