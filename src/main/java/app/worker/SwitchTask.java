/*
 * Runs one of four small actions on a target object, chosen by kind and each given arg. Kind 0
 * cancels a foreground service notification, 1 sets the text of a dialog's title view, 2 forwards
 * arg to a list change event, and any other value checks a navigation menu item. The target must
 * have the type that kind expects, or the cast throws ClassCastException.
 */
package app.worker;

import androidx.work.impl.foreground.SystemForegroundService;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.android.material.navigation.NavigationView;

import lists.ListChangeEvent;

public final class SwitchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;

    /**
     * The argument order differs from the field order: arg comes first, then kind and target.
     */
    public SwitchTask(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // Runs the action selected by kind against the target object.
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SystemForegroundService foregroundService = (SystemForegroundService) this.target;
                foregroundService.cancelNotification(arg);
                return;
            }
            case 1: {
                ModalDialog dialog = (ModalDialog) target;
                dialog.titleView.setText(arg);
                return;
            }
            case 2: {
                ListChangeEvent event = (ListChangeEvent) this.target;
                event.onChanged(arg);
                return;
            }
            default: {
                NavigationView navigationView = (NavigationView) this.target;
                // Reads the class's static array before the call (private in the served NavigationView: read by reflection).
                int[] states = ReflectUtils.reflect(NavigationView.class).field("CHECKED_STATE_SET").get();
                // Here arg is the menu item id that NavigationView marks as checked.
                navigationView.setCheckedItem(arg);
                return;
            }
        }
    }
}
