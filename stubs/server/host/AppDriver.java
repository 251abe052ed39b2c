// The host side of running the app here: Robolectric stands in for the phone. Starts screens,
// follows the screens the app opens, runs the services it starts, lets its threads and main looper
// run, and reads or saves what a screen shows. Used by the start (StartApp) and the tests.
package host;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class AppDriver {

    /** The app's services that run, by class name; the starts and stops asked for, not yet run. */
    private static final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private static final List<Intent> starts = new ArrayList<>(), stops = new ArrayList<>();
    /** Class names of the services asked to start, and to stop, not yet read by requested(). */
    private static final List<String> startLog = new ArrayList<>(), stopLog = new ArrayList<>();
    private static int startId;

    /**
     * Each test is a new app process, but the support library keeps one LocalBroadcastManager per
     * JVM: without a fresh one, receivers a screen of an earlier test left registered get the fixes.
     * No service of the earlier process runs on.
     */
    public static void newProcess() throws Exception {
        java.lang.reflect.Field f = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        services.clear();
        starts.clear();
        stops.clear();
        startLog.clear();
        stopLog.clear();
    }

    private static android.location.LocationManager locationManager() {
        return (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The device reports this GPS position: it becomes the last known one, the app's location
     * listeners get it, and the services the app asked for run.
     */
    public static void fix(double lat, double lng) {
        android.location.LocationManager lm = locationManager();
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
        runServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user switches the device's location off. */
    public static void locationOff() {
        shadowOf(locationManager()).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
    }

    private static void takeRequests() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
            starts.add(i);
            startLog.add(i.getComponent().getClassName());
        }
        for (Intent i = app.getNextStoppedService(); i != null; i = app.getNextStoppedService()) {
            stops.add(i);
            stopLog.add(i.getComponent().getClassName());
        }
    }

    /** Class names of the services the app asked to start (or to stop) since the last call. */
    public static List<String> requested(boolean stopped) {
        takeRequests();
        List<String> log = stopped ? stopLog : startLog;
        List<String> out = new ArrayList<>(log);
        log.clear();
        return out;
    }

    /**
     * Does what the app asked of its services, as Android does: a service that stopped itself, or
     * that the app stops, is destroyed; a start creates the service if it doesn't run and hands it
     * the intent. ActivityManager then reports the ones that run.
     */
    public static void runServices() {
        takeRequests();
        boolean changed = false;
        for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> service = it.next();
            if (shadowOf(service.get()).isStoppedBySelf()) {
                it.remove();
                service.destroy();
                changed = true;
            }
        }
        while (!stops.isEmpty()) {
            ServiceController<? extends Service> service = services.remove(stops.remove(0).getComponent().getClassName());
            if (service != null) {
                service.destroy();
                changed = true;
            }
        }
        while (!starts.isEmpty()) {
            Intent intent = starts.remove(0);
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
                changed = true;
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        if (changed) {
            List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
            for (String name : services.keySet()) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(RuntimeEnvironment.getApplication(), name);
                running.add(info);
            }
            ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            shadowOf(am).setServices(running);
        }
    }

    /** Runs the main looper and the services asked for, and lets background threads work, until cond holds or ms pass. */
    public static boolean waitFor(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Lets the app's clock run on by ms (delayed posts fire), runs the services asked for, then idles. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        runServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app asked to open, created and shown; null if it opened none. */
    public static Activity next() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                return null;
            }
        } while (intent.getComponent() == null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app opens another screen, and shows it. */
    public static Activity awaitNext(long ms) {
        final Activity[] found = new Activity[1];
        waitFor(() -> (found[0] = next()) != null, ms);
        return found[0];
    }

    /** The texts a screen shows (its views, then the dialog on top, if any). */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
