package app.recognition;

/**
 * The number in each constant is set explicitly and read through getCode, not ordinal(), so
 * reordering the constants keeps every code. The codes happen to equal the ordinals today.
 */
public enum CurrencyCode {
  /// <summary>
  /// None
  /// </summary>
  NotDefined(0),
  /// <summary>
  /// United States Dollar 
  /// </summary>
  USD(1),
  /// <summary>
  /// French Franc
  /// </summary>
  FRF(2),
  /// <summary>
  /// Euro
  /// </summary>
  EUR(3),
  /// <summary>
  /// Pound Sterling
  /// </summary>
  GBP(4),
  /// <summary>
  /// Hong kong Dollar
  /// </summary>
  HKD(5),
  /// <summary>
  /// Australian Dollar
  /// </summary>
  AUD(6),
  /// <summary>
  /// Irish pound
  /// </summary>
  IEP(7),
  /// <summary>
  /// Canadian dollar
  /// </summary>
  CAD(8),
  /// <summary>
  /// Brazilian real
  /// </summary>
  BRL(9),
  /// <summary>
  /// Portuguese escudo
  /// </summary>
  PTE(10),
  /// <summary>
  /// Mexican peso
  /// </summary>
  MXP(11),
  /// <summary>
  /// Dutch guilder
  /// </summary>
  NLG(12),
  /// <summary>
  /// Thai baht
  /// </summary>
  THB(13),
  /// <summary>
  /// German mark
  /// </summary>
  DEM(14),
  /// <summary>
  /// CFP Franc
  /// </summary>
  XPF(15),
  /// <summary>
  /// Chilean peso
  /// </summary>
  CLP(16),
  /// <summary>
  /// Belgian franc
  /// </summary>
  BEF(17),
  /// <summary>
  /// Singapore dollar
  /// </summary>
  SGD(18),
  /// <summary>
  /// Malaysian Ringgit
  /// </summary>
  MYR(19),
  /// <summary>
  /// Indian Rupee
  /// </summary>
  INR(20),
  /// <summary>
  /// South African Rand
  /// </summary>
  ZAR(21),
  /// <summary>
  /// Colombian Peso
  /// </summary>
  COP(22),
  /// <summary>
  /// Dominican Peso
  /// </summary>
  DOP(23),
  /// <summary>
  /// Kenyan Shilling
  /// </summary>
  KES(24),
  /// <summary>
  /// New Zealand Dollar
  /// </summary>
  NZD(25),
  /// <summary>
  /// Tunisian Dinar
  /// </summary>
  TND(26),
  /// <summary>
  /// Venezuelan B
  /// </summary>
  VEF(27),
  /// <summary>
  /// Philippine Peso
  /// </summary>
  PHP(28),
  /// <summary>
  /// Guatemalan Quetzal
  /// </summary>
  GTQ(29),
  /// <summary>
  /// Paraguayan Guarani
  /// </summary>
  PYG(30),
  /// <summary>
  /// Moroccan Dirham
  /// </summary>
  MAD(31),
  /// <summary>
  /// Turkish Lira
  /// </summary>
  TRY(32),
  /// <summary>
  /// Africain CFA Franc
  /// </summary>
  XOF(33),
  /// <summary>
  /// Sri Lanka Rupee
  /// </summary>
  LKR(34),
  /// <summary>
  /// Uruguyan Pesos
  /// </summary>
  UYU(35);

  /**
   * Fixed when the constant is created. NotDefined is 0, and the other codes run 1 to 35 without
   * gaps.
   */
  public final int code;

  private CurrencyCode(int code) {
      this.code = code;
  }

  public int getCode() {
      return code;
  }
}
