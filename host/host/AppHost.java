package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host: Robolectric stands in for the device. Starts the launcher activity as Android
 * does, follows every activity that is started, writes a PNG of each screen to target/screens and
 * prints its visible texts. Steps (system property app.steps, separated by ';'):
 * start:Class[,key=value...]  tap:idName[/childIndex]  type:idName=text  back  wait:ms  shot
 * The phone has Bluetooth and location on, and its user allows the permissions the app declares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppHost {
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();
    private int shots;

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("app.steps", "");
        server.AccountServer accounts = server.AccountServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + accounts.port() + "/");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(
                app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (!steps.contains("start:")) {
            start(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), "com.selviro.seke.ui.SplashActivity"));
            idle(1500);
        }
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("== step " + step);
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("start:")) {
                String[] parts = arg.split(",");
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), parts[0]);
                for (int i = 1; i < parts.length; i++) {
                    String[] kv = parts[i].split("=", 2);
                    intent.putExtra(kv[0], kv[1]);
                }
                start(intent);
            } else if (step.startsWith("tap:")) {
                find(arg).performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = arg.split("=", 2);
                ((TextView) find(kv[0])).setText(kv[1]);
            } else if (step.equals("back")) {
                current().onBackPressed();
            } else if (step.startsWith("wait:")) {
                idle(Long.parseLong(arg));
            } else if (step.equals("shot")) {
                shot();
            }
            idle(0);
        }
        shot();
        accounts.stop();
    }

    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<?> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.push(controller);
        System.out.println("== screen " + cls.getSimpleName());
        idle(0);
        shot();
    }

    private Activity current() {
        return (Activity) stack.peek().get();
    }

    /** The view with this id in the newest dialog that shows it, else on the current screen; "/n" picks its n-th child. */
    private View find(String idName) {
        Activity activity = current();
        String[] parts = idName.split("/");
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        View view = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
            if (dialogs.get(i).isShowing()) view = dialogs.get(i).findViewById(id);
        }
        if (view == null) view = activity.getWindow().getDecorView().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + activity);
        return parts.length > 1 ? ((ViewGroup) view).getChildAt(Integer.parseInt(parts[1])) : view;
    }

    /** Lets time pass on the main looper, following started and finished activities. */
    private void idle(long millis) throws Exception {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) start(next);
        }
        while (!stack.isEmpty() && current().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.peek().resume();
                System.out.println("== screen " + current().getClass().getSimpleName());
            }
        }
    }

    private void shot() throws Exception {
        if (stack.isEmpty()) return;
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        int w = 1080, h = 2160;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts.append("  dialog:\n"));
        }
        System.out.println("== shot " + file + "\n" + texts);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  [").append(((TextView) view).getText()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
