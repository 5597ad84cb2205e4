/*
 * Reads a namespaced custom claim from the JWT principal held in the current security context.
 */
package com.prisavik.autoconfigure.oauth2.jwt;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.jwt.Jwt;

import static java.util.Optional.ofNullable;

public class CustomClaimsProvider {

    @Value("${prisavik.security.jwt.custom-claims-namespace}")
    private String customClaimsNamespace;

    public Optional<String> getClaimAsString(String claimWithoutNamespace) {
        // Requires an authentication whose principal is a Jwt; otherwise the call or cast throws.
        Jwt jwt = (Jwt) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        // Plain concatenation, e.g. namespace "ns/" plus "role" looks up "ns/role"; an absent
        // claim yields empty.
        return ofNullable(jwt.getClaimAsString(customClaimsNamespace + claimWithoutNamespace));
    }
}
