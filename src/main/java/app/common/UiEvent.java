package app.common;

/**
 * A one-off UI event a view model posts on alertEvents; the screen hands it back to
 * onEventReceived.
 */
public class UiEvent {
}
