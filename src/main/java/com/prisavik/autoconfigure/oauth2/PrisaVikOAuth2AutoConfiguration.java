/*
 * Assembles the application's single security filter chain: every PrisaVikHttpSecurityConfigurer
 * bean first adjusts the HttpSecurity, then every remaining request must be authenticated with a
 * JWT bearer token. It also exposes a claims provider and a bearer token extractor that reads the
 * raw token value from the current thread's security context.
 */
package com.prisavik.autoconfigure.oauth2;

import com.prisavik.autoconfigure.oauth2.jwt.CustomClaimsProvider;
import com.prisavik.autoconfigure.oauth2.util.BearerTokenExtractor;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.security.oauth2.resource.servlet.OAuth2ResourceServerAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.server.resource.authentication.AbstractOAuth2TokenAuthenticationToken;
import org.springframework.security.web.SecurityFilterChain;

/**
 * Runs before Boot's resource server configuration, so that its default chain backs off.
 */
@AutoConfiguration(before = OAuth2ResourceServerAutoConfiguration.class)
public class PrisaVikOAuth2AutoConfiguration {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http,
            ObjectProvider<PrisaVikHttpSecurityConfigurer> configurers) throws Exception {
        // Configurers must run before anyRequest is added, because Spring Security rejects request
        // matchers declared after it; their rules are also matched first.
        for (PrisaVikHttpSecurityConfigurer configurer : configurers) {
            configurer.configure(http);
        }
        http.authorizeHttpRequests().anyRequest().authenticated().and().oauth2ResourceServer().jwt();
        return http.build();
    }

    @Bean
    public CustomClaimsProvider customClaimsProvider() {
        return new CustomClaimsProvider();
    }

    /**
     * The current authentication must be an OAuth2 token authentication.
     */
    @Bean
    public BearerTokenExtractor bearerTokenExtractor() {
        // Any other authentication type fails here with a ClassCastException, and an empty context
        // fails with a NullPointerException.
        return () -> ((AbstractOAuth2TokenAuthenticationToken<?>) SecurityContextHolder.getContext()
                .getAuthentication()).getToken().getTokenValue();
    }
}
