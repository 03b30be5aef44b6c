/*
 * Finds which of the set permissions are not yet granted and asks for them through a one-off
 * launcher on the context's activity. Call permissions before request. The callback hears true at
 * once when nothing is missing, and otherwise only after the user answers.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;

/** Asks for the runtime permissions not yet granted and tells the callback the outcome. */
public final class PermissionRequest {
    private final Context context;
    /**
     * This starts empty, so calling request without setting permissions reports success at once.
     */
    private String[] permissions = new String[0];

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionResultCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        // The context must lead to a ComponentActivity; if it does not, this cast or the register
        // call throws.
        ComponentActivity activity = (ComponentActivity) PermissionUtils.findActivity(context);
        // A one-element array lets the result lambda reach the launcher it is assigned to, so the
        // launcher can unregister itself once the answer arrives.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // The nanoTime suffix gives each request its own registry key.
        launcher[0] = activity.getActivityResultRegistry().register("permission#" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    ArrayList<String> denied = new ArrayList<>();
                    boolean neverAskAgain = false;
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            denied.add(permission);
                            // A denied permission for which no rationale should be shown counts as
                            // "don't ask again". One such permission sets the flag for the whole
                            // result.
                            neverAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale((Activity) activity, permission);
                        }
                    }
                    // onResult is only ever called with true. A callback that is not a
                    // PermissionDeniedCallback hears nothing when something is denied.
                    if (denied.isEmpty()) {
                        callback.onResult(true);
                    } else if (callback instanceof PermissionDeniedCallback) {
                        ((PermissionDeniedCallback) callback).onDenied(denied, neverAskAgain);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
