/*
 * Connects the UC game SDK to the hub's channel abstraction. CreatePlatformSDK registers an event
 * receiver and initialises the SDK. login, logout, exitGame and pay start SDK calls whose outcomes
 * arrive later as subscribed event methods, and each of these forwards a numeric code and payload
 * to _listener.receiveProcess. Synchronous SDK exceptions are either reported with a code or
 * rethrown. Ad calls are delegated to a Platform_UC_Ad created in initAds, and _loginSDKSuccess
 * tracks login state across the event handlers.
 */
package com.selnenex.channel_uc;

import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.selnenex.sdkhubv2.channel.AbstrackSelnenexChannel;
import com.selnenex.sdkhubv2.core.ProductItem;
import com.selnenex.sdkhubv2.core.RoleInfo;
import com.selnenex.sdkhubv2.interfaces.IAsyncFunctionRegister;
import com.selnenex.sdkhubv2.interfaces.IFunctionHandler;
import com.selnenex.sdkhubv2.interfaces.ISyncResultFetcherRegister;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Class: UcChannel
 * @Desc: UC渠道
 */
public class UcChannel extends AbstrackSelnenexChannel {

    private final String TAG = this.getClass().getSimpleName();


    /**
     * Kept as a field after initSdk. It carries the game id, portrait orientation and the
     * permission flag.
     */
    private SDKParams _sdkParams;//SDK内置参数

    // 游戏角色信息
    private RoleInfo _roleInfo;

    /**
     * Replaced on every pay call with the parsed request data.
     */
    private ProductItem productItem;//接收商品信息

    /**
     * Set true only by the login success event. Init, login failure, logout, exit and an account
     * switch set it false.
     */
    private boolean _loginSDKSuccess;

    private Platform_UC_Ad uc_ad;

    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
        /** 初始化成功 */
        @Subscribe(event = 1)
        private void onInitSucc() {
            _loginSDKSuccess = false;
            Log.d(TAG, "初始化成功");
        }
        /** 初始化失败 */
        @Subscribe(event = 2)
        private void onInitFailed() {
            Log.d(TAG, "初始化失败");
        }

