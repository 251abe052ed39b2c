package com.jalsatix.mypspl.attendance;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.activity.Dashboard_Activity;
import com.jalsatix.mypspl.activity.DayinOutActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the phone and its user do around the screens here: the day screen, opened screens. */
public class Device {

    public static final String MG_ROAD = "MG Road, Bengaluru, Karnataka 560001, India";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the day in/out screen at MG Road and waits for the address and the server's time. */
    static DayinOutActivity openDayScreen() {
        DayinOutActivity a = Robolectric.buildActivity(DayinOutActivity.class).setup().get();
        assertTrue(AppDriver.requested(false).contains("com.jalsatix.mypspl.Service.LocationForegroundService"));
        AppDriver.fix(12.9757, 77.6051);
        TextView time = a.findViewById(R.id.Destination_time);
        assertTrue(AppDriver.waitFor(() -> time.getText().length() > 0, 10000));
        assertEquals(MG_ROAD, ((TextView) a.findViewById(R.id.address)).getText().toString());
        return a;
    }

    /** Marks the day in or out on the day screen and waits for the Dashboard. */
    public static DayinOutActivity markDay() {
        DayinOutActivity a = openDayScreen();
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(Dashboard_Activity.class.getName(), awaitOpened(10000));
        return a;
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
