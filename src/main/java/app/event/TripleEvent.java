package app.event;

/**
 * A push notification about a remittance: title, description and remittance id.
 */
public class TripleEvent extends Event {
    private final String first;
    private final String second;
    private final String third;

    public TripleEvent(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }
}
