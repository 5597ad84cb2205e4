/*
 * Reads a named claim as a string from the Auth0 DecodedJWT held in the current Spring Security
 * authentication's details.
 */
package com.prisavik.autoconfigure.oauth2.claims;

import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Optional;

import org.springframework.security.core.context.SecurityContextHolder;

public class Auth0ClaimsProvider implements ClaimsProvider {

    @Override
    public Optional<String> getClaim(String key) {
        // Throws unless an authentication is present and its details are a DecodedJWT.
        DecodedJWT decodedJWT = (DecodedJWT) SecurityContextHolder.getContext().getAuthentication().getDetails();
        return Optional.ofNullable(decodedJWT.getClaim(key).asString());
    }
}
