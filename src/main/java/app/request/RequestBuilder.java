/*
 * Final concrete request builder that passes itself and TranscodeType as the base class's type
 * arguments.
 */
package app.request;

public final class RequestBuilder<TranscodeType> extends RequestBuilderBase<RequestBuilder<TranscodeType>, TranscodeType> {
}
