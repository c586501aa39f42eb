package com.tortalia.printseller;

import stubs.device.Device;

/**
 * Lets the phone wait until what it prints, its screen included, holds the expected text, giving
 * up after 30 seconds (a cold JVM's first request takes a while); returns all it printed.
 */
public class Replies {
    public static String await(Device phone, String expected) {
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 60 && seen.indexOf(expected) < 0; i++) {
            seen.append(phone.run("wait 0.5"));
            seen.append(phone.run("screen"));
        }
        return seen.toString();
    }

    /** Runs the command, then waits for the expected text if its own output doesn't hold it yet. */
    public static String after(Device phone, String command, String expected) {
        return until(phone, phone.run(command), expected);
    }

    /** What the phone already printed, and more, waited for, if the expected text isn't in it yet. */
    public static String until(Device phone, String out, String expected) {
        return out.contains(expected) ? out : out + await(phone, expected);
    }

    /** Types the digits on the password pad that shows (PayPassDialog), one key at a time. */
    public static String password(Device phone, String digits) {
        StringBuilder out = new StringBuilder();
        for (char c : digits.toCharArray()) {
            out.append(phone.run("button " + c));
        }
        return out.toString();
    }
}
