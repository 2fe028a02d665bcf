package app.recognition;

/**
 * The codes are explicit, so Image.setImageFormat sends these numbers whatever order the constants
 * are in.
 */
public enum ImageFormat2 {
  /// <summary>
  /// None
  /// </summary>
  NotDefined(0),
  /// <summary>
  /// Byte array
  /// </summary>
  Byte(1),
  /// <summary>
  /// Tif
  /// </summary>
  TIFF(2),
  /// <summary>
  /// Jpeg
  /// </summary>
  JPEG(3),
  /// <summary>
  /// Png
  /// </summary>
  PNG(4);

  private ImageFormat2(int code) {
    this.code = code;
  }

  public final int code;

  public int getCode() {
    return code;
  }
}
