/*
 * Image wrapper fixing its type to File for an existing native handle.
 */
package app.recognition;

public class FileImage extends Image {
  public FileImage(int handle) {
    super(handle, ImageType.File);
  }
}
