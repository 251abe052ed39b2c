package com.jalsatix.mypspl.attendance;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.jalsatix.mypspl.Utils.CommonClass;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.AppDriver;

import static org.robolectric.Shadows.shadowOf;

/** What the phone does around the screens here: positions, started services, opened screens. */
class Device {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fix as LocationBackGroundService reports it to the tracking service's receiver. */
    static void backgroundFix(double lat, double lng, boolean gps) {
        Intent intent = new Intent(CommonClass.FILTER_ACTION_KEY_BACKGROUND);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("provider", "G");
        intent.putExtra("isGPSEnable", gps);
        LocalBroadcastManager.getInstance(app()).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Class names of the services started so far (and not yet read). */
    static List<String> startedServices() {
        List<String> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(app()).getNextStartedService()) != null) {
            out.add(i.getComponent().getClassName());
        }
        return out;
    }

    /** Waits for the next screen the app asks to open and gives its class name. */
    static String awaitOpened(long ms) {
        final Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null, ms);
        return found[0] == null ? null : found[0].getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
