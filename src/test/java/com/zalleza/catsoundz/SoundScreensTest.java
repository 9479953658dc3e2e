/*
 * Runs one parameterized Robolectric suite over five sound screens. Each row gives a screen's
 * activity class, its four button ids, its four idle labels joined by commas, and its four raw
 * clips. Before each test, every raw clip gets media info, the activity is created, the pulse
 * view's animation is captured, and the lifecycle runs on to visible. Tests find the screen's
 * player by reflection and read its state through ShadowMediaPlayer. Menu tests drive the latest
 * AlertDialog through Host, and a screen that appears only after idle() shows that its start
 * waited for posted ad callbacks.
 */
package com.zalleza.catsoundz;

import static com.zalleza.catsoundz.Host.clipSource;
import static com.zalleza.catsoundz.Host.entries;
import static com.zalleza.catsoundz.Host.idle;
import static com.zalleza.catsoundz.Host.nextStarted;
import static com.zalleza.catsoundz.Host.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The five sound screens, which share one shape: their buttons, pulse, banner, menu and leaving. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SoundScreensTest {

    /**
     * The name pattern "{0}" labels each run by the row's first column, so a failure reads as, for
     * example, "Meow".
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Within a row, index i ties buttons[i], labels[i] and clips[i] together; for example,
        // Funny's first button plays R.raw.funny1 and reads "Clickety" when idle.
        return Arrays.asList(new Object[][] {
                {"Meow", Meow.class, new int[] {R.id.btnmeow, R.id.btnmeow2, R.id.btnmeow3, R.id.btnmeow4},
                        "Meow 1,Meow 2,Meow 3,Meow 4",
                        new int[] {R.raw.meow, R.raw.meow2, R.raw.meow3, R.raw.wow}},
                {"Funny", Funny.class, new int[] {R.id.btnfunny, R.id.btnfunny2, R.id.btnfunny3, R.id.btnfunny4},
                        "Clickety,Funny 2,Funny 3,Funny 4",
                        new int[] {R.raw.funny1, R.raw.funny2, R.raw.funny3, R.raw.funny4}},
                {"Angry", Angry.class, new int[] {R.id.btnangry, R.id.btnangry2, R.id.btnangry3, R.id.btnangry4},
                        "Angry 1,Angry 2,Angry 3,Angry 4",
                        new int[] {R.raw.angry, R.raw.angry2, R.raw.angry3, R.raw.angry4}},
                {"Kitten", Kitten.class, new int[] {R.id.btnkitten, R.id.btnkitten2, R.id.btnkitten3, R.id.btnkitten4},
                        "Kitten 1,Kitten 2,Kitten 3,Kitten 4",
                        new int[] {R.raw.kitten, R.raw.kitten2, R.raw.kitten3, R.raw.kitten4}},
                {"Purr", Purr.class, new int[] {R.id.btnpurr, R.id.btnpurr2, R.id.btnpurr3, R.id.btnpurr4},
                        "Purr 1,Purr 2,Purr 3,Purr 4",
                        new int[] {R.raw.purr, R.raw.purr2, R.raw.purr3, R.raw.purr4}},
        });
    }

    private final Class<? extends Activity> screen;
    private final int[] buttons;
    private final String[] labels;
    private final int[] clips;
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    private Animation pulseAnimation;

    /**
     * The runner needs name only for display, and the constructor ignores it; because labels are
     * split on commas, no label may contain one.
     */
    public SoundScreensTest(String name, Class<? extends Activity> screen, int[] buttons, String labels,
            int[] clips) {
        this.screen = screen;
        this.buttons = buttons;
        this.labels = labels.split(",");
        this.clips = clips;
    }

    @Before
    public void open() throws Exception {
        // This runs before create so that a player built during onCreate still finds media info
        // for its clip.
        Host.registerClips();
        controller = Robolectric.buildActivity(screen).create();
        activity = controller.get();
        // Reading the animation between create and start keeps the Animation object that onCreate
        // set on the pulse view.
        pulseAnimation = activity.findViewById(R.id.pv).getAnimation();
        controller.start().postCreate(null).resume().visible();
    }

    private Button button(int index) {
        return activity.findViewById(buttons[index]);
    }

    /** The one player that the screen's buttons share. */
    private MediaPlayer player() throws IllegalAccessException {
        // Only fields declared on the screen class itself are scanned, and the first one typed
        // MediaPlayer wins. Its current value is returned, which is null once the screen has
        // dropped its player. A screen with no such field fails with an AssertionError.
        for (Field field : screen.getDeclaredFields()) {
            if (field.getType() == MediaPlayer.class) {
                return (MediaPlayer) field.get(activity);
            }
        }
        throw new AssertionError("no player");
    }

    @Test
    public void eachButtonTogglesItsLoopingClip() throws Exception {
        // Each pass begins from the idle state, because the second tap of the previous pass has
        // already stopped its clip.
        for (int index = 0; index < buttons.length; index++) {
            button(index).performClick();
            MediaPlayer playing = player();
            assertEquals("Stop", button(index).getText().toString());
            assertTrue(playing.isPlaying());
            assertTrue(playing.isLooping());
            assertEquals(clipSource(clips[index]), shadowOf(playing).getDataSource());

            button(index).performClick();
            assertEquals(labels[index], button(index).getText().toString());
            // END is the state the shadow player reaches after release(). The null check that
            // follows shows that the screen also cleared its field.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
            assertNull(player());
        }
    }

    @Test
    public void aTapWhileAnotherClipPlaysStopsItAndResetsOnlyTheTappedLabel() throws Exception {
        button(0).performClick();
        MediaPlayer playing = player();

        // The tap stops clip 0 and starts nothing, since player() is null afterwards. Button 0
        // keeps "Stop", and button 1 keeps its idle label.
        button(1).performClick();

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertNull(player());
        assertEquals(labels[1], button(1).getText().toString());
        assertEquals("Stop", button(0).getText().toString());
    }

    @Test
    public void bannerShowsOnLoadAndThePulseViewBounces() {
        View banner = activity.findViewById(R.id.adView);
        View divider = activity.findViewById(R.id.view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, divider.getVisibility());
        assertTrue(pulseAnimation.hasStarted());
        Interpolator bounce = pulseAnimation.getInterpolator();
        assertTrue(bounce instanceof BounceInterpolator);
        // At t = 0 the interpolator gives -1·e^0·cos 0 + 1 = 0 exactly.
        assertEquals(0f, bounce.getInterpolation(0f), 0f);
        // At t = 1 the value is 1 − e^(−1/amplitude)·cos(frequency). The 1e-3 tolerance therefore
        // requires that e^(−1/amplitude)·|cos(frequency)| ≤ 0.001 for the values the screen chose.
        assertEquals(1f, bounce.getInterpolation(1f), 1e-3f);
    }

    @Test
    public void menuEntriesOpenTheScreensTheyNameAfterTheirAds() {
        Button menu = activity.findViewById(R.id.btnmenu);
        // The loop checks every one of the five entries, reopening the menu each time because a
        // pick closes the dialog.
        for (int entry = 0; entry < 5; entry++) {
            menu.performClick();
            assertEquals(5, entries());
            String label = pick(entry);
            // The start waits for the ad's callbacks, which sit posted on the main looper until
            // idle() runs them.
            assertNull("the loaded ad comes first", nextStarted(activity));
            idle();
            // nextStarted strips the leading dot from the short class name, so ".Meow" compares as
            // "Meow".
            assertEquals(label, nextStarted(activity));
        }
    }

    @Test
    public void pauseStopsAPlayingClipAndStaysElseFinishes() throws Exception {
        button(0).performClick();
        MediaPlayer playing = player();

        // With a clip playing, pause only stops it, and the screen stays open.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertNull(player());
        assertFalse(activity.isFinishing());

        // With nothing playing, the next pause finishes the screen.
        controller.resume().pause();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAudienceNetworkAdCoveringASilentScreenKeepsItUntilItsDismissalOpensThePick() {
        activity.findViewById(R.id.btnmenu).performClick();
        // Entry 1 is picked while no clip plays, so the ad that covers the screen is the only
        // reason it is paused.
        String label = pick(1);

        // This pause comes from the covering ad, so the screen must not finish, or the dismissal
        // would have nothing to open from.
        controller.pause();
        assertFalse(activity.isFinishing());
        idle();
        assertEquals(label, nextStarted(activity));

        // Once the ad has gone, a plain pause on the silent screen finishes it again.
        controller.resume().pause();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyDropsTheAudienceNetworkAdsStillShowing() {
        activity.findViewById(R.id.btnmenu).performClick();
        pick(1);

        // Destroy comes before idle(), so any ad callbacks still queued are dropped, and no screen
        // may open afterwards.
        controller.pause().stop().destroy();
        idle();

        assertNull(nextStarted(activity));
    }
}
