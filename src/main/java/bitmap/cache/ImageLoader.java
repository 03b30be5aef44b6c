package bitmap.cache;

/** An image loader strategy: what GeneralHelper.loadImage keeps in its first slot. */
public interface ImageLoader {
}
