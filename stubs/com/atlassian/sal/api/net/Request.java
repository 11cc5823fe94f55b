// Outside library stand-in.
package com.atlassian.sal.api.net;

/**
 * This stub is non-generic with three methods, while SAL's Request is generic and also sets
 * bodies, parameters and timeouts.
 */
public interface Request {
    void setHeader(String name, String value);

    void execute(ResponseHandler handler) throws ResponseException;

    <R> R executeAndReturn(ReturningResponseHandler<? super Response, R> handler) throws ResponseException;
}
