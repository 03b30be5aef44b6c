package permission;

import android.content.Context;
import android.content.Intent;

/** Per-permission handling: the screen that grants a permission, and whether it can be granted here. */
public interface PermissionHandler {
    Intent prepareVpnIntent(Context context, String permission);

    boolean canPrepareVpn(Context context, String permission);
}
