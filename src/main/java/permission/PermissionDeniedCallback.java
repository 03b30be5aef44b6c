package permission;

import java.util.ArrayList;

/** Told which requested permissions were denied, and whether the user chose not to be asked again. */
public interface PermissionDeniedCallback {
    void onDenied(ArrayList denied, boolean neverAskAgain);
}
