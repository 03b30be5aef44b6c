package app.device.callback;

/** What GeneralHelper type 2 runs on its Handler. */
public interface HandlerCallback {
}
