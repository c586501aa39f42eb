package stubs.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs {@link Phone} under Robolectric without JUnit's banner; prints failures; exits 0 or 1. */
public class PhoneMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Phone.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
