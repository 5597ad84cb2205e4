package com.prisavik.autoconfigure.oauth2.feign;

import com.prisavik.autoconfigure.oauth2.util.AuthTokenHelper;

import feign.RequestInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.core.AbstractOAuth2Token;
import org.springframework.security.oauth2.server.resource.authentication.AbstractOAuth2TokenAuthenticationToken;

/**
 * The configuration will relay the current Authorization token to the called service.
 *
 * To use, add the following annotation to your service/component:
 * <pre>{@code @FeignClient(value = "user-context", configuration = TokenRelayFeignConfiguration.class)}</pre>
 */
public class TokenRelayFeignConfiguration extends AbstractFeignConfiguration {

    @Bean
    public RequestInterceptor requestInterceptor() {
        // Builds the header for each outgoing request from the calling thread's security context,
        // so an authentication must be present there.
        return requestTemplate ->
                requestTemplate.header("Authorization", AuthTokenHelper.authorizationHeader(currentOAuth2Token().getTokenValue()));
    }

    /**
     * The authentication must be an OAuth2 token authentication; any other type fails the cast.
     */
    private static AbstractOAuth2Token currentOAuth2Token() {
        return ((AbstractOAuth2TokenAuthenticationToken<?>) SecurityContextHolder.getContext().getAuthentication()).getToken();
    }
}
