/*
 * Adds nothing of its own. The only purpose is a constructor typed for
 * ApplicationLinkResponseHandler, so these handlers can be given directly. Every argument goes
 * unchanged to OAuth2ReturningResponseHandler, so a 401 still evicts the cached token before the
 * wrapped handler runs.
 */
package com.atlassian.applinks.oauth.auth.oauth2;

import com.atlassian.applinks.api.ApplicationLinkResponseHandler;
import com.atlassian.cache.Cache;
import com.atlassian.oauth2.client.api.OAuth2Token;
import com.atlassian.oauth2.client.api.storage.TokenHandler;
import com.atlassian.sal.api.net.Request;

public class OAuth2AuthenticationAwareResponseHandler<R> extends OAuth2ReturningResponseHandler<R> {
    public OAuth2AuthenticationAwareResponseHandler(String url, ApplicationLinkResponseHandler<R> responseHandler,
            Request request, boolean followRedirects, AccessTokenKey accessTokenKey, String accessToken,
            Cache<AccessTokenKey, OAuth2Token> accessTokenCache, TokenHandler tokenHandler) {
        super(url, responseHandler, request, followRedirects, accessTokenKey, accessToken, accessTokenCache,
                tokenHandler);
    }
}
