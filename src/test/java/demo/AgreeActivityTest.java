/*
 * Tests drive AgreeActivity under Robolectric, and each tap goes through performClick so that the
 * activity's own listeners run. The results are read from three places: the "userAgreementResult"
 * flag in shared preferences, the shadow's last permission request, and the shadow's queue of
 * started activities. The summary and the document view are two states of the same views, and
 * noagree_btn also serves as the back button in the document state. Robolectric gives each test a
 * fresh application, so a test that needs an earlier agreement writes the flag itself before it
 * launches the activity.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.qiqi.game.wjshw.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** Tests of what the agreement screen does, through the manifest and layout that join it. */
@RunWith(RobolectricTestRunner.class)
public class AgreeActivityTest {

    private AgreeActivity launch() {
        // setup() takes the activity through create, start and resume, so any decision made in
        // onCreate has already happened when get returns, including going straight on to
        // MainActivity.
        return Robolectric.buildActivity(AgreeActivity.class).setup().get();
    }

    private static String text(AgreeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(AgreeActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void tap(AgreeActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
    }

    private static boolean stored() {
        // The default of false makes a missing key count as not agreed, which is the state on a
        // first launch.
        return preferences().getBoolean("userAgreementResult", false);
    }

    private static void assertMainStarted(AgreeActivity activity) {
        // Reading the next started activity removes it from the shadow's queue, and the result is
        // null if nothing was started, so a missing start fails this check with a
        // NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void assertSummary(AgreeActivity activity) {
        assertEquals("用户协议和隐私政策", text(activity, R.id.text_title));
        assertEquals("不同意", text(activity, R.id.noagree_btn));
        assertEquals("同意", text(activity, R.id.agree_btn));
        assertTrue(shown(activity, R.id.text_yinsi));
        assertTrue(shown(activity, R.id.btn_yonghu));
        assertTrue(shown(activity, R.id.btn_yinsi));
        assertFalse(shown(activity, R.id.scroll_view));
    }

    private static void assertDocument(AgreeActivity activity, String title, String start) {
        assertEquals(title, text(activity, R.id.text_title));
        assertEquals("返回", text(activity, R.id.noagree_btn));
        // Only the opening of each document is compared, so the long text after it can change
        // without breaking the tests.
        assertTrue(text(activity, R.id.text_content).startsWith(start));
        assertTrue(shown(activity, R.id.scroll_view));
        assertFalse(shown(activity, R.id.text_yinsi));
        assertFalse(shown(activity, R.id.btn_yonghu));
        assertFalse(shown(activity, R.id.btn_yinsi));
    }

    /** Taps 不同意 and expects the process to end with status 0, without ending the test JVM. */
    @SuppressWarnings("removal")
    private static void assertTapEndsProcess(AgreeActivity activity) {
        // The previous manager is kept so that the finally block can put it back, and the tests
        // that run later then do not see exits turned into exceptions.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the test's own class loading and file access
            // working while this manager is installed.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Because the tap ends in System.exit, this exception leaves checkExit before the
                // JVM halts, passes up through performClick and carries the status to the catch
                // below.
                throw new ExitException(status);
            }
        });
        try {
            tap(activity, R.id.noagree_btn);
            // This line is reached only if the tap returned normally, which means the process was
            // not asked to end.
            fail("不同意 did not end the process");
        } catch (ExitException exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(previous);
        }
        // Refusing must leave the flag unset and start nothing, so a later launch shows the
        // summary again.
        assertFalse(stored());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static class ExitException extends SecurityException {
        final int status;

        ExitException(int status) {
            this.status = status;
        }
    }

    @Test
    public void firstLaunchShowsSummary() {
        AgreeActivity activity = launch();
        assertSummary(activity);
        assertEquals("《用户协议》", text(activity, R.id.btn_yonghu));
        assertEquals("《隐私政策》", text(activity, R.id.btn_yinsi));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreementLinkShowsAgreement() {
        AgreeActivity activity = launch();
        tap(activity, R.id.btn_yonghu);
        assertDocument(activity, "用户协议", "第一条 特别提示");
    }

    @Test
    public void privacyLinkShowsPolicy() {
        AgreeActivity activity = launch();
        tap(activity, R.id.btn_yinsi);
        assertDocument(activity, "隐私政策", "  示例游戏科技公司运营的游戏");
    }

    @Test
    public void backRestoresSummary() {
        AgreeActivity activity = launch();
        tap(activity, R.id.btn_yinsi);
        tap(activity, R.id.noagree_btn);
        assertSummary(activity);
        // Going back must also clear the document text, and not only hide the scroll view.
        assertEquals("", text(activity, R.id.text_content));
    }

    @Test
    public void disagreeEndsProcess() {
        assertTapEndsProcess(launch());
    }

    @Test
    public void disagreeAfterBackEndsProcess() {
        AgreeActivity activity = launch();
        tap(activity, R.id.btn_yonghu);
        tap(activity, R.id.noagree_btn);
        // This checks that noagree_btn goes back to its refusing role after it has been used as
        // the back button.
        assertTapEndsProcess(activity);
    }

    @Test
    public void agreeTellsSdkStoresAndStartsMain() {
        AgreeActivity activity = launch();
        tap(activity, R.id.agree_btn);
        assertTrue(stored());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // In the stub, a request happens only after onUserAgreed and only while the permission is
        // not granted, which is the case by default under Robolectric. Seeing the request
        // therefore shows that the SDK was told of the agreement.
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertMainStarted(activity);
    }

    @Test
    public void laterLaunchTellsSdkAndStartsMain() {
        // commit() writes synchronously, so the flag is in place before onCreate reads it.
        preferences().edit().putBoolean("userAgreementResult", true).commit();
        AgreeActivity activity = launch();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertMainStarted(activity);
        // On a later launch the activity finishes itself after it starts MainActivity, so it is
        // never left under the game.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionAnswerStartsMain() {
        AgreeActivity activity = launch();
        tap(activity, R.id.agree_btn);
        // This drains the start that the agree tap causes directly, so the assertion below passes
        // only if answering the permission request starts MainActivity again.
        shadowOf(activity).getNextStartedActivity();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertMainStarted(activity);
    }
}
