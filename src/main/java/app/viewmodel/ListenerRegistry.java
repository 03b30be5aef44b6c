/*
 * Holds one object, items, whose type depends on the constructor: a HashSet of listener entries, a
 * RateLimiter, or a caller-supplied object such as a Retrofit Converter. Used as a set, it finds
 * listeners by identity, looks through WeakListener wrappers, and prunes entries whose weak
 * referent has been collected. Used as a Converter, it passes a ResponseBody to the wrapped
 * converter and wraps the result in an Optional. Each method casts items to the type it needs, so
 * calling one on the wrong kind of instance throws ClassCastException.
 */
package app.viewmodel;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import config.RateLimitConfig;

import retrofit2.Converter;

import limiter.RateLimiter;

import listener.Entry;
import listener.Listener;
import listener.WeakListener;

import okhttp3.ResponseBody;

public final class ListenerRegistry implements Converter {

    public final Object items;

    public ListenerRegistry(Object items) {
        this.items = items;
    }

    /**
     * Returns the first entry whose listener is the given one by identity, either directly or
     * through a live WeakListener. A match through a weak wrapper is also removed from the set,
     * while a direct match stays. Removing inside the loop works only because the method returns
     * at once. When nothing matches, entries whose referent is gone are dropped and null is
     * returned.
     */
    public final Entry findEntry(Listener listener) {
        Set<Entry> entries = (Set<Entry>) items;
        for (Entry entry : entries) {
            if (entry.listener == listener) {
                return entry;
            } else if (entry.listener instanceof WeakListener) {
                Listener l = (Listener) ((WeakListener) entry.listener).reference.get();
                if (l == listener) {
                    entries.remove(entry);
                    return entry;
                }
            }
        }

        List<Entry> weakEntries = new LinkedList<>();

        // add any weak references which have cleaned up to the list
        for (Entry entry : entries) {
            if (entry.listener instanceof WeakListener) {
                boolean cleanedUp = ((WeakListener) entry.listener).reference.get() == null;
                if (cleanedUp) {
                    weakEntries.add(entry);
                }
            }
        }

        // remove them all at once to prevent concurrent modification issues
        for (Entry entry : weakEntries) {
            entries.remove(entry);
        }
        return null;
    }

    /**
     * Uses the same identity test as findEntry but only reads: nothing is removed. A cleared weak
     * reference yields null, so it matches only a null argument.
     */
    public final boolean contains(Listener listener) {
        for (Entry entry : (Set<Entry>) items) {
            if (entry.listener == listener) {
                return true;
            } else if (entry.listener instanceof WeakListener) {
                Listener l = (Listener) ((WeakListener) entry.listener).reference.get();
                if (l == listener) {
                    return true;
                }
            }
        }
        return false;
    }

    // Wraps the delegate's result in an Optional
    @Override
    public final Object convert(Object value) throws IOException {
        // A null result from the delegate becomes Optional.empty() rather than null.
        ResponseBody request = (ResponseBody) value;
        return Optional.ofNullable(((Converter) items).convert(request));
    }

    // Kind 2 holds a limiter counted in minutes, any other kind an empty entry set
    public ListenerRegistry(int kind) {
        if (kind != 2) {
            items = new HashSet<>();
            return;
        }
        // This gives the same limiter as passing TimeUnit.MINUTES to the TimeUnit constructor.
        items = new RateLimiter(RateLimitConfig.instance, TimeUnit.MINUTES);
    }

    public ListenerRegistry(TimeUnit timeUnit) {
        items = new RateLimiter(RateLimitConfig.instance, timeUnit);
    }

}
