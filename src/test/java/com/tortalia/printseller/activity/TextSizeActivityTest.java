/*
 * Checks the text-size screen. A tap on its slider followed by back saves an index in the app's
 * preferences, changes the app's font scale and ends the process. The ExitGuard security manager
 * turns that exit into a SecurityException, so the test JVM keeps running. A screen opened
 * afterwards must carry the new scale, and back without a change must only close the screen.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.application.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import stubs.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextSizeActivityTest {

    /** The screen ends the app's process after saving; the test JVM must not end with it. */
    private static class ExitGuard extends SecurityManager {
        volatile boolean exitCalled;

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The flag is volatile because the exit may come from another thread while the test
            // thread polls it.
            exitCalled = true;
            throw new SecurityException("the app ended its process");
        }
    }

    private final ExitGuard guard = new ExitGuard();

    @After
    public void tearDown() {
        // Takes the guard down so that later tests and the runner can exit the JVM.
        System.setSecurityManager(null);
    }

    @Test
    public void theSliderSetsTheStoredIndexAndTheAppsFontScaleFollows() throws Exception {
        System.setSecurityManager(guard);
        Device phone = new Device();
        phone.run("start TextSizeActivity_show");
        // Before any change, the app's font scale is 1.1.
        assertEquals(1.1f, MyApplication.getMyInstance().getFontScale(), 0.001f);

        // Taps the slider at 95% of its width, a touch the slider reads itself.
        phone.run("tap fsb 0.95");
        phone.run("back");
        // Polls for up to 50 × 50 ms, 2.5 s in all, because the exit may come after back has
        // returned.
        for (int i = 0; i < 50 && !guard.exitCalled; i++) {
            Thread.sleep(50);
        }
        assertTrue(guard.exitCalled);
        // After the change, the stored index is 4 and the font scale is 1.4.
        assertEquals(4, MyApplication.getMyInstance().getPreferencesHelper().getValueInt("currentIndex"));
        assertEquals(1.4f, MyApplication.getMyInstance().getFontScale(), 0.001f);

        phone.run("start ExtendActivity_etc");
        // The resources of a screen started afterwards use the new scale.
        assertEquals(1.4f, phone.top().getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void backWithoutAChangeOnlyCloses() {
        System.setSecurityManager(guard);
        Device phone = new Device();
        phone.run("start TextSizeActivity_show");
        phone.run("back");
        // top() is null once the screen has finished and nothing is left on the stack.
        assertNull(phone.top());
        assertFalse(guard.exitCalled);
    }
}
