/*
 * Runs the app without a device and prints what a user would see. run() launches the app through
 * its launch intent and then applies each step, and print() drains the application's
 * started-activity queue into started after every step. The shutdown hook is registered first, so
 * that end() reports the starts and the stored flag even when a step makes the app call
 * System.exit; done tells a normal finish apart from that case.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * The start, kept out of the test run (see README): launches the app as a device's launcher
 * would, under Robolectric, then takes each step of -Dsteps in order: a view's id name is tapped,
 * granted or refused answers the pending permission request, and relaunch launches the app again
 * in the same process, with what it has stored. It prints the screen after each
 * step, and at the end, also when the app ends the process, what was started and what is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * This field is volatile because the shutdown hook reads it on its own thread.
     */
    private static volatile boolean done;
    private static final List<String> started = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> end(app)));
        Activity activity = launch(app);
        // With no property the value splits into a single empty string, which the last branch
        // skips, so only the launch is printed. An example value is
        // -Dsteps=btn_yinsi,noagree_btn,agree_btn,granted.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.equals("relaunch")) {
                activity = launch(app);
            } else if (step.equals("granted") || step.equals("refused")) {
                // A granted or refused step needs a permission request that this activity has
                // already made.
                PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                boolean granted = step.equals("granted");
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (granted) {
                    // Granting in the shadow as well means that later checkSelfPermission calls
                    // see the grant, so the stub does not ask again after a relaunch.
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                print("permission " + step, activity);
            } else if (!step.isEmpty()) {
                // A step must be the id name of a view on the current screen, declared in the
                // app's own package.
                activity.findViewById(app.getResources().getIdentifier(step, "id", app.getPackageName())).performClick();
                print("tap " + step, activity);
            }
        }
        done = true;
    }

    /** Starts the launcher activity that the package manager finds in the manifest. */
    private static Activity launch(Application app) throws ClassNotFoundException {
        // The intent resolves to the manifest's launcher activity, and it is also handed to the
        // activity as the intent it was started with.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(
                launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print("launched " + activity.getClass().getName(), activity);
        return activity;
    }

    private static void print(String step, Activity activity) {
        // A finishing activity's views are not printed.
        if (activity.isFinishing()) {
            System.out.println("== " + step + ", the screen has closed");
        } else {
            System.out.println("== " + step + ", the screen shows:");
            show(activity.findViewById(android.R.id.content));
        }
        List<String> now = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            // Inserting at the front reverses the order in which the queue hands intents back. An
            // intent with no component, such as an implicit one, is listed by its action instead.
            now.add(0, next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        if (!now.isEmpty()) {
            System.out.println("   started: " + now);
        }
        started.addAll(now);
    }

    private static void show(View view) {
        // isShown is false if this view or any of its ancestors is hidden, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // Each shown TextView must carry an id for its name to be printed, and only the first
            // line of a long document is printed.
            System.out.println("   " + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + text.split("\n", 2)[0]);
        }
    }

    private static void end(Application app) {
        if (!done) {
            System.out.println("the app ended the process");
        }
        System.out.println("started, in order: " + started);
        // getAll lists every key in the agreement file, and the map is empty until the user
        // agrees.
        System.out.println("stored: " + app.getSharedPreferences("userAgreementResult",
                Context.MODE_PRIVATE).getAll());
    }
}
