/*
 * Sends requests through WebRequestHelper.makeRequest to the test server and records whichever
 * callback fires in two fields. Each test waits until one field is set and then asserts on it. One
 * test checks that a currency list arrives parsed and that the request carried device_type. The
 * other checks that a refused sign-in reaches onFailed with the server's message.
 */
package com.privovia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privovia.ServerTestCase;
import com.privovia.datamodel.Currency;
import com.privovia.parser.CurrencyParser;
import com.privovia.parser.SignInParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The app's request path: WebRequestHelper → ApiClient → the server → the parser → the callback. */
public class WebRequestTest extends ServerTestCase {
    /**
     * Set only by onSuccess. It stays null after a failure, which the second test asserts.
     */
    private Object result;
    /**
     * Set only by onFailed with the server's message.
     */
    private String failure;

    private final IWebServiceCallbacks callbacks = new IWebServiceCallbacks() {
        @Override
        public void onSuccess(Object object) {
            result = object;
        }

        @Override
        public void onFailed(String message) {
            failure = message;
        }
    };

    @Test
    public void currencyRequestOfTheStartReachesTheCallbackParsed() {
        WebRequestHelper.makeRequest(2, WebConstants.GET_CURRENCY, new HashMap<String, String>(), new CurrencyParser(), callbacks);
        // Either callback ends the wait, so a failed request shows up in the assertNull below.
        idleUntil(() -> result != null || failure != null);

        assertNull(failure);
        List<?> currencies = (List<?>) result;
        // The parsed list must hold exactly one Currency per row of the server's currencies table.
        assertEquals(server.store().table("currencies").size(), currencies.size());
        assertEquals("USD", ((Currency) currencies.get(0)).getCurrencyCode());
        // Fields are recorded as lists of values, so device_type is compared with a one-element
        // list.
        Map<?, ?> sent = (Map<?, ?>) server.requests().get(0).get("fields");
        assertEquals(Collections.singletonList("android"), sent.get("device_type"));
    }

    @Test
    public void statusOtherThanOneReachesOnFailedWithTheServersMessage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("u_email", "anna@privovia.example");
        params.put("u_psd", "wrong password");
        WebRequestHelper.makeRequest(2, WebConstants.LOGIN, params, new SignInParser(), callbacks);
        idleUntil(() -> result != null || failure != null);

        assertNull(result);
        // The message itself is the assertion text, so a mismatch prints what the server said.
        assertTrue(failure, failure.toLowerCase().contains("password"));
    }
}
