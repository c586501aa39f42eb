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
}
