// Outside library stand-in.
package com.atlassian.sal.api.net;

/**
 * Only the status code exists here, while SAL's Response also gives headers and the body.
 */
public interface Response {
    int getStatusCode();
}
