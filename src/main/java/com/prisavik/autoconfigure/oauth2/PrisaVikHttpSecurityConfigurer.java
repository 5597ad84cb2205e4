/*
 * Hook for contributing extra rules to a Spring Security HttpSecurity builder.
 */
package com.prisavik.autoconfigure.oauth2;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;

public interface PrisaVikHttpSecurityConfigurer {

    void configure(HttpSecurity http) throws Exception;

}
