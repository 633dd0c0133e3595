/*
 * Builds a ProgressView with a frameCount of 4 and a duration of 800, and checks that its
 * animation lasts 800 ms and that its interpolator advances in quarter steps. Inputs 0.2, 0.3 and
 * 0.99 map to 0, 0.25 and 0.75, the start of the frame each one falls in.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;

import android.view.animation.Animation;

import com.selmevia.cinecitta2.widget.ProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ProgressView steps its animation frame by frame from its two attributes. */
@RunWith(RobolectricTestRunner.class)
public class ProgressViewTest {

    @Test
    public void stepsByFramesForItsDuration() {
        ProgressView view = new ProgressView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.frameCount, "4").addAttribute(R.attr.duration, "800").build());
        view.startAnimation();
        Animation animation = view.getAnimation();
        assertEquals(800, animation.getDuration());
        // With 4 frames each step covers 0.25 of the input, so 0.2 is still in frame 0 and 0.3 is
        // in frame 1.
        assertEquals(0f, animation.getInterpolator().getInterpolation(0.2f), 0f);
        assertEquals(0.25f, animation.getInterpolator().getInterpolation(0.3f), 0f);
        assertEquals(0.75f, animation.getInterpolator().getInterpolation(0.99f), 0f);
    }
}
