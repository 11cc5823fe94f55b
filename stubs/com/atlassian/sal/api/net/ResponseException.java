// Outside library stand-in.
package com.atlassian.sal.api.net;

/**
 * There is only a no-argument constructor here, while SAL's version also takes a message and a
 * cause.
 */
public class ResponseException extends Exception {
}
