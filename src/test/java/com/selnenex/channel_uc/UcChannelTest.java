/*
 * Each test gets a fresh channel on a Robolectric activity whose handler records codes in got and
 * texts in data. onCreate runs before every test, but UCGameSdk completes init only on the main
 * looper. Tests that need a working SDK therefore idle first, and tests of refused calls call
 * before idling. The session lives in the UCGameSdk singleton, so signedIn forces a known
 * signed-in or signed-out state before the assertions.
 */
package com.selnenex.channel_uc;

import static com.selnenex.channel_uc.HostExample.idle;
import static com.selnenex.channel_uc.HostExample.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Drives UcChannel as the host joins it: init, onCreate, then each job, pressing the SDK's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class UcChannelTest {
    /**
     * got and data grow in step, so got.get(i) pairs with data.get(i).
     */
    private final List<String> got = new ArrayList<>();
    private final List<String> data = new ArrayList<>();
    private UcChannel channel;

    @Before
    public void start() {
        channel = new UcChannel();
        channel.init(Robolectric.buildActivity(Activity.class).setup().get(), (code, text) -> {
            got.add(String.valueOf(code));
            data.add(text);
        });
        channel.onCreate(null, null);
    }

    @After
    public void stop() {
        channel.onDestroy();
    }

    /**
     * Idles so init completes, then logs out to clear any session and optionally logs in again.
     * The last idle delivers those events before the lists are cleared, so they don't leak into
     * the test's assertions.
     */
    private void signedIn(boolean in) {
        idle();
        channel.logout("", null);
        if (in) {
            channel.login("", null);
            press(AlertDialog.BUTTON_POSITIVE);
        }
        idle();
        got.clear();
        data.clear();
    }

    @Test
    public void login() throws Exception {
        channel.login("", null);
        idle();
        // getLatestAlertDialog stays null only if no dialog was shown at all.
        assertNull("no login before init", ShadowAlertDialog.getLatestAlertDialog());
        // initialised is still false because its runnable has not run, so check throws, and the
        // expected answer is code 3.
        assertEquals(List.of("3"), got);

        signedIn(false);
        channel.login("", null);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("1"), got);
        JSONObject login = new JSONObject(data.get(0));
        // The token must equal the sid held inside the verification JSON string.
        assertEquals(login.getString("token"), new JSONObject(login.getString("verification")).getString("sid"));

        channel.login("", null);
        // Cancel posts event 5, and the test expects code 3, the same code as a refused login.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("1", "3"), got);
    }

    @Test
    public void logoutAndSwitch() {
        channel.logout("", null);
        // No idle is done before this check, so code 22 must arrive synchronously.
        assertEquals("logout before init", List.of("22"), got);

        signedIn(true);
        channel.logout("", null);
        idle();
        // With a session, logout posts event 13, expected as 20. The second logout finds no
        // session and posts 14, expected as 22.
        assertEquals(List.of("20"), got);
        channel.logout("", null);
        idle();
        assertEquals(List.of("20", "22"), got);

        signedIn(true);
        channel.login("", null);
        // The Switch account button exists only while a session is set; it clears the session and
        // posts 23, which is expected as code 20, the logout code.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(List.of("20"), got);
    }

    @Test
    public void pay() {
        idle();
        // Pay posts event 7, and Close then posts 8; the test expects just one code 10, with
        // non-empty data, for the whole order.
        channel.pay("{\"amount\":\"6\",\"orderUniqueId\":\"o1\",\"accountId\":\"a1\"}", null);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("10"), got);
        assertFalse(data.get(0).isEmpty());

        // An empty amount makes parseDouble throw NumberFormatException, so amount becomes 0 and
        // pay throws IllegalArgumentException. The expected answer is code 12, with the SDK
        // message after "sdkcode:-1 msg:", arriving without idling.
        channel.pay("{\"amount\":\"\",\"orderUniqueId\":\"o2\"}", null);
        assertEquals(List.of("10", "12"), got);
        assertEquals("sdkcode:-1 msg:amount must be a number above 0", data.get(1));

        // Malformed JSON must surface as a RuntimeException from pay, not as a handler code.
        assertThrows(RuntimeException.class, () -> channel.pay("not json", null));
    }

    @Test
    public void exitContinue() {
        idle();
        channel.exitGame(null);
        // Continue posts event 16, which is expected as code 51.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("51"), got);
    }

    @Test
    public void ads() {
        // Loads and shows made before initAds must yield no codes at all.
        channel.loadAd("a", null);
        channel.showAd("a", null);
        idle();
        assertTrue("ads before initAds", got.isEmpty());

        channel.initAds("", null);
        channel.loadAd("a", null);
        channel.loadAd("b", null);
        idle();
        // initAds reports 86 with empty data. Each non-empty id then loads, and SingleAd reports
        // 80 with that id.
        assertEquals(List.of("86", "80", "80"), got);
        assertEquals(List.of("", "a", "b"), data);

        channel.showAd("a", null);
        idle();
        // One posted runnable runs onAdShow, onReward and onAdClose, giving 82, 84 and 85. The
        // reload that follows the close brings 80 again, so entries 3 to 6 are all for ad a.
        assertEquals(List.of("82", "84", "85", "80"), got.subList(3, 7));
        assertEquals(List.of("a", "a", "a", "a"), data.subList(3, 7));

        // An empty id makes loadRewardAd call onAdError, giving 81. The ad then never loaded, so
        // showAd reports 83 at once.
        channel.loadAd("", null);
        idle();
        channel.showAd("", null);
        assertEquals(List.of("81", "83"), got.subList(7, 9));
    }

    @Test
    public void badRoleDataIsLogged() {
        // Passes only if no exception escapes LoginSendData.
        channel.LoginSendData("not json");
    }

    @Test
    public void destroyedChannelHearsNothing() {
        idle();
        // Continue still posts event 16, yet after onDestroy nothing may reach the handler.
        channel.onDestroy();
        channel.exitGame(null);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(got.isEmpty());
    }
}
