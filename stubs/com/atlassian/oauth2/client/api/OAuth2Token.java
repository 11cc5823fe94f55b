// Outside library stand-in.
package com.atlassian.oauth2.client.api;

public interface OAuth2Token {
}
