/*
 * Legal-amount policies whose int code CheckInput passes to both of its legal-amount policy
 * setters.
 */
package app.recognition;

public enum LegalAmountPolicy {
    NotDefined(0),
    Auto(1),
    LegalAmountThreshold(2);

    public final int code;

    private LegalAmountPolicy(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
