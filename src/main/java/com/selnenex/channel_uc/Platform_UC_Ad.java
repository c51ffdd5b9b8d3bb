/*
 * Manages reward ads through the NG ad SDK for the UC channel. The constructor starts SDK init,
 * and only after init succeeds does it call start; a successful start builds the native ad loader,
 * reports code 86 to the channel and moves ad ids requested too early into the load queue. Loads
 * run one at a time: isLoadingAd blocks new loads, queued ids wait in adLoadQueue, and OnAdLoad
 * clears the flag and starts the next one. rewardAdMap maps each requested id to its SingleAd, and
 * init or start failures report code 87 through UcChannel.ProcessListener.
 */
package com.selnenex.channel_uc;

import android.app.Activity;
import android.util.Log;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.config.NGAdConfig;
import cn.sirius.nga.config.NGCustomController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * @Class: Platform_UC_Ad
 * @Desc: UC广告管理类
 */
public class Platform_UC_Ad {

    private String TAG = Platform_UC_Ad.class.getSimpleName();
    private Activity _activity;
    /**
     * 所有的奖励广告，
     */
    private HashMap<String, SingleAd> rewardAdMap;
    private UcChannel _uc;
    private boolean _initSuccess;
    private boolean _created;
    /**
     * Holds ad ids requested before the SDK finished starting. RequestCacheLoad drains it into
     * adLoadQueue once start succeeds.
     */
    private ArrayList<String> _cacheRequest;
    /**
     * FIFO of ids waiting to load, and poll takes from the head. An id can appear more than once.
     */
    private LinkedList<String> adLoadQueue;
    /**
     * True from the moment a SingleAd load is requested until OnAdLoad runs, which keeps at most
     * one load in flight.
     */
    private boolean isLoadingAd;
    /**
     * Stays null until the SDK start callback succeeds.
     */
    NGAdBase adBaseLoader;

    public Platform_UC_Ad(Activity mActivity, UcChannel uc) {
        _activity = mActivity;
        _uc = uc;
        rewardAdMap = new HashMap<String, SingleAd>();
        _cacheRequest = new ArrayList<String>();
        adLoadQueue = new LinkedList<String>();
        // Building this object starts SDK initialisation at once, so the channel creates it only
        // in initAds.
        OnCreate();
    }

    /**
     * 初始化广告
     */
    public void OnCreate() {
        Log.d(TAG, "OnCreate");
        NGAdConfig ngAdConfig = new NGAdConfig.Builder()
                .setAppId(AppConfig.AdAppId)
                .setCustomController(getNGCustomController()).build();
        // 广告引擎初始化
        NGAdSdk.init(_activity, ngAdConfig, new NGAdSdk.Callback() {
            @Override
            public void success() {
                // Start runs only inside the init success callback, so the two steps always happen
                // in this order.
                NGAdSdk.start(new NGAdSdk.Callback() {
                    @Override
                    public void success() {
                        Log.i(TAG, "success: " + NGAdSdk.isSdkReady());
                        _initSuccess = true;
                        adBaseLoader = NGAdSdk.getAdManager().createAdNative(_activity);
                        ProcessListener(86, "");
                        // _initSuccess is set before the flush, so InitAds calls from this point
                        // queue directly instead of caching.
                        RequestCacheLoad();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // A start failure reports code 87 with the SDK code and message, as an
                        // init failure at the outer level does.
                        ProcessListener(87, "fail: code = " + code + " msg = " + msg);
                        Log.i(TAG, "fail: code = " + code + " msg = " + msg);
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                //广告初始化失败
                ProcessListener(87, "fail: code = " + code + " msg = " + msg);
                Log.i(TAG, "fail: code = " + code + " msg = " + msg);
            }
        });
    }


    private static NGCustomController getNGCustomController() {
        // alist returns false, and every other override defers to the base controller's behaviour.
        return new NGCustomController() {
            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public boolean isCanUseLocation() {
                return super.isCanUseLocation();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return super.isCanUsePhoneState();
            }

            @Override
            public String getDevImei() {
                return super.getDevImei();
            }

            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }

    private void RequestCacheLoad() {
        // Example: ids "a" and "b" cached before init are appended in that order, the cache is
        // cleared so a later success cannot queue them twice, and the first one starts loading.
        if (_cacheRequest.size() > 0) {
            Log.d(TAG, "RequestCacheLoad: ");
            for (int i = 0; i < _cacheRequest.size(); i++) {
                adLoadQueue.add(_cacheRequest.get(i));
            }
            _cacheRequest.clear();
            //开始入队
            processNextAdLoad();
        }
    }

    /**
     * The first call for an id creates and registers its SingleAd. Before init, each call parks the
     * id. A repeat call queues another load, so an id can sit in the queue more than once.
     */
    public void InitAds(String adId) {
        Log.d(TAG, adId + " " + adId);
        if (!rewardAdMap.containsKey(adId)) {
            SingleAd ad = new SingleAd();
            rewardAdMap.put(adId, ad);
            Log.d("InitAds", "request: " + adId);
            ad.Init(_activity, adId, this, adBaseLoader);
        }
        if (!_initSuccess) {
            _cacheRequest.add(adId);
        } else {
            adLoadQueue.add(adId);
            processNextAdLoad();
        }
    }


    public void AdsShow(String adId) {
        SingleAd ad = GetAd(adId);
        if (ad != null) {
            ad.showAd();
        }
    }

    /**
     * 重新加载广告
     *
     * @param adId
     */
    public void AdsRequestLoad(String adId) {
        Log.d("InitAds", "AdsRequestLoad: " + adId);
        // When idle, the id loads at once. When busy, it is appended to the queue and picked up
        // after OnAdLoad.
        if (!isLoadingAd) {
            SingleAd ad = GetAd(adId);
            if (ad != null) {
                // The flag is set before the request so that any AdsRequestLoad made during the
                // load is queued rather than started in parallel.
                isLoadingAd = true;
                ad.AdsRequestLoad();
            }
        } else {
            adLoadQueue.add(adId);
        }
    }


    private SingleAd GetAd(String adId) {
        // Returns null for ids never passed to InitAds.
        return rewardAdMap.get(adId);
    }

    public void ProcessListener(int code, String data) {
        _uc.ProcessListener(code, data);
    }

    /**
     * The adId argument is not checked, so any completion frees the single load slot and advances
     * the queue.
     */
    public void OnAdLoad(String adId) {
        isLoadingAd = false;
        processNextAdLoad();
    }

    /**
     * Does nothing while a load is in flight or the queue is empty. If the polled id has no
     * SingleAd, AdsRequestLoad returns without setting the flag, and the remaining ids wait for
     * the next call here.
     */
    private void processNextAdLoad() {
        if (!isLoadingAd) {
            if (!adLoadQueue.isEmpty()) {
                //就开始加载
                String nextAd = adLoadQueue.poll();
                AdsRequestLoad(nextAd);
            }
        }
    }

}
