/*
 * Wraps another Request and keeps the target url. Header setting goes straight to the wrapped
 * request. Subclasses supply the execute overload that takes an ApplicationLinkResponseHandler.
 */
package com.atlassian.applinks.core.auth;

import com.atlassian.applinks.api.ApplicationLinkResponseHandler;
import com.atlassian.sal.api.net.Request;
import com.atlassian.sal.api.net.ResponseException;

public abstract class AbstractApplicationLinkRequest implements Request {
    protected final String url;
    protected final Request wrappedRequest;
    /**
     * Starts true. Nothing in this class changes it.
     */
    protected boolean followRedirects = true;

    protected AbstractApplicationLinkRequest(String url, Request wrappedRequest) {
        this.url = url;
        this.wrappedRequest = wrappedRequest;
    }

    @Override
    public void setHeader(String name, String value) {
        wrappedRequest.setHeader(name, value);
    }

    public abstract <R> R execute(ApplicationLinkResponseHandler<R> responseHandler) throws ResponseException;
}
