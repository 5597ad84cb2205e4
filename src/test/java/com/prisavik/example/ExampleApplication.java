/*
 * Small web application that exercises the auto-configuration: it opens /public through a
 * configurer bean and serves /role, which returns the caller's role claim, or "none" when the
 * token has no such claim.
 */
package com.prisavik.example;

import com.prisavik.autoconfigure.oauth2.PrisaVikHttpSecurityConfigurer;
import com.prisavik.autoconfigure.oauth2.jwt.CustomClaimsProvider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
public class ExampleApplication {

    @Autowired
    private CustomClaimsProvider customClaimsProvider;

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public PrisaVikHttpSecurityConfigurer publicPath() {
        // Applied ahead of the chain's anyRequest rule, so /public needs no token while /role
        // still does.
        return http -> http.authorizeHttpRequests(requests -> requests.antMatchers("/public").permitAll());
    }

    @GetMapping("/role")
    public String role() {
        // The test expects a namespaced role claim to be returned here.
        return customClaimsProvider.getClaimAsString("role").orElse("none");
    }

    @GetMapping("/public")
    public String open() {
        return "public";
    }
}
