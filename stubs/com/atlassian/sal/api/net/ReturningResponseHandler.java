// Outside library stand-in.
package com.atlassian.sal.api.net;

/**
 * T is unbounded here, while SAL bounds it to Response.
 */
public interface ReturningResponseHandler<T, R> {
    R handle(T response) throws ResponseException;
}
