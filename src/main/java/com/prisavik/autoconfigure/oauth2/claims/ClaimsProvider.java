/*
 * Looks up one claim by key as an optional string.
 */
package com.prisavik.autoconfigure.oauth2.claims;

import java.util.Optional;

public interface ClaimsProvider {
    Optional<String> getClaim(String key);
}
