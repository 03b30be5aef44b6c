package y2;

/** Told about a music item (MultiCallback case of the service page logs its image). */
public interface a_2 {
    void e(Object item);
}
