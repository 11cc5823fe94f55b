// Outside library stand-in.
package com.atlassian.oauth2.client.api.storage;

public interface TokenHandler {
}
