/*
 * Brings a void ResponseHandler into the token-eviction path. It wraps the handler in a returning
 * handler whose result is always null, so a 401 evicts the cached token before the caller's
 * handler sees the response.
 */
package com.atlassian.applinks.oauth.auth.oauth2;

import com.atlassian.cache.Cache;
import com.atlassian.oauth2.client.api.OAuth2Token;
import com.atlassian.oauth2.client.api.storage.TokenHandler;
import com.atlassian.sal.api.net.*;

public class OAuth2ResponseHandler implements ResponseHandler {
    private final OAuth2ReturningResponseHandler<Void> returningResponseHandler;

    public OAuth2ResponseHandler(String url, ResponseHandler responseHandler, Request request, boolean followRedirects,
            AccessTokenKey accessTokenKey, String accessToken, Cache<AccessTokenKey, OAuth2Token> accessTokenCache,
            TokenHandler tokenHandler) {
        // The lambda returns null because Void has no other value. Any ResponseException from the
        // caller's handler passes through unchanged.
        this.returningResponseHandler = new OAuth2ReturningResponseHandler<>(url, response -> {
            responseHandler.handle(response);
            return null;
        }, request, followRedirects, accessTokenKey, accessToken, accessTokenCache, tokenHandler);
    }

    @Override
    public void handle(Response response) throws ResponseException {
        // The null result is dropped. Only the eviction and the delegated handling matter.
        returningResponseHandler.handle(response);
    }
}
