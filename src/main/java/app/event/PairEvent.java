package app.event;

/**
 * A push notification about an account: title and description.
 */
public class PairEvent extends Event {
    private final String firstValue;
    private final String secondValue;

    public PairEvent(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }
}
