package data;

/** Marker of the data listeners MultiTypeCallback stands for. */
public interface DataListener {
}
