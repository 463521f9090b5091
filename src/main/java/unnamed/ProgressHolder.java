/*
 * Holds an int progress value, 0 by default, exposed through a getter only.
 */
package unnamed;

public class ProgressHolder {

  private int progress;

  public int getProgress() {
    return progress;
  }
}
