/*
 * A manual launch check built on AppTest. showStartScreen launches the app, advances the paused
 * clock until the logo is set, then prints every visible text and draws the decor view into a PNG.
 * printTexts walks the view tree depth first and skips hidden branches.
 */
package com.garrevio.whitelabel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.StartActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (mvn -B -q test -Dtest=LaunchApp): starts the backend stand-in,
 * launches the app from its launcher under Robolectric, waits for the start screen, prints its
 * texts and writes a screenshot to target/start-screen.png. Not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {
    @Test
    public void showStartScreen() throws Exception {
        // launch() has already waited for the start screen, and the inherited @Before has reset
        // the backend.
        final StartActivity activity = launch();
        // Picasso hands a loaded image to the screen after a short delay, timed by the clock that
        // Robolectric moves only when told: let time pass until the logo is set and has faded in.
        final ImageView logo = activity.findViewById(R.id.ivLogo);
        waitFor(() -> {
            // Each round moves the paused clock by 100 ms, while waitFor's ten-second wall-clock
            // limit still bounds the loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return logo.getDrawable() != null;
        });
        // A further 500 ms of looper time so the fade is complete before the drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        final View root = activity.getWindow().getDecorView();
        System.out.println("Start screen of " + activity.getTitle() + " (backend stand-in at " + backend().baseUrl() + "):");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and the native graphics mode lets draw
        // produce real pixels.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the file even when compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children, so only visible text
        // prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews print nothing, which keeps blank lines out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
