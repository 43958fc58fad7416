package com.welderio.college.kjrcollege.elearning;

import static org.robolectric.Shadows.shadowOf;

import Utils.Urls;
import android.content.SharedPreferences;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import school.SchoolServer;

/** Starts the school server stand-in once, resets it before each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public abstract class SchoolTestBase {
    static SchoolServer server;
    static File uploads;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            uploads = Files.createTempDirectory("uploads").toFile();
            server = new SchoolServer(0, uploads);
            server.start();
        }
        server.reset();
        Urls.ImageUrl = "http://127.0.0.1:" + server.getListeningPort();
        Urls.rootUrl = Urls.ImageUrl + "/api/";
    }

    /** Writes a seeded person into the app's sign-in preferences, as the app's own sign-in does. */
    static void signIn(String who) throws Exception {
        JSONObject person = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath())))
                .getJSONObject("persons").getJSONObject(who);
        SharedPreferences.Editor login = RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit();
        for (Iterator<String> keys = person.keys(); keys.hasNext(); ) {
            String key = keys.next();
            login.putString(key, person.optString(key));
        }
        login.commit();
    }

    /** Lets network replies arrive on the main thread until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
