package app.event;

import javax.inject.Provider;

/**
 * Creates the event bus; the app component keeps one instance for the whole app.
 */
public final class EventBusProvider implements Provider<EventBus> {
    private static final EventBusProvider INSTANCE = new EventBusProvider();

    public static EventBusProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public EventBus get() {
        return new EventBus();
    }
}
