package app.event;

/**
 * Base type of everything posted on the EventBus; receivers tell events apart with instanceof.
 */
public abstract class Event {
}
