package com.example.marry;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import backend.ApiServer;

import com.example.marry.fastdata.FastData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh backend stand-in on 127.0.0.1, with the app pointed at it, and
 * drives the real screens: type, click, and idle the main looper until the replies are handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * New for every test, so no test sees another's data.
     */
    protected ApiServer server;

    @Before
    public void startBackend() throws Exception {
        server = ApiServer.start();
        // Points the app at this server. It is set before any test launches a screen.
        System.setProperty("marry.api.base", server.baseUrl());
    }

    @After
    public void stopBackend() {
        // Cleared before the server stops, so no later test is left with this address.
        System.clearProperty("marry.api.base");
        server.stop();
    }

    /** Stores a session for the seeded member with this phone, as a login would. */
    protected JsonObject signIn(String phone) {
        // The phone must belong to a member already in the store; the token comes from the store's
        // own login.
        JsonObject member = server.store.memberByPhone(phone);
        FastData.setToken(server.store.login(member));
        FastData.setPHone(phone);
        // Copied from the member, so screens that check the profile status see the stored value.
        FastData.setUserinfostatues(member.get("is_wanshan_status").getAsString());
        return member;
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // setup() creates, starts, resumes and shows the activity; the idle then runs what those
        // steps posted.
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies arrive on the io threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Ten seconds of wall time. The condition is checked before every idle, so done holds the
        // last check, including the one made at the deadline.
        long deadline = System.currentTimeMillis() + 10_000;
        boolean done;
        while (!(done = condition.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            idle();
            try {
                // The pause lets the io threads post their replies before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; the loop goes on until the condition holds or the
                // deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, done);
    }

    /** The text of the latest toast; utilcode's toasts carry it in their own view. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A plain toast gives its text directly; otherwise the first TextView in the toast's own
        // view supplies it.
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView text = firstText(toast.getView());
        return text == null ? null : text.getText().toString();
    }

    protected static void waitForToast(String text) {
        // Compared as text.equals(...), so a null latest toast simply does not match.
        waitUntil("toast " + text, () -> text.equals(latestToast()));
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next activity the app started, waiting for it. */
    protected static Intent waitForStarted() {
        // An array so the lambda can hand back the intent it took.
        Intent[] started = new Intent[1];
        waitUntil("an activity start", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static void click(View view) {
        // performClick returns false when no click listener ran, and the test then fails.
        assertTrue(view + " is not clickable", view.performClick());
        idle();
    }

    protected static void type(View edit, String text) {
        ((EditText) edit).setText(text);
    }

    /** Clicks the view showing this text in the latest dialog (a picker's 确定, a prompt's button). */
    protected static void clickInDialog(String text) {
        // Only the latest dialog is searched; older dialogs that are still showing are not.
        TextView view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", view);
        click(view);
    }

    /** Adds a member who has just signed up (profile not filled in yet) and stores the session. */
    protected JsonObject signUp(String phone) {
        JsonObject member = new JsonObject();
        // The next id comes from the store, so it cannot clash with the seeded members.
        member.addProperty("id", String.valueOf(server.store.nextId()));
        member.addProperty("phone", phone);
        member.addProperty("password", "");
        // signIn copies this status into the stored profile status.
        member.addProperty("is_wanshan_status", "2");
        server.store.list("members").add(member);
        return signIn(phone);
    }

    /** A province of the area tree that has no cities, for the area pickers. */
    protected static JsonObject provinceWithoutCities() {
        JsonObject province = new JsonObject();
        province.addProperty("id", "71");
        province.addProperty("name", "台湾省");
        province.add("child", new JsonArray());
        return province;
    }

    /** The first view of this type under root, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Searches depth first, parent before children, so the outermost match wins.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible view showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // A hidden view hides its whole subtree from the search, even children that are themselves
        // visible.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Only an exact match of the characters counts; partial text does not.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
