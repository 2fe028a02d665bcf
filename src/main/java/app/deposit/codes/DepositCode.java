package app.deposit.codes;

/**
 * This Enum to manage deposit codes for the application.
 */
public enum DepositCode {
    SAVED_DEPOSIT("S2"),
    CANCEL_DEPOSIT("S5");

    /**
     * Enum constants are shared instances, so assigning code changes it everywhere.
     */
    public String code;

    DepositCode(String s) {
        this.code = s;
    }

    public String getCode() {
        return code;
    }
}
