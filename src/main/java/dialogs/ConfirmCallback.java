/*
 * Receives the outcome of a confirm dialog: the user either confirmed or cancelled.
 */
package dialogs;

public interface ConfirmCallback {
    public void onCancel();

    public void onConfirm();
}