        /** 登录成功 */

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            Log.d(TAG, "登录成功");
            _loginSDKSuccess = true;
            // Example: sid "abc" yields {"token":"abc","verification":"{\"sid\":\"abc\"}"}, with
            // verification being a JSON string nested inside the outer object.
            JSONObject loginObj = new JSONObject();
            JSONObject dataObj = new JSONObject();
            try {
                loginObj.put("token", sid);
                dataObj.put("sid", sid);
                loginObj.put("verification", dataObj.toString());

            } catch (JSONException e) {
                // If a put fails, whatever was already built is still sent with code 1.
                Log.i("unity", "onLogin Exception:" + e.getMessage());
            }
            _listener.receiveProcess(1, loginObj.toString());

        }
        /** 登录失败 */

        @Subscribe(event = 5)
        private void onLoginFailed(String data) {

            Log.d(TAG, "登录失败" + data);
            _loginSDKSuccess = false;
            // The SDK's failure payload is forwarded unchanged with code 3.
            _listener.receiveProcess(3, data);
        }
        /** 订单创建成功 */
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            Log.d(TAG, "订单创建成功" + orderInfo.getOrderId());
        }

        /** 支付界面退出 */
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            Log.d(TAG, "支付界面退出" + orderInfo.getOrderId());
            String.format("sdkcode:%d msg:%s", -1, "支付界面退出");
            // Reports code 10 with the order id as its only data.
            _listener.receiveProcess(10, orderInfo.getOrderId());
        }

        /** 注销成功 */
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            Log.d(TAG, "注销成功");
            _loginSDKSuccess = false;
            // Code 20 with empty data. An account switch request sends this same code.
            _listener.receiveProcess(20, "");
        }
        /** 注销失败 */
        @Subscribe(event = 14)
        private void onLogoutFailed() {
            Log.d(TAG, "注销失败");
            // Code 22 is also what logout sends when the SDK call throws.
            _listener.receiveProcess(22, "");
        }

        /** 退出成功 */
        @Subscribe(event = 15)
        private void onExitSucc() {
            Log.d(TAG, "退出成功");
            _loginSDKSuccess = false;
            _listener.receiveProcess(50, "");
            // The listener is notified first, because System.exit then ends the process.
            System.exit(0);
        }
        /** 取消退出 */
        @Subscribe(event = 16)
        private void onExitCanceled() {
            Log.d(TAG, "取消退出，选择继续游戏");
            _listener.receiveProcess(51, "");
        }
        /** 切换账号的请求 */
        @Subscribe(event = 23)
        private void onAccountSwitchRequest(String data) {
            Log.d(TAG, "onAccountSwitchRequest: ON_ACCOUNT_SWITCH_REQUEST");
            _loginSDKSuccess = false;
            // Handled exactly like a logout success, so the game sees one code for both cases.
            _listener.receiveProcess(20, "");
        }
    };

    @Override
    public void onCreate(IAsyncFunctionRegister asyncRegister, ISyncResultFetcherRegister fetcherRegister) {
        super.onCreate(asyncRegister, fetcherRegister);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver instance that CreatePlatformSDK registered.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }

    @Override
    protected void CreatePlatformSDK() {
        // Registered before initSdk so the init success and failure events have a receiver.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
        ParamInfo paramInfo = new ParamInfo();
        // BuildConfig.GameId holds the same UC game id as AppConfig.GameId.
        paramInfo.setGameId(Integer.parseInt(BuildConfig.GameId));
        paramInfo.setOrientation(UCOrientation.PORTRAIT);


        _sdkParams = new SDKParams();
        _sdkParams.put("gameParams", paramInfo);
        // Passes false for the game_had_request_permission parameter.
        _sdkParams.put("game_had_request_permission", false);
        try {
            UCGameSdk.defaultSdk().initSdk(activity, _sdkParams);
        } catch (AliLackActivityException e) {
            // Only the stack trace is printed here, so the listener receives no code for this
            // failure.
            e.printStackTrace();
        }
    }

    /**
     * 退出游戏
     */
    @Override
    public void exitGame(IFunctionHandler handler) {
        super.exitGame(handler);
        try {
            // The outcome arrives as event 15 or 16. SDK exceptions are rethrown unchecked rather
            // than reported.
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (AliNotInitException e) {
            throw new RuntimeException(e);
        } catch (AliLackActivityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 手动登录
     */
    @Override
    public void login(String data, IFunctionHandler handler) {
        super.login(data, handler);
        try {
            Log.d(TAG, "#uc onLogin");
            // Success and failure arrive as events 4 and 5. If the call itself throws, code 3
            // carries the exception.
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliNotInitException | AliLackActivityException e) {
            e.printStackTrace();
            Log.e(TAG, "#uc onLoginfalse" + e);
            _listener.receiveProcess(3, e.toString());
        }
    }

    /**
     * 注销
     */
    @Override
    public void logout(String data, IFunctionHandler handler) {
        super.logout(data, handler);
        try {
            // The result arrives as event 13 or 14.
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (AliNotInitException | AliLackActivityException e) {
            e.printStackTrace();
            // A synchronous failure is reported with the same code, 22, as the logout-failed
            // event.
            _listener.receiveProcess(22, "");
        }
    }

    @Override
    public void LoginSendData(String data) {
        super.LoginSendData(data);
        // Created once and reused, with each call re-initialising it from the new data.
        if (_roleInfo == null) _roleInfo = new RoleInfo();
        _roleInfo.Init(data);
    }

    @Override
    public void pay(String data, IFunctionHandler handler) {
        super.pay(data, handler);
        try {
            // Malformed order data throws unchecked here, before any SDK call or listener report.
            productItem = new ProductItem(data);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        SDKParams payParams = new SDKParams();
        payParams.put("callbackInfo", productItem.get_callbackInfo());//自定义信息　
        payParams.put("notifyUrl", productItem.get_notifyUrl());//支付结果通知地址
        payParams.put("amount", productItem.get_amount());//支付金额
        payParams.put("cpOrderId", productItem.get_orderUniqueId());//订单ID
        payParams.put("accountId", productItem.get_accountId());//账号ID
        // The sign comes precomputed in the order data. Only the signature type is fixed here.
        payParams.put("signType", "md5");//签名方式
        payParams.put("sign", productItem.get_sign());
        try {
            Log.d(TAG, "#uc pay start:" + payParams.toString());
            UCGameSdk.defaultSdk().pay(activity, payParams);
        } catch (IllegalArgumentException | AliNotInitException | AliLackActivityException e) {
            Log.d(TAG, "#uc pay exception:" + e.getMessage());
            // Example: message "bad amount" becomes "sdkcode:-1 msg:bad amount", sent with code
            // 12.
            String errMsg = String.format("sdkcode:%d msg:%s", -1, e.getMessage());
            _listener.receiveProcess(12, errMsg);
        }
    }

    @Override
    public void OnPayOrderFinish(String orderId) {

    }

    @Override
    public void restart() {

    }

    @Override
    public void initAds(String appId, IFunctionHandler handler) {
        super.initAds(appId, handler);
        Log.d(TAG, "###InitAdSDK");
        // Each call creates a new manager, which starts SDK initialisation again and discards the
        // previous ad map and queue.
        uc_ad = new Platform_UC_Ad(activity, this);
    }

    @Override
    public void loadAd(String adId, IFunctionHandler handler) {
        super.loadAd(adId, handler);
        Log.d(TAG, "###AdsRequestLoad :" + adId);
        // Until initAds has run, uc_ad is null, so load requests are silently ignored.
        if (null != uc_ad) {
            uc_ad.InitAds(adId);
        }
    }

    @Override
    public void showAd(String adId, IFunctionHandler handler) {
        super.showAd(adId, handler);
        Log.d(TAG, "###AdsShow :" + adId);
        // Shows only ids that loadAd has registered. Unknown ids are ignored by AdsShow.
        if (null != uc_ad) {
            uc_ad.AdsShow(adId);
        }
    }

    @Override
    public boolean isReady() {
        // Always reports not ready, whatever the login or SDK state.
        return false;
    }

    @Override
    public String getName() {
        return "uc";
    }


    @Override
    public void ProcessListener(int msg, String data) {
        // Platform_UC_Ad reports its ad SDK codes through here to the same listener.
        _listener.receiveProcess(msg, data);
    }

    @Override
    public int getPayType() {
        return 0;
    }

    @Override
    public int getChannelId() {
        // Fixed channel id returned to the hub.
        return 1506;
    }

    @Override
    public void openMarket(String url) {

    }

    @Override
    public void reportGameEvent(String eventName, String msg) {

    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }
}
