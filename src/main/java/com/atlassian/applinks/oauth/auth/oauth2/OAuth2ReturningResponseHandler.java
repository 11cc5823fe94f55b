/*
 * Sits between a response and its real handler. Only an exact 401 removes the entry for this key.
 * Other statuses such as 403 or 500 leave the cache as it is. The response then goes to the
 * wrapped handler in every case, and its result or exception is passed back unchanged.
 */
package com.atlassian.applinks.oauth.auth.oauth2;

import com.atlassian.cache.Cache;
import com.atlassian.oauth2.client.api.OAuth2Token;
import com.atlassian.oauth2.client.api.storage.TokenHandler;
import com.atlassian.sal.api.net.*;

/** On a 401 the access token leaves the cache before the wrapped handler runs. */
public class OAuth2ReturningResponseHandler<R> implements ReturningResponseHandler<Response, R> {
    /**
     * The wildcard lets handlers typed for any supertype of Response be used.
     */
    private final ReturningResponseHandler<? super Response, R> responseHandler;
    private final AccessTokenKey accessTokenKey;
    private final Cache<AccessTokenKey, OAuth2Token> accessTokenCache;

    public OAuth2ReturningResponseHandler(String url, ReturningResponseHandler<? super Response, R> responseHandler,
            Request request, boolean followRedirects, AccessTokenKey accessTokenKey, String accessToken,
            Cache<AccessTokenKey, OAuth2Token> accessTokenCache, TokenHandler tokenHandler) {
        this.responseHandler = responseHandler;
        this.accessTokenKey = accessTokenKey;
        this.accessTokenCache = accessTokenCache;
    }

    @Override
    public R handle(Response response) throws ResponseException {
        if (response.getStatusCode() == 401) {
            // Eviction happens first, so it still happens even if the handler then throws.
            accessTokenCache.remove(accessTokenKey);
        }
        return responseHandler.handle(response);
    }
}
