/*
 * Base for a channel. The host calls init with its Activity and result handler, which are kept in
 * protected fields for subclasses, and then calls onCreate, which builds the channel SDK through
 * CreatePlatformSDK. The job methods (login, pay, ads and the rest) do nothing here, so a subclass
 * must override each one it supports. The abstract queries must always be supplied.
 */
package com.selnenex.sdkhubv2.channel;

import android.app.Activity;

import com.selnenex.sdkhubv2.interfaces.IAsyncFunctionRegister;
import com.selnenex.sdkhubv2.interfaces.IFunctionHandler;
import com.selnenex.sdkhubv2.interfaces.ISyncResultFetcherRegister;

/**
 * @Class: AbstrackSelnenexChannel
 * @Desc: 渠道基类，宿主以init传入Activity和结果回调，再调用onCreate
 */
public abstract class AbstrackSelnenexChannel {

    protected Activity activity;

    /**
     * Null until init runs; subclasses report their results to the host through this handler.
     */
    protected IFunctionHandler _listener;

    public void init(Activity activity, IFunctionHandler listener) {
        this.activity = activity;
        _listener = listener;
    }

    /**
     * Both registers are ignored here. A subclass that overrides onCreate without calling super
     * must call CreatePlatformSDK itself, or its SDK is never built.
     */
    public void onCreate(IAsyncFunctionRegister asyncRegister, ISyncResultFetcherRegister fetcherRegister) {
        CreatePlatformSDK();
    }

    public void onDestroy() {
    }

    /** 创建渠道SDK */
    protected abstract void CreatePlatformSDK();

    /**
     * A job that is not overridden returns without calling the handler, so the host gets no answer
     * for it.
     */
    public void exitGame(IFunctionHandler handler) {
    }

    public void login(String data, IFunctionHandler handler) {
    }

    public void logout(String data, IFunctionHandler handler) {
    }

    public void LoginSendData(String data) {
    }

    public void pay(String data, IFunctionHandler handler) {
    }

    public void initAds(String appId, IFunctionHandler handler) {
    }

    public void loadAd(String adId, IFunctionHandler handler) {
    }

    public void showAd(String adId, IFunctionHandler handler) {
    }

    public abstract void OnPayOrderFinish(String orderId);

    public abstract void restart();

    public abstract boolean isReady();

    public abstract String getName();

    public abstract void ProcessListener(int msg, String data);

    public abstract int getPayType();

    public abstract int getChannelId();

    public abstract void openMarket(String url);

    public abstract void reportGameEvent(String eventName, String msg);

    public abstract String getVersion();
}
