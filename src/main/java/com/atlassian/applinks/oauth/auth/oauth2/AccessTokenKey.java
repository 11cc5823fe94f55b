/*
 * Cache key for one user under one client configuration. Keys are equal only when both fields
 * match.
 */
package com.atlassian.applinks.oauth.auth.oauth2;

public record AccessTokenKey(String username, String clientConfigurationId) {
}
