package app.recognition;

/**
 * Each code is given explicitly, so it stays stable even if the constants are reordered.
 */
public enum TransportModel {
  /// <summary>
  /// None.
  /// </summary>
  NotDefined(0),
  /// <summary>
  /// Generic model.
  /// </summary>
  Generic(1),
  /// <summary>
  /// Mobile phone model.
  /// </summary>
  MobilePhone(2),
  /// <summary>
  /// Mobile phone model with locate in image activated.
  /// </summary>
  MobilePhoneLocated(3);
  
  private TransportModel(int code) {
    this.code = code;
  }
  
  public final int code;
  
  /**
   * Image.setTransportModel passes this value to the native image.
   */
  public int getCode() {
    return code;
  }
}
