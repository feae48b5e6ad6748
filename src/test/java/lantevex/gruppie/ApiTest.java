/*
 * A base class for Robolectric tests that talk to a local ApiServer. Before each test it starts
 * the server on port 0, puts the resulting URL in the gruppie.api.url system property, and
 * installs a Picasso singleton whose downloader returns one tiny bitmap for every URI. After each
 * test it stops the server. The static helpers toggle connectivity, pump the main looper until a
 * condition holds, and read the latest toast, the next started intent, or a raw GET body.
 */
package lantevex.gruppie;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in on a free loopback port for each test and points LeafManager at it. */
public abstract class ApiTest {

    public ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0);
        System.setProperty("gruppie.api.url", "http://127.0.0.1:" + server.getPort() + "/");
        // Picasso lets its singleton be set only once per process, so later tests get
        // IllegalStateException and keep the instance installed first.
        try {
            // Images come from this machine only: no test reaches an outside host.
            Picasso.setSingletonInstance(new Picasso.Builder(app()).downloader(new Downloader() {
                @Override
                public Response load(Uri uri, int networkPolicy) {
                    // Every image resolves to the same 4x4 bitmap, marked as loaded from cache.
                    return new Response(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), true);
                }

                @Override
                public void shutdown() {
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * This is the network that was active when online(false) ran, kept so online(true) can restore
     * it. It is static, so it is shared across tests.
     */
    private static NetworkInfo network;

    public static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /** Runs the main looper and the clock until the condition holds, for five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 250 rounds advances the main looper clock by 20 ms and also sleeps 20 ms
        // of real time, so work on other threads, such as server replies, can finish.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last idle runs whatever the final round posted before the condition is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** What the server answers to a GET of this path. */
    public String get(String path) throws IOException {
        try (Scanner in = new Scanner(new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token. An empty body makes next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }
}
