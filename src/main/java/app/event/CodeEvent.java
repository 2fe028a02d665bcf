package app.event;

/**
 * Carries a request code (1000 reload accounts, 1001 reload the home screen's accounts).
 */
public class CodeEvent extends Event {
    private final int value;

    public CodeEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
