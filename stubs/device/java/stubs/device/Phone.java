package stubs.device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The phone: launches the app, then reads commands from standard input, one a line, and prints
 * what each shows, until the input ends. Run by {@link PhoneMain} (its name keeps it out of mvn test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    @Test
    public void phone() throws Exception {
        Device device = new Device();
        // When the app ends its own process (System.exit), what it showed last is still printed.
        Thread exit = new Thread(() -> System.out.print(device.pending() + "(the app ended its process)\n"));
        Runtime.getRuntime().addShutdownHook(exit);
        try {
            device.launch();
            // Commands that come from a file or a pipe are echoed, so the output reads as a transcript.
            boolean echo = System.console() == null;
            System.out.print(device.run(""));
            System.out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                if (echo && !line.trim().isEmpty()) {
                    System.out.println("> " + line.trim());
                }
                System.out.print(device.run(line));
                System.out.flush();
            }
        } finally {
            Runtime.getRuntime().removeShutdownHook(exit);
        }
    }
}
