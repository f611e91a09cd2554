/*
 * Polls a condition for tests while draining the paused main looper, so posted callbacks run.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs what the requests post to the paused main looper until the condition holds.
 */
public final class Await {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Gives up without failing after 1000 rounds of 10 ms, about ten seconds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
