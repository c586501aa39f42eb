/*
 * Runs the app's activities under Robolectric the way a phone would and carries out text commands.
 * It returns as text what was shown since the last command: screen listings, toasts, dialogs and
 * what the paired Bluetooth printer received. Each Screen on the stack is either an activity
 * driven through its ActivityController or another app's intent with no activity. open pauses the
 * screen below, creates and resumes the new one, then stops the one below. closeFinished pauses
 * and destroys a finishing activity, hands its result back and resumes the one below. After each
 * command, settle runs the main looper and carries out the queued starts and finishes across about
 * a third of a second of drawn frames.
 */
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * The phone stand-in, used inside a Robolectric environment: runs the app's activities as Android
 * would (starts what the app starts, finishes, resumes, hands back results) and carries out the
 * user's commands (see {@link #run}), returning what a person would see.
 */
public class Device {
    private static final String ACTIVITIES = "com.tortalia.printseller.activity.";
    private static final int CREATED = 0, RESUMED = 1, STOPPED = 2;

    /** One screen on the stack: an activity of the app, or another app's (act == null). */
    private static final class Screen {
        ActivityController<? extends Activity> ctl;
        Activity act;
        Intent intent;
        int requestCode;
        Screen caller;
        int state = CREATED;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    private final StringBuilder out = new StringBuilder();
    private int toastsSeen;
    private Bitmap screenBits;
    private boolean drawing;

    public Device() {
        // Spinners tell their listener once, on the real selection, as on a phone.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        StubServer.start();
        pairPrinter();
    }

    /** The phone's Bluetooth is on, with a receipt printer paired (Robolectric's Bluetooth shadows). */
    private BluetoothDevice printer;

    private void pairPrinter() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        printer = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("ZJ-5802");
        shadowOf(bt).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
    }

