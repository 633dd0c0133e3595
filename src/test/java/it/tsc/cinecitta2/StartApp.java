/*
 * Starts the app the way the launcher would, outside the regular test run. It builds the splash
 * from the package's launch intent and waits until the splash starts its next activity. It builds
 * the main activity from that intent, then draws the whole window to a PNG file and prints the
 * visible texts.
 */
package it.tsc.cinecitta2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, its host here (mvn test -Pstart, not part of the test run):
 * the backend stand-in on this machine, the splash launched as the launcher does, then the home
 * screen drawn to target/screen.png and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup takes the splash through its lifecycle to resumed, so it can move on by itself.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The intent the splash started is handed to MainActivity unchanged, with whatever extras
        // it carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        waitFor(() -> true);

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and the class's native graphics mode
        // makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("screen: " + png);
        System.out.println("texts: " + texts);
    }

    /**
     * Walks the tree depth-first, skipping any view that is not VISIBLE along with all its
     * children, and collects non-empty TextView texts in child order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
