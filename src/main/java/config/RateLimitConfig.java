package config;

/** The settings of a rate limit. */
public final class RateLimitConfig {
    public static final RateLimitConfig instance = new RateLimitConfig();
}
