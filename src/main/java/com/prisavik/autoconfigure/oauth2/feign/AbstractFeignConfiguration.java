package com.prisavik.autoconfigure.oauth2.feign;

/**
 * Not a {@code @Configuration}: component scanning must not pick up a Feign client's configuration.
 */
public abstract class AbstractFeignConfiguration {
}
