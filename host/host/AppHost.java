/*
 * Drives the app inside Robolectric from a script of steps and records what it shows. run prepares
 * the simulated phone and the account server, and points api.base.url at that server before any
 * screen opens. It then applies each step and lets time pass with idle. idle advances the main
 * looper in slices and calls follow, which mirrors Android's task handling in the shared stack: it
 * prints toasts and outside intents, pushes the app's started screens, pops finishing ones and
 * hands results back through forResult. push shoots each screen that stays on top, and find, shot
 * and every step work on the top of that stack.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host: Robolectric stands in for the device. Starts the launcher activity as Android
 * does, follows every activity that is started, writes a PNG of each screen to target/screens and
 * prints its visible texts. Steps (system property app.steps, separated by ';'):
 * start:Class[,key=value...]  fragment:Class  tap:idName[/childIndex]  hold:idName[/childIndex]
 * type:idName=text  code:idName=account  drag:idName[/childIndex]=dy  back  wait:ms  shot
 * The phone has Bluetooth and location on, knows the simulated headsets by name, plays the app's
 * sounds, binds the app's services, and its user allows the permissions the app declares. It
 * prints the toasts it shows and the intents it hands to other apps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppHost {
    /**
     * The live activities, newest on top; current(), find and shot all read the top, while follow
     * pushes the app's started screens and pops finishing ones.
     */
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();
    /** Intents started with startActivityForResult: their screens hand a result back when they finish. */
    private final List<Intent> forResult = new ArrayList<>();
    /**
     * Started in run and stopped after the final shot; code: steps read verification codes from
     * it.
     */
    private server.AccountServer accounts;
    /**
     * shots numbers the PNG files starting at 01; toasts is the index of the first toast in
     * Robolectric's shown list not yet printed, so each toast prints once.
     */
    private int shots, toasts;

    @Test
    public void run() throws Exception {
        // With no steps, only the launcher screen runs: it is shot when pushed and again at the
        // end.
        String steps = System.getProperty("app.steps", "");
        accounts = server.AccountServer.start(0);
        // Set before any activity starts, because AppServices.getApi reads api.base.url on every
        // call.
        System.setProperty("api.base.url", "http://127.0.0.1:" + accounts.port() + "/");
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (headset.Headset headset : headset.Headset.nearby()) {
            // Both the classic and the BLE address of each simulated headset get the name, so a
            // lookup by either address returns it.
            shadowOf(adapter.getRemoteDevice(headset.edrMac)).setName(headset.name());
            shadowOf(adapter.getRemoteDevice(headset.bleMac)).setName(headset.name());
        }
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        PackageManager packages = app.getPackageManager();
        // Grants exactly the permissions the manifest requests, so permission checks for them
        // report granted.
        shadowOf(app).grantPermissions(packages.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Each public static field of the raw resources class holds a resource id; registering an
        // empty MediaInfo for its android.resource URI lets MediaPlayer open that sound under
        // ShadowMediaPlayer.
        for (Field raw : com.seke.audio.R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo());
        }
        // Each service the manifest declares is created with setupService, and its onBind(null)
        // binder is registered for its ComponentName, so the app's bindService calls connect to
        // it; each service class needs a no-argument constructor.
        for (ServiceInfo service : packages.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service.name),
                    Robolectric.setupService(Class.forName(service.name).asSubclass(Service.class)).onBind(null));
        }
        // Steps that begin with start: choose their own first screen; otherwise the splash
        // activity opens with ACTION_MAIN and gets 1.5 s (30 slices of 50 ms) before the first
        // step.
        if (!steps.trim().startsWith("start:")) {
            start(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), "com.selviro.seke.ui.SplashActivity"));
            idle(1500);
        }
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("== step " + step);
            // arg is everything after the first colon, so later colons stay in it:
            // "type:email=a:b" gives arg "email=a:b", and the text typed is "a:b".
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("start:")) {
                // "start:pkg.Screen,mode=2,id=7" opens pkg.Screen with the String extras mode="2"
                // and id="7"; every part after the class must contain '='.
                String[] parts = arg.split(",");
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), parts[0]);
                for (int i = 1; i < parts.length; i++) {
                    String[] kv = parts[i].split("=", 2);
                    intent.putExtra(kv[0], kv[1]);
                }
                start(intent);
            } else if (step.startsWith("fragment:")) {
                ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
                controller.get().getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, Class.forName(arg).asSubclass(Fragment.class).getDeclaredConstructor().newInstance()).commitNow();
                push(controller);
            } else if (step.startsWith("tap:")) {
                View view = find(arg);
                // A row inside a list is clicked through its AdapterView, so the
                // OnItemClickListener gets the row's position and id; performClick on the row
                // alone would not reach that listener.
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
            } else if (step.startsWith("hold:")) {
                find(arg).performLongClick();
            } else if (step.startsWith("type:") || step.startsWith("code:")) {
                String[] kv = arg.split("=", 2);
                View view = find(kv[0]);
                // The target is either a TextView itself or a layout whose first EditText,
                // searched depth-first, receives the text.
                TextView field = view instanceof TextView ? (TextView) view : editTextIn(view);
                field.setText(step.startsWith("code:") ? accounts.codeFor(kv[1]) : kv[1]);
            } else if (step.startsWith("drag:")) {
                String[] kv = arg.split("=", 2);
                View view = find(kv[0]);
                // The gesture is centred in the view's own coordinates and moves by dy pixels,
                // negative for up: on a 1080x600 view, drag:x=-200 presses at (540, 300) and lifts
                // at (540, 100).
                float x = view.getWidth() / 2f, y = view.getHeight() / 2f, dy = Float.parseFloat(kv[1]);
                long now = SystemClock.uptimeMillis();
                // All three events share one timestamp and go straight to the view, not through
                // the window.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + dy, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y + dy, 0));
            } else if (step.equals("back")) {
                // The activity's own back handling runs; if that finishes it, the idle(0) after
                // the step lets follow pop it.
                current().onBackPressed();
            } else if (step.startsWith("wait:")) {
                idle(Long.parseLong(arg));
            } else if (step.equals("shot")) {
                shot();
            }
            // Each step ends with one zero-length idle, so posted work runs and new, finished or
            // result-returning screens are followed before the next step.
            idle(0);
        }
        // The last screen is shot again even when the steps ended with shot.
        shot();
        accounts.stop();
    }

    /**
     * Builds the activity named by the intent's component and takes it through setup(); the
     * component must be set, as run and follow ensure.
     */
    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        push(Robolectric.buildActivity(cls, intent).setup());
    }

    private void push(ActivityController<?> controller) throws Exception {
        stack.push(controller);
        System.out.println("== screen " + controller.get().getClass().getSimpleName());
        idle(0);
        // Idling may open further screens, which push and shoot themselves; this screen is shot
        // only if it is still on top afterwards, so a screen that at once opens another or
        // finishes is not captured here.
        if (stack.peek() == controller) shot();
    }

    /**
     * Callers must make sure the stack is not empty.
     */
    private Activity current() {
        return (Activity) stack.peek().get();
    }

    /** The newest popup window, while it shows. */
    private static PopupWindow popup() {
        // Only the latest popup window counts, so an older popup still showing behind it is
        // neither found nor drawn.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** The first EditText inside a view that is not a text field itself (a layout around one). */
    private static EditText editTextIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        // Children are searched depth-first in index order; returns null when the view holds no
        // EditText.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = editTextIn(((ViewGroup) view).getChildAt(i));
            if (field != null) return field;
        }
        return null;
    }

    /**
     * The view with this id in the newest dialog that shows it, else in the showing popup window,
     * else on the current screen; "/n" picks its n-th child.
     */
    private View find(String idName) {
        Activity activity = current();
        String[] parts = idName.split("/");
        // The id name is resolved in the app's package; "list/2" finds id list and returns its
        // third child, so the view found must then be a ViewGroup.
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        View view = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from the newest back and stops at the first showing one that
        // contains the id.
        for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
            if (dialogs.get(i).isShowing()) view = dialogs.get(i).findViewById(id);
        }
        PopupWindow popup = popup();
        if (view == null && popup != null) view = popup.getContentView().findViewById(id);
        if (view == null) view = activity.getWindow().getDecorView().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + activity);
        return parts.length > 1 ? ((ViewGroup) view).getChildAt(Integer.parseInt(parts[1])) : view;
    }

    /**
     * Lets time pass, in real time (the server stand-in answers on its own threads) and on the main
     * looper, following started and finished activities, toasts and hand-offs to other apps.
     */
    private void idle(long millis) throws Exception {
        // do-while so that idle(0) still makes one pass: a zero sleep, the main looper runs its
        // due tasks, and follow runs.
        do {
            // idle(120) runs slices of 50, 50 and 20 ms; each real sleep is matched by the same
            // advance of the main looper clock, with follow after each.
            long slice = Math.min(millis, 50);
            millis -= slice;
            Thread.sleep(slice);
            ShadowLooper.idleMainLooper(slice, java.util.concurrent.TimeUnit.MILLISECONDS);
            follow();
        } while (millis > 0);
    }

    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            // The toast's text is read from the shadow's text field by reflection.
            System.out.println("== toast " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        ShadowActivity.IntentForResult requested;
        // Result requests are collected from the top activity before started intents are handled,
        // while the top is still the activity that asked.
        while (!stack.isEmpty() && (requested = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            forResult.add(requested.intent);
        }
        Intent next;
        // Intents for this app's own components open screens on the stack; any other intent, one
        // without a component or one for another package, is only printed with its action and
        // data.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else {
                System.out.println("== intent " + next.getAction() + " " + next.getData());
            }
        }
        // Several screens can finish at once; each finished top is popped and destroyed until a
        // live one is on top or the stack is empty.
        while (!stack.isEmpty() && current().isFinishing()) {
            Activity finished = current();
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) {
                // A result goes back only when the finished screen's intent matches a recorded
                // request under filterEquals (action, data, type, class and categories, not
                // extras); removeIf drops the match, so one request is answered once.
                if (forResult.removeIf(intent -> intent.filterEquals(finished.getIntent()))) {
                    shadowOf(current()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.peek().resume();
                System.out.println("== screen " + current().getClass().getSimpleName());
            }
        }
    }

    private void shot() throws Exception {
        if (stack.isEmpty()) return;
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        // 1080 x 2160 px is the configured 360 x 720 dp screen at the xxhdpi factor of 3.
        int w = 1080, h = 2160;
        // The decor view is measured and laid out at exactly that size before drawing, so it fills
        // the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        PopupWindow popup = popup();
        if (popup != null) {
            // A popup window is drawn where the phone puts it: at its position, kept on the screen.
            View window = popup.getContentView().getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            // A window with x=900 and a width of 400 px is drawn at min(900, 680) = 680, which
            // keeps its right edge on the screen.
            canvas.translate(Math.min(params.x, w - window.getWidth()), Math.min(params.y, h - window.getHeight()));
            window.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // shots is incremented first, so the third shot of a LoginActivity is written as
        // 03-LoginActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        // Texts are listed for the screen first, then for each showing dialog, then for the popup.
        collect(root, texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts.append("  dialog:\n"));
        }
        if (popup != null) collect(popup.getContentView(), texts.append("  popup:\n"));
        System.out.println("== shot " + file + "\n" + texts);
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is invisible or gone hides its whole subtree from the listing.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass with text counts, so button labels and typed field contents are
        // listed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  [").append(((TextView) view).getText()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
