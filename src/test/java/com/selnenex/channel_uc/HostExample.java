/*
 * Walks one channel through a host's full sequence in order: init, onCreate, login, role data,
 * pay, ads, logout and exit, printing every code the handler receives. Both SDKs post their
 * answers to the main looper, so idle() runs those posted answers after a call. press() idles
 * first so the dialog exists, clicks the button, then idles again to deliver the event that the
 * click posts.
 */
package com.selnenex.channel_uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The host's part, as a game loads the channel through the hub: run by `mvn -q test-compile exec:exec`. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        // Sends Robolectric's Log output, such as SingleAd's onAdError line, to stdout alongside
        // the printed codes.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UcChannel channel = new UcChannel();
        channel.init(activity, (code, data) -> System.out.println("host got code " + code + ": " + data));
        channel.onCreate(null, null);
        // Runs the posted runnable that sets UCGameSdk's initialised flag; without it, login's
        // check throws AliNotInitException.
        idle();

        channel.login("", null);
        press(AlertDialog.BUTTON_POSITIVE);
        channel.LoginSendData("{\"roleId\":\"1001\",\"roleName\":\"hero\",\"roleLevel\":12,\"zoneId\":\"1\"}");

        channel.pay("{\"amount\":\"6.00\",\"orderUniqueId\":\"game-order-1\",\"accountId\":\"acc-1\","
                + "\"callbackInfo\":\"gem60\",\"notifyUrl\":\"\",\"sign\":\"0123456789abcdef\"}", null);
        idle();
        // The pay dialog has only a Close button, which is the negative one; clicking it posts
        // event 8.
        press(AlertDialog.BUTTON_NEGATIVE);

        // initAds must come before loadAd; UcChannelTest.ads shows that loads made before it
        // produce no codes.
        channel.initAds("", null);
        channel.loadAd("reward-a", null);
        channel.loadAd("reward-b", null);
        idle();
        channel.showAd("reward-a", null);
        idle();

        channel.logout("", null);
        idle();
        channel.exitGame(null);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    static void press(int button) {
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
