/*
 * Boots the example application with MockMvc to check access rules and claim reading. It then
 * checks, outside any request, that the token extractor, the Feign relay interceptor and
 * Auth0ClaimsProvider read an authentication placed directly in the security context.
 */
package com.prisavik.example;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.prisavik.autoconfigure.oauth2.claims.Auth0ClaimsProvider;
import com.prisavik.autoconfigure.oauth2.feign.TokenRelayFeignConfiguration;
import com.prisavik.autoconfigure.oauth2.util.BearerTokenExtractor;

import feign.RequestTemplate;

import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.jwt.Jwt;
import org.springframework.security.oauth2.jwt.JwtDecoder;
import org.springframework.security.oauth2.server.resource.authentication.JwtAuthenticationToken;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.jwt;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

// Spring's test listener clears the security context after each test.
@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

    /**
     * Mocked so that the context starts without a real decoder; the jwt() post-processor supplies
     * the authentication without decoding anything.
     */
    @MockBean
    private JwtDecoder jwtDecoder;

    @Autowired
    private MockMvc mockMvc;

    @Test
    void tokenIsNeededUnlessPermittedAndItsNamespacedClaimIsRead() throws Exception {
        // A protected path without a token is rejected with 401.
        mockMvc.perform(get("/role")).andExpect(status().isUnauthorized());
        mockMvc.perform(get("/public")).andExpect(status().isOk());
        // The claim is set under a URL-style namespace while the endpoint asks for plain "role",
        // so the provider has to resolve the namespaced name.
        mockMvc.perform(get("/role").with(jwt().jwt(j -> j.claim("https://prisavik.com/role", "admin"))))
                .andExpect(content().string("admin"));
        // The default test token carries no role claim, so the fallback value applies.
        mockMvc.perform(get("/role").with(jwt())).andExpect(content().string("none"));
    }

    @Test
    void callersTokenIsReadAndRelayed(@Autowired BearerTokenExtractor bearerTokenExtractor) {
        // Jwt requires at least one header and one claim, which is why the otherwise unused alg
        // and sub are set.
        Jwt jwt = Jwt.withTokenValue("abc").header("alg", "RS256").claim("sub", "user").build();
        // JwtAuthenticationToken extends AbstractOAuth2TokenAuthenticationToken, so the
        // extractor's cast succeeds.
        SecurityContextHolder.getContext().setAuthentication(new JwtAuthenticationToken(jwt));
        assertEquals("abc", bearerTokenExtractor.getBearerTokenValue());
        RequestTemplate template = new RequestTemplate();
        new TokenRelayFeignConfiguration().requestInterceptor().apply(template);
        // headers() maps each name to a collection of values, so the single value prints in
        // brackets.
        assertEquals("[Bearer abc]", template.headers().get("Authorization").toString());
    }

    @Test
    void claimOfDecodedJwtDetailsIsRead() {
        TestingAuthenticationToken authentication = new TestingAuthenticationToken("user", null);
        // JWT.decode parses the token without verifying its signature; the HMAC key only serves to
        // produce a well-formed token.
        authentication.setDetails(JWT.decode(JWT.create().withClaim("x", "y").sign(Algorithm.HMAC256("secret"))));
        SecurityContextHolder.getContext().setAuthentication(authentication);
        assertEquals(Optional.of("y"), new Auth0ClaimsProvider().getClaim("x"));
        // A missing claim yields an empty Optional rather than an exception.
        assertEquals(Optional.empty(), new Auth0ClaimsProvider().getClaim("z"));
    }
}
