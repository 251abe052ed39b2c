// The start: the replacement server from stubs/, then the app in Robolectric from its launcher
// screen, routed as on a phone; prints the screen reached and its texts, saves it as a PNG.
// mvn test -Pstart [-Duser=ID -Dpassword=PW] types the credentials into the login screen.
package host;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;
import android.widget.EditText;

import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        // The user allows the location permission that the splash screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A phone has its own ANDROID_ID, which the app sends as deviceId.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start-phone");
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.advance(3500);
        screen = AppDriver.awaitNext(15000);
        String user = System.getProperty("user", ""), password = System.getProperty("password", "");
        if (screen != null && screen.findViewById(R.id.login_click) != null && !user.isEmpty()) {
            ((EditText) screen.findViewById(R.id.edit_email)).setText(user);
            ((EditText) screen.findViewById(R.id.edit_password)).setText(password);
            screen.findViewById(R.id.login_click).performClick();
            Activity after = AppDriver.awaitNext(15000);
            screen = after != null ? after : screen;
        }
        settle(screen);
        System.out.println("SCREEN: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) {
            for (String text : AppDriver.texts(screen)) {
                System.out.println("  " + text);
            }
            if (AppDriver.latestToast() != null) {
                System.out.println("TOAST: " + AppDriver.latestToast());
            }
            File png = new File("target/screen.png");
            AppDriver.screenshot(screen, png);
            System.out.println("PNG: " + png.getAbsolutePath());
        }
    }

    /** Runs the app until the screen's texts have not changed for 2 s (the replies to what it asked on opening have come), at most 15 s. */
    private static void settle(Activity screen) {
        if (screen == null) {
            return;
        }
        List<String> shown = AppDriver.texts(screen);
        long start = System.currentTimeMillis(), changed = start;
        while (System.currentTimeMillis() - changed < 2000 && System.currentTimeMillis() - start < 15000) {
            AppDriver.waitFor(() -> false, 100);
            List<String> now = AppDriver.texts(screen);
            if (!now.equals(shown)) {
                shown = now;
                changed = System.currentTimeMillis();
            }
        }
    }
}
