// Outside library stand-in.
package com.atlassian.sal.api.net;

/**
 * This stub is not generic, unlike SAL's, whose type parameter is bounded by Response.
 */
public interface ResponseHandler {
    void handle(Response response) throws ResponseException;
}
