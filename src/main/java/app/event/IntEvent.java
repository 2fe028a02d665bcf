package app.event;

/**
 * Carries a count (the number of bank accounts).
 */
public class IntEvent extends Event {
    private final int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
