package dralalio.launcher.widget;

/** A row of the Widget table: an app widget placed by the user, with its host widget id. */
public class WidgetEntity {
  public int id;
  public String packageName;
  public String className;
  public long user;
  public long timeStamp;
  public int widgetId;
  public String label;
  public String normalizedLabel;
  public int width;
  public int height;
  public int alignment;
  public int flags;
}
