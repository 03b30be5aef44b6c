/*
 * Builds an LRU cache of bitmap pairs whose byte capacity comes from the runtime heap limit.
 */
package bitmap.cache;

public final class ImageCache implements ImageLoader {
    public final BitmapSizer cache;

    public ImageCache() {
        // A quarter of the heap, capped at 12 MiB.
        long maxInt = Integer.MAX_VALUE;
        long quarterHeap = Runtime.getRuntime().maxMemory() / 4;
        // Clamping to Integer.MAX_VALUE first keeps the int cast from overflowing on large heaps.
        int cacheSize = (int) (maxInt > quarterHeap ? quarterHeap : maxInt);
        this.cache = new BitmapSizer(12582912 <= cacheSize ? 12582912 : cacheSize);
    }
}
