package limiter;

import config.RateLimitConfig;

import java.util.concurrent.TimeUnit;

/** A rate limit counted per one unit of time. */
public final class RateLimiter {
    public final RateLimitConfig config;
    public final TimeUnit unit;

    public RateLimiter(RateLimitConfig config, TimeUnit unit) {
        this.config = config;
        this.unit = unit;
    }
}
