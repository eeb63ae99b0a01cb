package com.quadavan.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README): the app launched by its launcher under Robolectric, against the backend
 * stand-in, once fresh (on to the first-run guide) and once more (on to the main screen). Prints
 * each screen reached and writes a PNG of the last one to target/start-screen.png.
 * Not a test of its own (surefire's default names leave it out): mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host host = new Host(true);
        try {
            System.out.println("backend stand-in at " + host.backend.url());
            System.out.println("-- first start");
            host.launch();
            host.runUntil(() -> false, 4000);
            System.out.println("-- later start");
            host.launch();
            host.runUntil(() -> false, 4000);
            File png = new File("target/start-screen.png");
            host.screenshot(png);
            System.out.println("screen written to " + png.getAbsolutePath());
        } finally {
            host.stop();
        }
    }
}
