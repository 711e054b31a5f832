package dralalio.launcher.icon.icon_pack.custom_icon;

import app.di.IconRequest;

/**
 * A CustomIcon row: the icon the user chose for one item (item_type, item_id) while the launcher
 * used the pack launcherIppn ("" for none). sourceIppn is the pack the icon comes from ("" for
 * the app's own icon); iconPackageName/iconClassName name the item's activity.
 */
public class CustomIconEntity {
  public int id;
  public String iconResourceName;
  public String iconPackageName;
  public String iconClassName;
  public String sourceIppn;
  public String launcherIppn;
  public int flags;
  public long timestamp;
  public int itemId;
  public int itemType;

  /** The row as the icon renderer takes it. */
  public IconRequest toRequest() {
    return new IconRequest(sourceIppn, iconPackageName, iconClassName, iconResourceName);
  }
}
