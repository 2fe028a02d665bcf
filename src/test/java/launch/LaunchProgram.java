/*
 * Runs as a JUnit test, but does the job of the device launcher. launch() resolves the launcher
 * intent and starts it through start(). It then advances the main looper until the first activity
 * starts another one, starts that one the same way, and passes its decor view to printTexts and to
 * a bitmap draw.
 */
package launch;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import support.ServerTestCase;

/**
 * Starts the program (README, "Start the program"): the replacement bank server (stubs.BankServer)
 * up, the manifest's launcher activity started as the launcher starts it, its looper run through
 * the splash delay, and the screen that it opens printed (activity and visible texts) and saved as
 * a PNG (-Dlaunch.png, default target/launch.png). Run: mvn -q test -Dtest=LaunchProgram
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchProgram extends ServerTestCase {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This resolves to null when the manifest declares no launcher activity, so the assertion
        // stops the run before getComponent() is called on it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        System.out.println("Bank server: " + server.url() + "\nLauncher: " + launcher.getComponent().getClassName());
        Activity first = start(launcher);
        Intent[] next = new Intent[1];
        // Each poll moves the looper clock 500 ms forward so that delayed posts fire. The
        // one-element array carries the intent out of the lambda.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return (next[0] = shadowOf(first).getNextStartedActivity()) != null;
        });
        Activity screen = start(next[0]);
        System.out.println("Screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The size comes from layout during setup(). At the configured 411 by 891 dp and xxhdpi
        // (3x), a full-screen window is 1233 by 2673 px. A zero size would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File(System.getProperty("launch.png", "target/launch.png"));
        // getAbsoluteFile() is needed because a bare relative name such as "shot.png" has a null
        // parent.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the named class is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static void printTexts(View view) {
        // isShown() also checks the ancestors, so a hidden branch is skipped whole; empty texts
        // are left out.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
