/*
 * Blocks a test until a condition holds, running Robolectric's queued main-looper tasks between
 * checks; awaitItem passes await a condition that scans the list for a prefix match.
 */
package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** 等待后台任务：一边跑主线程队列，一边等条件成立（最多 10 秒） */
public final class Waiter {

    private Waiter() {
    }

    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper, so callbacks delivered there have happened
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** 等列表里出现以 prefix 开头的一项，并返回它 */
    public static String awaitItem(final java.util.List<String> items, final String prefix) throws Exception {
        // The anonymous callable can only write through a final reference, so it stores the match
        // in this slot.
        final String[] found = new String[1];
        await(prefix, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Locks the list itself, which is the lock a Collections.synchronizedList uses, so
                // other threads cannot add to it while it is being iterated.
                synchronized (items) {
                    for (String item : items) {
                        if (item.startsWith(prefix)) {
                            found[0] = item;
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return found[0];
    }
}
