package t1;

import android.app.Activity;

import java.util.List;

/** Opens the app's settings page, where the denied permissions can be switched on. */
public final class h_2 {
    public static void w(Activity activity, List permissions) {
        l9.t_2.U(new a5.f_2(activity, null), z6.t_2.i(activity, permissions));
    }
}