    /** What the paired printer received over its serial link, as the paper shows it (GBK text). */
    private void printed() {
        try {
            InputStream paper = shadowOf(printer.createRfcommSocketToServiceRecord(
                    UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
            if (paper.available() > 0) {
                byte[] b = new byte[paper.available()];
                int n = paper.read(b);
                say("(the printer printed: " + oneLine(new String(b, 0, n, "GBK")) + ")");
            }
        } catch (Exception e) {
            // nothing printed
        }
    }

    /** Opens the launcher activity as a phone does when the app's icon is tapped. */
    public void launch() {
        try {
            Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (i == null) {
                i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(app, ACTIVITIES + "SplashActivity");
            }
            try {
                Class.forName(i.getComponent().getClassName(), false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                String name = i.getComponent().getClassName();
                say("(" + name.substring(name.lastIndexOf('.') + 1) + " isn't built yet: nothing opened; use start)");
                return;
            }
            open(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
            settle();
        } catch (Throwable t) {
            error(t);
        }
    }

    /** Runs one command line and returns what it printed (and what happened since the last one). */
    public String run(String line) {
        line = line.trim();
        try {
            if (!line.isEmpty()) {
                command(line);
            }
            settle();
        } catch (Refusal r) {
            say("(" + r.getMessage() + ")");
        } catch (Throwable t) {
            error(t);
            try {
                settle();
            } catch (Throwable t2) {
                error(t2);
            }
        }
        return pending();
    }

    /** What was shown and not yet returned (with the toasts since the last command), now cleared. */
    String pending() {
        printed();
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            say("toast: " + oneLine(toastText(toasts.get(toastsSeen))));
        }
        String s = out.toString();
        out.setLength(0);
        return s;
    }

    /** The top activity of the app, or null when another app or nothing shows. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).act;
    }

    /** The intent of the other app on top (browser, camera, ...), or null. */
    public Intent otherApp() {
        return !stack.isEmpty() && top() == null ? stack.get(stack.size() - 1).intent : null;
    }

    /** The top activity's latest dialog that still shows, or null. */
    public Dialog topDialog() {
        Activity a = top();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Activity owner = activityOf(d.getContext());
            if (d.isShowing() && a != null && (owner == null || owner == a)) {
                return d;
            }
        }
        return null;
    }

    /** The visible view of the top window with that id name, or else with that text. */
    public View view(String name) {
        View root = topRoot();
        if (root == null) {
            return null;
        }
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (name.equals(idName(v))) {
                return v;
            }
        }
        // By text: where several views show it, the one a tap reaches (e.g. a tab rather than a title).
        View first = null;
        for (View v : all) {
            if (name.equals(label(v))) {
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.hasOnClickListeners() || p.isClickable() && !(p instanceof RecyclerView) || p instanceof AdapterView && p != v) {
                        return v;
                    }
                }
                first = first == null ? v : first;
            }
        }
        return first;
    }

    // ---- commands ----

    /** A command that can't be carried out as given: said plainly, without a stack trace. */
    private static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private static final String COMMANDS =
            "screen, tap ID [FRACTION], type ID TEXT, item ID N, pick ID N, button TEXT, swipe ID down|up, back, "
            + "start ActivityName [key=value ...], photo FILE, result CODE [key=value ...], wait [SECONDS], shot FILE.png";

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String cmd = w[0];
        String rest = line.substring(cmd.length()).trim();
        boolean anyTime = cmd.equals("screen") || cmd.equals("start") || cmd.equals("wait");
        if (!anyTime && stack.isEmpty()) {
            throw new Refusal("the app is closed: start ActivityName opens a screen");
        }
        if (!anyTime && top() == null && !cmd.equals("back") && !cmd.equals("photo") && !cmd.equals("result")
                && !(cmd.equals("button") && permissionPrompt() != null)) {
            throw new Refusal("another app shows: back, result or photo return to the app");
        }
        switch (cmd) {
            case "screen":
                screen();
                break;
            case "tap": {
                float fraction = 0.5f;
                String[] t = rest.split("\\s+");
                if (t.length > 1) {
                    try {
                        fraction = Float.parseFloat(t[t.length - 1]);
                        rest = rest.substring(0, rest.lastIndexOf(t[t.length - 1])).trim();
                    } catch (NumberFormatException e) {
                        // the whole rest is the name
                    }
                }
                MenuItem item = menuItem(rest);
                if (item != null) {
                    clickMenuItem(item);
                } else {
                    arg(w, 1);
                    tap(need(rest), fraction);
                }
                break;
            }
            case "type": {
                View v = need(arg(w, 1));
                if (!(v instanceof EditText) || !v.isEnabled()) {
                    throw new Refusal(w[1] + " is a " + v.getClass().getSimpleName() + (v.isEnabled() ? ", not a text field" : ", disabled"));
                }
                v.requestFocus();
                ((EditText) v).setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "item":
                item(need(arg(w, 1)), number(arg(w, 2)));
                break;
            case "pick": {
                View v = need(arg(w, 1));
                if (!(v instanceof Spinner)) {
                    throw new Refusal(w[1] + " is not a spinner");
                }
                ((Spinner) v).setSelection(number(arg(w, 2)));
                break;
            }
            case "button":
                button(arg(w, 1).isEmpty() ? "" : rest);
                break;
            case "swipe":
                swipe(need(arg(w, 1)), w.length > 2 && w[2].trim().equals("up"));
                break;
            case "back":
                back();
                break;
            case "start": {
                String name = arg(w, 1);
                // start opens any activity of the app by its class name, whether or not Android
                // would let another app start it.
                Intent i = new Intent().setClassName(app, name.contains(".") ? name : ACTIVITIES + name);
                if (appActivity(i) == null) {
                    throw new Refusal("no activity " + i.getComponent().getClassName() + " in the app");
                }
                if (w.length > 2) {
                    extras(i, w[2]);
                }
                open(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
                break;
            }
            case "photo":
                photo(arg(w, 1).isEmpty() ? "" : rest);
                break;
            case "result": {
                if (otherAppScreen() == null) {
                    throw new Refusal("no other app shows, to answer");
                }
                String c = arg(w, 1);
                int code = c.equals("OK") ? Activity.RESULT_OK : c.equals("CANCELED") ? Activity.RESULT_CANCELED : number(c);
                Intent data = new Intent();
                if (w.length > 2) {
                    extras(data, w[2]);
                }
                backToApp(code, data);
                break;
            }
            case "wait":
                try {
                    waitFor(w.length > 1 ? Double.parseDouble(w[1]) : 2);
                } catch (NumberFormatException e) {
                    throw new Refusal(w[1] + " is not a number of seconds");
                }
                break;
            case "shot":
                shot(arg(w, 1).isEmpty() ? "" : rest);
                break;
            default:
                throw new Refusal("unknown command " + cmd + "; the commands: " + COMMANDS);
        }
    }

    private static String arg(String[] w, int i) {
        if (w.length <= i) {
            throw new Refusal("missing arguments; the commands: " + COMMANDS);
        }
        return w[i].trim();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(s + " is not a number");
        }
    }

    private View need(String name) {
        View v = view(name);
        if (v == null) {
            throw new Refusal("no view \"" + name + "\" shows in the top window");
        }
        return v;
    }

    /** A person's tap: a click where the view (or the row or view around it) takes clicks, else a touch. */
    private void tap(View v, float fraction) {
        if (!v.isEnabled()) {
            say("(" + (idName(v) != null ? idName(v) : label(v)) + " is disabled)");
            return;
        }
        if (v.hasOnClickListeners()) {
            // performClick calls the click listener straight away, so an OnTouchListener or a
            // parent that intercepts touches never runs, though a finger's tap on a phone passes
            // through both.
            v.performClick();
            return;
        }
        if (readsTouches(v) || !(v.getParent() instanceof View)) {
            touch(v, fraction);
            return;
        }
        if (v.isClickable()) {
            v.performClick();
            return;
        }
        View child = v;
        for (View p = (View) v.getParent(); p != null; child = p, p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) p;
                int pos = av.getPositionForView(child);
                av.performItemClick(child, pos, av.getItemIdAtPosition(pos));
                return;
            }
            if (p.hasOnClickListeners() || p.isClickable() && !(p instanceof RecyclerView)) {
                p.performClick();
                return;
            }
        }
        touch(v, fraction);
    }

    /** True for a view whose own class (not Android's) reads touches, e.g. a slider. */
    private static boolean readsTouches(View v) {
        try {
            String c = v.getClass().getMethod("onTouchEvent", MotionEvent.class).getDeclaringClass().getName();
            return !c.startsWith("android.");
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void touch(View v, float fraction) {
        // The tap lands at that fraction of the width and at half the height; down and up come 80
        // ms apart at the same point, with the looper run after each.
        float x = v.getWidth() * fraction, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        send(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        send(v, MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void send(View v, MotionEvent e) {
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    private void item(View v, int n) {
        if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            if (n < 0 || av.getAdapter() == null || n >= av.getAdapter().getCount()) {
                throw new Refusal("no row " + n + " (the list has " + av.getCount() + ")");
            }
            View row = av.getChildAt(n - av.getFirstVisiblePosition());
            if (row == null) {
                // A row outside the visible part is built by the adapter and clicked in place,
                // unattached to the list, whereas a person would first have to scroll to it.
                row = av.getAdapter().getView(n, null, av);
            }
            if (row.hasOnClickListeners()) {
                row.performClick();
            } else {
                av.performItemClick(row, n, av.getItemIdAtPosition(n));
            }
            return;
        }
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                rv.scrollToPosition(n);
                frame(16);
                h = rv.findViewHolderForAdapterPosition(n);
            }
            if (h == null) {
                throw new Refusal("no row " + n);
            }
            tap(h.itemView, 0.5f);
            return;
        }
        throw new Refusal(idName(v) + " is not a list");
    }

    private void button(String text) {
        Intent asked = permissionPrompt();
        if (asked != null) {
            if (!text.equals("允许") && !text.equals("拒绝")) {
                throw new Refusal("the permission prompt has the buttons 允许 and 拒绝");
            }
            // Every asked permission gets the one answer, whereas Android's prompt asks about each
            // permission group in turn.
            answerPermissions(asked, text.equals("允许"));
            return;
        }
        MenuItem item = menuItem(text);
        if (item != null) {
            clickMenuItem(item);
            return;
        }
        View open = dropdown();
        Dialog d = topDialog();
        if (d == null && open == null) {
            throw new Refusal(popup() != null ? "no item \"" + text + "\" in the popup menu" : "no dialog shows");
        }
        View root = open != null ? open : d.getWindow().getDecorView();
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
                tap(v, 0.5f);
                return;
            }
        }
        throw new Refusal("no button \"" + text + "\" in the " + (open != null ? "dropdown" : "dialog"));
    }

    /** The list of a spinner's dropdown that shows over the top activity, or null. */
    private View dropdown() {
        if (top() == null || topDialog() != null) {
            return null;
        }
        List<View> all = new ArrayList<>();
        collect(top().getWindow().getDecorView(), all);
        for (View v : all) {
            if (!(v instanceof Spinner)) {
                continue;
            }
            // Android's own popup (AppCompat's spinner has one of its own only with a popup theme)
            Object popup;
            try {
                java.lang.reflect.Field f = Spinner.class.getDeclaredField("mPopup");
                f.setAccessible(true);
                popup = f.get(v);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (popup != null && (Boolean) ReflectionHelpers.callInstanceMethod(popup, "isShowing")) {
                return ReflectionHelpers.callInstanceMethod(popup, "getListView");
            }
        }
        return null;
    }

    /** The top activity's popup menu that shows, or null. */
    private PopupMenu popup() {
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        return p != null && top() != null && ((ShadowPopupMenu) Shadow.extract(p)).isShowing()
                && activityOf(ReflectionHelpers.getField(p, "mContext")) == top() ? p : null;
    }

    private MenuItem menuItem(String title) {
        PopupMenu p = popup();
        for (int i = 0; p != null && i < p.getMenu().size(); i++) {
            MenuItem it = p.getMenu().getItem(i);
            if (it.isVisible() && it.getTitle() != null && title.equals(it.getTitle().toString())) {
                return it;
            }
        }
        return null;
    }

    private void clickMenuItem(MenuItem item) {
        PopupMenu p = popup();
        PopupMenu.OnMenuItemClickListener l = ((ShadowPopupMenu) Shadow.extract(p)).getOnMenuItemClickListener();
        if (l != null) {
            l.onMenuItemClick(item);
        }
        p.dismiss();
    }

    /** A real drag over the view: down, moves, up, with the looper running between. */
    private void swipe(View v, boolean up) {
        // A finger's pull over most of the screen's height (it may end outside the view).
        float x = v.getWidth() / 2f, from = v.getHeight() * (up ? 0.9f : 0.1f);
        float to = from + (up ? -0.8f : 0.8f) * v.getRootView().getHeight();
        long t0 = SystemClock.uptimeMillis(), t = t0;
        send(v, MotionEvent.obtain(t0, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            t = SystemClock.uptimeMillis();
            send(v, MotionEvent.obtain(t0, t, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        send(v, MotionEvent.obtain(t0, t + 16, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** Android's permission prompt (the request the app sent to the system) when it is on top, or null. */
    private Intent permissionPrompt() {
        Intent i = otherApp();
        return i != null && REQUEST_PERMISSIONS.equals(i.getAction()) ? i : null;
    }

    /** The user's answer on Android's permission prompt: all asked permissions granted or denied, the app told. */
    private void answerPermissions(Intent asked, boolean allow) {
        String[] names = asked.getStringArrayExtra(PERMISSION_NAMES);
        names = names != null ? names : new String[0];
        if (allow) {
            shadowOf(app).grantPermissions(names);
        } else {
            shadowOf(app).denyPermissions(names);
        }
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        backToApp(Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
    }

    private void back() {
        if (top() == null) {
            backToApp(Activity.RESULT_CANCELED, null);
            return;
        }
        PopupMenu p = popup();
        if (p != null) {
            p.dismiss();
            return;
        }
        Dialog d = topDialog();
        long t = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        KeyEvent up = new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
        if (d != null) {
            d.dispatchKeyEvent(down);
            d.dispatchKeyEvent(up);
            idle();
            if (d.isShowing()) {
                say("(the dialog stays: it can't be cancelled)");
            }
        } else {
            top().dispatchKeyEvent(down);
            idle();
            top().dispatchKeyEvent(up);
        }
    }

    private void photo(String file) throws Exception {
        Screen other = otherAppScreen();
        if (other == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(other.intent.getAction())) {
            Camera camera = other == null ? openCamera(top()) : null;
            if (camera == null) {
                say("(no camera app is waiting for a picture, and the app has no camera previewing)");
                return;
            }
            if (!new File(file).isFile()) {
                throw new Refusal("no file " + file);
            }
            showCamera(camera, new File(file));
            return;
        }
        File src = new File(file);
        if (!src.isFile()) {
            throw new Refusal("no file " + file);
        }
        Uri target = other.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent();
        if (target == null) {
            // Without EXTRA_OUTPUT the whole decoded picture goes in the data extra, while an
            // Android camera app returns only a small thumbnail there.
            data.putExtra("data", BitmapFactory.decodeFile(src.getPath()));
        } else if ("file".equals(target.getScheme())) {
            File f = new File(target.getPath());
            f.getParentFile().mkdirs();
            Files.copy(src.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            data.setData(target);
        } else {
            OutputStream os = app.getContentResolver().openOutputStream(target);
            Files.copy(src.toPath(), os);
            try {
                os.close();
            } catch (RuntimeException e) {
                // Robolectric's file descriptor close needs --add-opens java.base/java.io on Java 17; the bytes are written.
            }
            data.setData(target);
        }
        backToApp(Activity.RESULT_OK, data);
    }

    /** The camera the activity opened itself and shows the preview of (held in one of its fields), or null. */
    private static Camera openCamera(Activity a) throws IllegalAccessException {
        for (Class<?> c = a == null ? null : a.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (Camera.class.isAssignableFrom(f.getType()) && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    Camera camera = (Camera) f.get(a);
                    ShadowCamera sc = camera == null ? null : Shadow.extract(camera);
                    if (sc != null && sc.isPreviewing() && !sc.isReleased()) {
                        return camera;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The camera sees the picture: one preview frame (NV21, at the preview size) with the picture in
     * its middle, as large as fits, on white, goes to the preview callback the app set.
     */
    private void showCamera(Camera camera, File file) throws Exception {
        java.awt.image.BufferedImage pic = javax.imageio.ImageIO.read(file);
        if (pic == null) {
            throw new Refusal(file + " is not a picture");
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        double scale = Math.min(w / (double) pic.getWidth(), h / (double) pic.getHeight());
        int pw = (int) (pic.getWidth() * scale), ph = (int) (pic.getHeight() * scale);
        int left = (w - pw) / 2, top = (h - ph) / 2;
        byte[] frame = new byte[w * h * 3 / 2];
        // Only the luma plane carries the picture; the chroma plane stays at 128, so the app gets
        // a grey frame where a camera sends colour.
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = 0xFFFFFF;
                if (x >= left && x < left + pw && y >= top && y < top + ph) {
                    int argb = pic.getRGB(Math.min(pic.getWidth() - 1, (int) ((x - left) / scale)),
                            Math.min(pic.getHeight() - 1, (int) ((y - top) / scale)));
                    // Pixels with alpha under 128 count as white.
                    rgb = argb >>> 24 < 128 ? 0xFFFFFF : argb;
                }
                int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
                // Luma is 0.299 r + 0.587 g + 0.114 b; pure red, for example, gives 299 × 255 /
                // 1000 = 76.
                frame[y * w + x] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
            }
        }
        ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(frame);
        say("(the camera shows " + file.getName() + ")");
    }

    /** As a window shows, each SurfaceView in it gets its surface (its holder's callbacks are told). */
    private static void surfaces(Activity a) {
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof SurfaceView && Shadow.extract(v) instanceof ShadowSurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
                    cb.surfaceCreated(holder);
                }
                holder.emitSurfaceChanged(PixelFormat.OPAQUE, v.getWidth(), v.getHeight());
            }
        }
    }

    private void waitFor(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            Thread.sleep(Math.min(left, 50));
            try {
                frame(Math.min(left, 50));
                for (int n = 0; n < 100 && transition(); n++) {
                    // until nothing more starts or finishes
                }
            } catch (Throwable t) {
                error(t);
            }
        }
    }

    private void shot(String file) throws Exception {
        Dialog d = topDialog();
        View root = d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            say("(the window has no size yet)");
            return;
        }
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream fo = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        say("(saved " + file + ", " + b.getWidth() + "x" + b.getHeight() + ")");
    }

    private static void extras(Intent i, String list) {
        for (String kv : list.trim().split("\\s+")) {
            int eq = kv.indexOf('=');
            if (eq < 0) {
                throw new Refusal("extra " + kv + " is not key=value");
            }
            String key = kv.substring(0, eq), value = kv.substring(eq + 1), type = "";
            int colon = key.indexOf(':');
            if (colon >= 0) {
                type = key.substring(colon + 1);
                key = key.substring(0, colon);
            }
            switch (type) {
                case "": i.putExtra(key, value); break;
                case "int": i.putExtra(key, Integer.parseInt(value)); break;
                case "long": i.putExtra(key, Long.parseLong(value)); break;
                case "bool": i.putExtra(key, Boolean.parseBoolean(value)); break;
                case "double": i.putExtra(key, Double.parseDouble(value)); break;
                default: throw new Refusal("unknown extra type " + type + " (int, long, bool, double)");
            }
        }
    }

    // ---- screen ----

    private void screen() {
        if (stack.isEmpty()) {
            say("(the app is closed)");
            return;
        }
        Intent asked = permissionPrompt();
        if (asked != null) {
            say("[Android's permission prompt]");
            String[] names = asked.getStringArrayExtra(PERMISSION_NAMES);
            for (int i = 0; names != null && i < names.length; i++) {
                say("  " + names[i]);
            }
            say("  - Button \"拒绝\"");
            say("  - Button \"允许\"");
            return;
        }
        if (top() == null) {
            say("(another app shows: " + describe(otherApp()) + "; back, result or photo return to the app)");
            return;
        }
        say(top().getClass().getSimpleName());
        PopupMenu p = popup();
        Dialog d = topDialog();
        if (p != null) {
            say("[popup menu]");
            for (int i = 0; i < p.getMenu().size(); i++) {
                MenuItem it = p.getMenu().getItem(i);
                if (it.isVisible()) {
                    say("  " + it.getTitle() + (it.isEnabled() ? "" : " disabled"));
                }
            }
        }
        if (d != null) {
            say("[dialog " + d.getClass().getSimpleName() + "]");
            View root = d.getWindow().getDecorView();
            list(root);
        }
        View open = dropdown();
        if (open != null) {
            say("[dropdown]");
            list(open);
        }
        if (p != null || d != null || open != null) {
            say("[activity]");
        }
        View root = top().getWindow().getDecorView();
        list(root);
    }

    private void list(View v) {
        if (!visible(v)) {
            return;
        }
        String id = idName(v);
        boolean framework = id != null && "android".equals(v.getResources().getResourcePackageName(v.getId()));
        boolean isList = v instanceof AdapterView || v instanceof RecyclerView;
        // A clickable group with nothing else to touch inside (a row, a tab) shows as one line with its texts.
        boolean single = v instanceof ViewGroup && !isList && (v.hasOnClickListeners() || v.isClickable()) && !hasControls(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : single ? rowText(v) : "";
        String hint = v instanceof TextView && ((TextView) v).getHint() != null ? ((TextView) v).getHint().toString() : "";
        String desc = v.getContentDescription() != null ? v.getContentDescription().toString() : "";
        boolean clickable = v.hasOnClickListeners() || v.isClickable();
        boolean shown;
        if (v instanceof ViewGroup && !isList) {
            shown = clickable || id != null && !framework && !v.getClass().getName().startsWith("android.");
        } else {
            shown = isList || !text.isEmpty() || !hint.isEmpty() || !desc.isEmpty() || clickable
                    || v instanceof Checkable || v instanceof EditText || id != null && !framework;
        }
        if (shown) {
            StringBuilder s = new StringBuilder("  ").append(id != null ? id : "-").append(' ').append(v.getClass().getSimpleName());
            if (!text.isEmpty()) {
                s.append(" \"").append(oneLine(text)).append('"');
            } else if (!hint.isEmpty()) {
                s.append(" hint:\"").append(oneLine(hint)).append('"');
            }
            if (!desc.isEmpty() && !desc.equals(text)) {
                s.append(" desc:\"").append(oneLine(desc)).append('"');
            }
            if (v instanceof Checkable) {
                s.append(((Checkable) v).isChecked() ? " checked" : " not checked");
            }
            if (!v.isEnabled()) {
                s.append(" disabled");
            }
            say(s.toString());
        }
        if (v instanceof Spinner) {
            Spinner sp = (Spinner) v;
            View sel = sp.getSelectedView();
            Object item = sp.getSelectedItem();
            say("    selected [" + sp.getSelectedItemPosition() + "] " + (sel != null ? rowText(sel) : String.valueOf(item)));
        } else if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            for (int i = 0; i < av.getChildCount(); i++) {
                View row = av.getChildAt(i);
                if (visible(row)) {
                    say("    [" + (av.getFirstVisiblePosition() + i) + "] " + rowText(row));
                }
            }
            int more = av.getCount() - av.getChildCount();
            if (more > 0) {
                say("    (" + av.getCount() + " rows in all)");
            }
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                if (visible(row)) {
                    say("    [" + rv.getChildAdapterPosition(row) + "] " + rowText(row));
                }
            }
        } else if (v instanceof ViewGroup && !single) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                list(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static boolean hasControls(View group) {
        List<View> all = new ArrayList<>();
        collect(group, all);
        for (View c : all.subList(1, all.size())) {
            if (c.hasOnClickListeners() || c.isClickable() || c instanceof EditText || c instanceof Checkable
                    || c instanceof AdapterView || c instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the visible TextViews in a row (or a toast's view), joined. */
    private static String rowText(View row) {
        StringBuilder s = new StringBuilder();
        texts(row, s);
        return s.toString();
    }

    private static void texts(View v, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE || v.isAttachedToWindow() && !visible(v)) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(s.length() > 0 ? " | " : "").append(oneLine(((TextView) v).getText().toString()));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), s);
        }
    }

    /** Shown, and not off the window to the left or right (e.g. another page of a pager). */
    private static boolean visible(View v) {
        View window = v.getRootView();
        if (!v.isShown() || window.getWidth() == 0 || v == window) {
            return v.isShown();
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0] < window.getWidth() && at[0] + v.getWidth() > 0;
    }

    private static void collect(View v, List<View> all) {
        if (!visible(v)) {
            return;
        }
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), all);
            }
        }
    }

    private View topRoot() {
        if (top() == null) {
            return null;
        }
        Dialog d = topDialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String label(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString().trim();
        }
        return v.getContentDescription() != null ? v.getContentDescription().toString() : null;
    }

    private static String oneLine(String s) {
        s = s.replace("\n", "\\n");
        return s.length() > 200 ? s.substring(0, 200) + "...(" + s.length() + " chars)" : s;
    }

    private String toastText(Toast t) {
        String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
        if (text == null && t.getView() != null) {
            text = rowText(t.getView());
        }
        return String.valueOf(text);
    }

    // ---- Android's part: starting, finishing and resuming activities ----

    /**
     * Android's part after each command: the main looper runs and the starts and finishes it brought
     * are carried out, then a third of a second of display frames passes (scrolls, animations).
     */
    private void settle() {
        drawing = true;
        // Time on the main looper moves only inside commands: 20 frames of 16 ms (320 ms) after
        // each one, and more only in wait. Between commands nothing runs, unlike on a phone.
        for (int f = 0; f <= 20; f++) {
            if (f > 0) {
                frame(16);
            }
            for (int n = 0; n < 100 && transition(); n++) {
                // until nothing more starts or finishes
            }
        }
    }

    /** Idles the looper, then opens what was started or closes one finished activity; false if none. */
    private boolean transition() {
        idle();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        Object si = Shadow.extract(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        for (ShadowActivity.IntentForResult s; (s = ReflectionHelpers.callInstanceMethod(si, "getNextStartedActivityForResult")) != null; ) {
            started.add(s);
        }
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) {
            open(s.intent, s.requestCode);
        }
        return !started.isEmpty() || closeFinished();
    }

    /** Lets that much time pass on the main looper, then draws the top window as the display would. */
    private void frame(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        View root = topRoot();
        if (!drawing || root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        if (screenBits == null || screenBits.getWidth() != root.getWidth() || screenBits.getHeight() != root.getHeight()) {
            screenBits = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        try {
            root.draw(new Canvas(screenBits));
        } catch (RuntimeException e) {
            drawing = false;
            error(e);
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Intent intent, int requestCode) {
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        Class<? extends Activity> cls = appActivity(intent);
        if (cls == null && ours(intent) != null) {
            say("(" + ours(intent).getClassName() + " isn't in the build: nothing opened)");
            return;
        }
        Screen s = new Screen();
        s.intent = intent;
        s.requestCode = requestCode;
        s.caller = below;
        if (below != null && below.state == RESUMED) {
            below.ctl.pause();
        }
        stack.add(s);
        if (cls == null) {
            say("(to another app: " + describe(intent) + ")");
        } else {
            try {
                s.ctl = Robolectric.buildActivity(cls, new Intent(intent).setComponent(ours(intent)));
                s.act = s.ctl.get();
                s.ctl.create();
                if (!s.act.isFinishing()) {
                    s.ctl.start().postCreate(null).resume().visible().windowFocusChanged(true);
                    s.state = RESUMED;
                    surfaces(s.act);
                }
                say("(opened " + cls.getSimpleName() + ")");
            } catch (RuntimeException e) {
                error(e);
                stack.remove(s);
                say("(" + cls.getSimpleName() + " did not open)");
                if (below != null && below.state == RESUMED) {
                    below.ctl.resume();
                }
                return;
            }
        }
        if (below != null && below.state == RESUMED) {
            below.ctl.stop();
            below.state = STOPPED;
        }
    }

    /** The activity of this app that the intent names (by its component, or as resolved), or null. */
    private ComponentName ours(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            cn = ri != null && ri.activityInfo != null ? new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name) : null;
        }
        return cn != null && app.getPackageName().equals(cn.getPackageName()) ? cn : null;
    }

    /** The app's activity class the intent names, or null (another app's, or not in the build). */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> appActivity(Intent intent) {
        if (ours(intent) == null) {
            return null;
        }
        try {
            Class<?> c = Class.forName(ours(intent).getClassName(), false, getClass().getClassLoader());
            return Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Destroys one finishing activity (if any), hands its result back and resumes the one below. */
    private boolean closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (s.act == null || !s.act.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            if (s.state == RESUMED) {
                s.ctl.pause();
            }
            stack.remove(i);
            if (wasTop) {
                ShadowActivity sh = shadowOf(s.act);
                resumeTop(s, sh.getResultCode(), sh.getResultIntent());
            }
            if (s.state == RESUMED) {
                s.ctl.stop();
            }
            s.ctl.destroy();
            if (stack.isEmpty()) {
                say("(the app closed)");
            }
            return true;
        }
        return false;
    }

    private Screen otherAppScreen() {
        return !stack.isEmpty() && top() == null ? stack.get(stack.size() - 1) : null;
    }

    /** The other app on top closes with that result, and the app's activity below comes back. */
    private void backToApp(int code, Intent data) {
        Screen s = stack.remove(stack.size() - 1);
        say("(back from the other app)");
        resumeTop(s, code, data);
        if (stack.isEmpty()) {
            say("(the app closed)");
        }
    }

    private void resumeTop(Screen gone, int code, Intent data) {
        Screen s = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (s == null || s.act == null) {
            return;
        }
        if (s.state == STOPPED) {
            s.ctl.restart();
        }
        if (gone.requestCode >= 0 && gone.caller == s) {
            shadowOf(s.act).receiveResult(gone.intent, code, data);
        }
        s.ctl.resume();
        s.state = RESUMED;
        say("(back to " + s.act.getClass().getSimpleName() + ")");
    }

    private static String describe(Intent i) {
        StringBuilder s = new StringBuilder(String.valueOf(i.getAction()));
        if (i.getData() != null) {
            s.append(" data=").append(i.getData());
        }
        if (i.getType() != null) {
            s.append(" type=").append(i.getType());
        }
        if (i.getComponent() != null) {
            s.append(" component=").append(i.getComponent().flattenToShortString());
        }
        Bundle b = i.getExtras();
        if (b != null) {
            for (String k : b.keySet()) {
                Object v = b.get(k);
                s.append(' ').append(k).append('=').append(v instanceof Intent ? "[" + describe((Intent) v) + "]"
                        : v instanceof String[] ? Arrays.toString((String[]) v) : v);
            }
        }
        return s.toString();
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private void say(String s) {
        out.append(s).append('\n');
    }

    private void error(Throwable t) {
        String prefix = "error: ";
        for (int depth = 0; t != null && depth < 4; depth++, t = t.getCause() == t ? null : t.getCause()) {
            say(prefix + t);
            StackTraceElement[] st = t.getStackTrace();
            for (int i = 0; i < st.length && i < 6; i++) {
                say("    at " + st[i]);
            }
            prefix = "  caused by: ";
        }
    }
}
