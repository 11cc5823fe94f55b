/*
 * Sends application-link HTTP requests authenticated with a three-legged OAuth 2 access token.
 * Every execute method first signs the wrapped request with an Authorization bearer header, then
 * runs it with a response handler wrapped in an OAuth2 handler type. That wrapper receives this
 * request, its URL, the followRedirects flag, the token, the cache key, the shared token cache and
 * the token handler.
 */
package com.atlassian.applinks.oauth.auth.threelo;

import com.atlassian.applinks.api.ApplicationLinkResponseHandler;
import com.atlassian.applinks.core.auth.AbstractApplicationLinkRequest;
import com.atlassian.applinks.oauth.auth.oauth2.AccessTokenKey;
import com.atlassian.applinks.oauth.auth.oauth2.OAuth2AuthenticationAwareResponseHandler;
import com.atlassian.applinks.oauth.auth.oauth2.OAuth2ResponseHandler;
import com.atlassian.applinks.oauth.auth.oauth2.OAuth2ReturningResponseHandler;
import com.atlassian.cache.Cache;
import com.atlassian.oauth2.client.api.OAuth2Token;
import com.atlassian.oauth2.client.api.storage.TokenHandler;
import com.atlassian.sal.api.net.Request;
import com.atlassian.sal.api.net.Response;
import com.atlassian.sal.api.net.ResponseException;
import com.atlassian.sal.api.net.ResponseHandler;
import com.atlassian.sal.api.net.ReturningResponseHandler;

public class ThreeLeggedOAuth2Request extends AbstractApplicationLinkRequest {
    /**
     * Raw token text sent as the bearer credential; the same value also goes to every wrapping
     * handler this class builds.
     */
    private final String accessToken;
    private final AccessTokenKey accessTokenKey;
    private final Cache<AccessTokenKey, OAuth2Token> accessTokenCache;
    private final TokenHandler tokenHandler;

    public ThreeLeggedOAuth2Request(String url, Request wrappedRequest, String accessToken,
                                    Cache<AccessTokenKey, OAuth2Token> accessTokenCache,
                                    String clientConfigurationId, TokenHandler tokenHandler, String username) {
        super(url, wrappedRequest);
        this.accessToken = accessToken;
        // The cache key pairs the username with the client configuration id, so tokens in the
        // shared cache are kept apart per user and per client configuration.
        this.accessTokenKey = new AccessTokenKey(username, clientConfigurationId);
        this.accessTokenCache = accessTokenCache;
        this.tokenHandler = tokenHandler;
    }

    /**
     * Mutates the wrapped request, so each execute method calls it before handing the request to
     * the underlying execution.
     */
    protected void signRequest() {
        wrappedRequest.setHeader("Authorization", "Bearer " + accessToken);
    }

    /**
     * The result of the underlying call is cast unchecked to R, so a mismatched handler result
     * type only fails where the caller uses the value.
     */
    @Override
    public <R> R execute(final ApplicationLinkResponseHandler<R> responseHandler) throws ResponseException {
        signRequest();
        // This path always wraps the handler, with no check for an existing wrapper, and passes
        // the followRedirects field for redirects.
        return (R) wrappedRequest.executeAndReturn(new OAuth2AuthenticationAwareResponseHandler(
                url, responseHandler, this, followRedirects,
                accessTokenKey, accessToken, accessTokenCache, tokenHandler
        ));
    }

    @Override
    public void execute(final ResponseHandler responseHandler) throws ResponseException {
        signRequest();
        wrappedRequest.execute(ensureOAuth2ResponseHandler(responseHandler));
    }

    private ResponseHandler ensureOAuth2ResponseHandler(final ResponseHandler responseHandler) {
        // A handler that is already an OAuth2ResponseHandler is passed through unchanged, so it is
        // not wrapped a second time and keeps the URL, key and token it was built with rather than
        // this request's.
        if (responseHandler instanceof OAuth2ResponseHandler) {
            return responseHandler;
        } else {
            return new OAuth2ResponseHandler(url, responseHandler, this, followRedirects,
                    accessTokenKey, accessToken, accessTokenCache, tokenHandler);
        }
    }

    @Override
    public <R> R executeAndReturn(final ReturningResponseHandler<? super Response ,R> responseHandler) throws ResponseException {
        signRequest();
        return wrappedRequest.executeAndReturn(
                ensureOAuth2ApplinksReturningResponseHandler(responseHandler));
    }

    private <R> ReturningResponseHandler<? super Response ,R> ensureOAuth2ApplinksReturningResponseHandler(
            final ReturningResponseHandler<? super Response ,R> returningResponseHandler) {
        // Same pass-through rule as for plain handlers: an existing OAuth2ReturningResponseHandler
        // is reused as is, and any other handler is wrapped with this request's token state.
        if (returningResponseHandler instanceof OAuth2ReturningResponseHandler) {
            return returningResponseHandler;
        } else {
            return new OAuth2ReturningResponseHandler<R>(url, returningResponseHandler, this, followRedirects,
                    accessTokenKey, accessToken, accessTokenCache, tokenHandler);
        }
    }
}
