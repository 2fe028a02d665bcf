/*
 * Base holder for the integer handle every wrapper passes to native calls.
 */
package app.recognition;

public class Handle {
  public Handle(int handle) {
    this.handle = handle;
  }

  public int getHandle() {
    return handle;
  }

  public int handle;
}
