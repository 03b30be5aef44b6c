package app.model;

/** Receives one value for the UI. */
public interface ValueCallback extends ModelCallback {
    void onValue(Object value);
}
