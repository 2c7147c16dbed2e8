/*
 * Plain holder of an item's id, path and title in public fields, with no checks.
 */
package unnamed;

public final class ItemInfo {
  public int id;
  public String path;
  public String title;

  public ItemInfo() {
  }
}
