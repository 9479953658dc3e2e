package com.zalleza.catsoundz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** The host's part, and a user's moves, under Robolectric. */
final class Host {

    /** Media info for every raw clip, as a device's decoder would give it. */
    static void registerClips() throws IllegalAccessException {
        // Reflection registers every raw clip, so a new clip needs no change here. getInt(null)
        // works because the ids are static fields.
        for (Field clip : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(clipSource(clip.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    static DataSource clipSource(int clip) {
        return DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + clip);
    }

    /** Runs what is posted to the main looper: ad loads and ad callbacks. */
    static void idle() {
        // The ad classes post their callbacks to the main looper, so those callbacks run only when
        // a test calls this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an entry of the latest dialog's list and returns its label. */
    static String pick(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        return list.getAdapter().getItem(index).toString();
    }

    static int entries() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount();
    }

    /** The screen that the activity started last, or null. */
    static String nextStarted(Activity activity) {
        // Each call consumes one started intent. A short name in the app's package starts with a
        // dot, so ".Meow" gives "Meow".
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getShortClassName().substring(1);
    }
}
