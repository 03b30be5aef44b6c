package listener;

/** Told about a music item (MultiCallback case of the service page logs its image). */
public interface MusicItemListener {
    void e(Object item);
}
