package app.request;

/**
 * Base of the request builders; S is the concrete builder type, T the type it loads.
 */
public abstract class RequestBuilderBase<S extends RequestBuilderBase<S, T>, T> {
}
