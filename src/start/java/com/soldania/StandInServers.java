/*
 * Starts a Python script that serves both ports, then polls every 100 ms until each port accepts a
 * TCP connection, failing after 10 s. ensureUp is synchronized so that concurrent callers cannot
 * launch two processes, and it returns at once when both ports already answer.
 */
package com.soldania;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Starts the stand-in book-data and network-info servers (stubs/servers) for the start and the
 * tests, unless they are up already, and stops them when the JVM ends.
 */
public final class StandInServers {

    private static final int[] PORTS = {8731, 8732};

    public static synchronized void ensureUp() throws Exception {
        if (allUp()) return;
        // The script path is resolved against user.dir, so runs must start from the project root.
        final Process process = new ProcessBuilder("python3", "stubs/servers/stand_in_servers.py")
                .directory(new File(System.getProperty("user.dir"))).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long deadline = System.currentTimeMillis() + 10_000;
        while (!allUp()) {
            if (System.currentTimeMillis() > deadline) throw new IllegalStateException("stand-in servers did not start");
            Thread.sleep(100);
        }
    }

    private static boolean allUp() {
        for (int port : PORTS) {
            // A connection that opens is closed at once; one refused port makes the whole check
            // false.
            try (Socket socket = new Socket("127.0.0.1", port)) {
                // listening
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }
}
