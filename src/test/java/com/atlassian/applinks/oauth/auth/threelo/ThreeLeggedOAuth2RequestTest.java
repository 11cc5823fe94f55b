/*
 * Tests ThreeLeggedOAuth2Request. The test class itself plays both the wrapped request and the
 * response. setHeader appends name plus value to sent, both execute methods hand this to the
 * handler, and status sets the code the handler reads.
 */
package com.atlassian.applinks.oauth.auth.threelo;

import static org.junit.Assert.*;

import com.atlassian.applinks.api.ApplicationLinkResponseHandler;
import com.atlassian.applinks.oauth.auth.oauth2.AccessTokenKey;
import com.atlassian.sal.api.net.*;
import java.util.*;
import org.junit.Test;

public class ThreeLeggedOAuth2RequestTest implements Request, Response {
    /**
     * Stands in for the token cache. The request is given tokens::remove, so any eviction shows up
     * as a missing key here.
     */
    private final Set<AccessTokenKey> tokens = new HashSet<>();
    private final AccessTokenKey alice = new AccessTokenKey("alice", "cfg");
    private final ThreeLeggedOAuth2Request request =
            new ThreeLeggedOAuth2Request("url", this, "tok", tokens::remove, "cfg", null, "alice");
    private String sent = "";
    private int status = 200;

    public void setHeader(String name, String value) {
        sent += name + value;
    }

    public void execute(ResponseHandler handler) throws ResponseException {
        handler.handle(this);
    }

    public <R> R executeAndReturn(ReturningResponseHandler<? super Response, R> handler) throws ResponseException {
        return handler.handle(this);
    }

    public int getStatusCode() {
        return status;
    }

    @Test
    public void eachExecuteSendsTheBearerToken() throws Exception {
        tokens.add(alice);
        // One call adds "Authorization" plus "Bearer tok", then the handler adds "200".
        String once = "AuthorizationBearer tok200";
        ApplicationLinkResponseHandler<String> handler = r -> sent += r.getStatusCode();
        // The cast picks the void execute overload. After it, sent holds exactly one copy.
        request.execute((ResponseHandler) handler::handle);
        assertEquals(once + once, request.executeAndReturn(handler));
        // The third call has added a third copy. A 200 evicted nothing, so alice's key is still
        // present.
        assertEquals(once + once + once, request.execute(handler));
        assertEquals(Set.of(alice), tokens);
    }

    @Test
    public void unauthorizedRemovesThisUsersToken() throws Exception {
        AccessTokenKey bob = new AccessTokenKey("bob", "cfg");
        tokens.addAll(List.of(alice, bob));
        // With a 401, alice's key must be gone by the time the handler runs, so the handler
        // returns false. Bob's key stays.
        status = 401;
        assertFalse(request.executeAndReturn(r -> tokens.contains(alice)));
        assertEquals(Set.of(bob), tokens);
    }
}
