/*
 * Stand-in for UC's game SDK, a sign-in and billing service that is not rebuilt here. It keeps a
 * session, asks the player through plain dialogs, never takes money (it answers unpaid) and posts
 * each event to the main looper, to the registered receivers' @Subscribe methods of that number.
 * Init, too, completes on the main looper: calls before then are refused.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();
    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private boolean initialised;
    private String session;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) throw new AliLackActivityException();
        Object game = params.get("gameParams");
        boolean valid = game instanceof ParamInfo && ((ParamInfo) game).getGameId() > 0;
        initialised = false;
        new Handler(Looper.getMainLooper()).post(() -> initialised = valid);
        send(valid ? 1 : 2, null);
    }

    public void login(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle("UC account")
                .setPositiveButton("Login", (d, w) -> {
                    session = UUID.randomUUID().toString();
                    send(4, session);
                })
                .setNegativeButton("Cancel", (d, w) -> send(5, "login cancelled"));
        if (session != null) {
            dialog.setNeutralButton("Switch account", (d, w) -> {
                session = null;
                send(23, "switch account");
            });
        }
        dialog.show();
    }

    public void logout(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        send(session != null ? 13 : 14, null);
        session = null;
    }

    public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        double amount;
        try {
            amount = Double.parseDouble(String.valueOf(params.get("amount")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) throw new IllegalArgumentException("amount must be a number above 0");
        Object cpOrderId = params.get("cpOrderId");
        if (cpOrderId == null || cpOrderId.toString().isEmpty()) {
            throw new IllegalArgumentException("cpOrderId is empty");
        }
        OrderInfo order = new OrderInfo(UUID.randomUUID().toString());
        send(7, order);
        new AlertDialog.Builder(activity).setTitle("UC pay")
                .setMessage("Order " + order.getOrderId() + ": " + amount + ". Payment is not taken here.")
                .setNegativeButton("Close", (d, w) -> send(8, order))
                .show();
    }

    public void exit(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", (d, w) -> send(15, null))
                .setNegativeButton("Continue", (d, w) -> send(16, null))
                .show();
    }

    private void check(Activity activity) throws AliNotInitException, AliLackActivityException {
        if (!initialised) throw new AliNotInitException();
        if (activity == null) throw new AliLackActivityException();
    }

    private void send(int event, Object arg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                for (Method method : receiver.getClass().getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe == null || subscribe.event() != event) continue;
                    method.setAccessible(true);
                    try {
                        method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : new Object[]{arg});
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }
}
