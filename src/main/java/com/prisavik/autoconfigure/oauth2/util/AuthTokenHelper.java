/*
 * Prefixes a raw token value with the bearer scheme, so "abc" becomes "Bearer abc".
 */
package com.prisavik.autoconfigure.oauth2.util;

public class AuthTokenHelper {

    /**
     * The Authorization header value for the bearer token.
     */
    public static String authorizationHeader(String tokenValue) {
        return "Bearer " + tokenValue;
    }
}
