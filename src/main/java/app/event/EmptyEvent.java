package app.event;

/**
 * An event with no data: asks the remittance list to reload.
 */
public class EmptyEvent extends Event {
}
