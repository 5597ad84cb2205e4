/*
 * Supplies a bearer token value as a plain string, with no other input.
 */
package com.prisavik.autoconfigure.oauth2.util;

public interface BearerTokenExtractor {

    String getBearerTokenValue();

}
