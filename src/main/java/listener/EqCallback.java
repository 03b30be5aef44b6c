package listener;

/**
 * The listener EqSeekBarView hands its slider values to (an ActionCallback whose target is the EQ
 * dialog).
 */
public interface EqCallback {
}
