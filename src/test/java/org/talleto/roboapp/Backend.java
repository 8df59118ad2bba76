package org.talleto.roboapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpHandler;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.BackendStub;

/**
 * Test support: starts the backend stand-in (stubs/) once for the test run, lets a test answer in
 * its place, and runs the main looper until the app has had its answers.
 */
public final class Backend {
    public static final BackendStub stub = new BackendStub(Paths.get("stubs/server"));
    private static volatile HttpHandler handler;

    private Backend() {
    }

    /** Starts the stand-in, once, and has it answer again in place of any other handler. */
    public static void start() throws Exception {
        if (handler == null) {
            BackendStub.serve(exchange -> handler.handle(exchange));
        }
        handler = stub;
    }

    /** Answers every request with the given handler instead of the stand-in. */
    public static void answer(HttpHandler other) {
        handler = other;
    }

    /**
     * Runs the main looper, its clock going on 50 ms a turn, until the condition holds; fails after
     * ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
