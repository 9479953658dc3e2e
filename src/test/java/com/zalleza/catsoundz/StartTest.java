/*
 * Launches whatever activity the manifest's launcher intent names, with that intent, and runs it
 * through to visible. The logo animation is captured just after create. The tests check what
 * launch leaves behind, that each of the start menu's six entries waits for its ad before opening
 * its screen, and that Credits shows its text.
 */
package com.zalleza.catsoundz;

import static com.zalleza.catsoundz.Host.entries;
import static com.zalleza.catsoundz.Host.idle;
import static com.zalleza.catsoundz.Host.nextStarted;
import static com.zalleza.catsoundz.Host.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's start: MainActivity launched from the manifest's launcher intent, and its menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity activity;
    private Animation logoAnimation;
    private Button startButton;

    @Before
    public void launchFromTheLauncherIntent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity, this returns null and setup fails with a
        // NullPointerException. asSubclass throws if the named class is not an Activity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launched =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(launched, launcher).create();
        activity = controller.get();
        // As in SoundScreensTest, the animation is read between create and start.
        logoAnimation = activity.findViewById(R.id.imageView).getAnimation();
        controller.start().postCreate(null).resume().visible();
        startButton = activity.findViewById(R.id.button2);
    }

    @Test
    public void launchGrowsTheLogoStartsTheSdksAndFadesInTheStartButton() {
        assertTrue(activity instanceof MainActivity);
        // The logo animation has ended, and the start button has reached full alpha and zero
        // offset, without the test advancing the clock.
        assertTrue(logoAnimation.hasEnded());
        assertEquals(1f, startButton.getAlpha(), 0f);
        assertEquals(0f, startButton.getTranslationY(), 0f);
        // The first line logged under the tag "MyApp" must begin "Adapter name: ". That shows the
        // Mobile Ads initialization callback logged before anything else under that tag.
        assertTrue(ShadowLog.getLogsForTag("MyApp").get(0).msg.startsWith("Adapter name: "));
    }

    @Test
    public void startMenuOpensEachScreenFromItsAdOrAtOnceWithoutOne() {
        String[] screens = {"Meow", "Funny", "Angry", "Kitten", "Purr", "Credits"};
        // The start menu lists exactly these six names in this order, and pick returns the
        // dialog's label for comparison.
        for (int entry = 0; entry < screens.length; entry++) {
            startButton.performClick();
            assertEquals(screens.length, entries());
            assertEquals(screens[entry], pick(entry));
            assertNull("the loaded ad comes first", nextStarted(activity));
            idle();
            assertEquals(screens[entry], nextStarted(activity));
        }

        // Audience Network ads load once: a second pick opens the screen at once.
        startButton.performClick();
        pick(1);
        // No idle() is needed: the screen starts within the pick itself.
        assertEquals("Funny", nextStarted(activity));

        // AdMob ads reload after they close, so a second pick shows one again.
        startButton.performClick();
        pick(0);
        // The AdMob ad has reloaded since it closed, so the start again waits for posted
        // callbacks.
        assertNull(nextStarted(activity));
        idle();
        assertEquals("Meow", nextStarted(activity));
    }

    @Test
    public void creditsShowsItsText() {
        startButton.performClick();
        // Entry 5 is Credits, and idle() lets its ad run before the started intent is read.
        pick(5);
        idle();
        Intent credits = shadowOf(activity).getNextStartedActivity();

        // setup() takes the captured intent from create through visible in one call.
        Activity screen = Robolectric.buildActivity(Credits.class, credits).setup().get();

        // The first child of the content frame is the layout's root, which must be a TextView or
        // the cast fails.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.isShown());
        assertTrue(text.getText().toString().startsWith("Credits"));
    }
}
