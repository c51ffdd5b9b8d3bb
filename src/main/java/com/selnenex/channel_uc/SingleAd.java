/*
 * Wraps one reward ad id for NGAdBase and reports each step to the ad manager through
 * ProcessListener as a code plus the id: 80 loaded, 81 load error, 82 shown, 83 show asked while
 * not loaded, 84 reward, 85 closed. Init only stores its arguments, and AdsRequestLoad must run
 * before showAd can succeed, because _loaded turns true only in onAdLoaded. Both load outcomes
 * also call OnAdLoad, so the manager hears back after every load attempt, whatever the result.
 */
package com.selnenex.channel_uc;

import android.app.Activity;
import android.util.Log;

import cn.sirius.nga.ad.NGAdBase;

/**
 * @Class: SingleAd
 * @Desc: 单个奖励广告，按广告ID加载并展示，结果以广告ID回报
 */
public class SingleAd implements NGAdBase.RewardAdListener {

    private String TAG = SingleAd.class.getSimpleName();
    private String _adId;
    private Platform_UC_Ad _adManager;
    private NGAdBase _adLoader;
    private boolean _loaded;

    /**
     * SDK就绪前请求的广告没有加载器，加载时取广告管理类当时持有的
     */
    public void Init(Activity activity, String adId, Platform_UC_Ad adManager, NGAdBase adLoader) {
        _adId = adId;
        _adManager = adManager;
        _adLoader = adLoader;
    }

    public void AdsRequestLoad() {
        if (_adLoader == null) _adLoader = _adManager.adBaseLoader;
        _adLoader.loadRewardAd(_adId, this);
    }

    public void showAd() {
        if (!_loaded) {
            _adManager.ProcessListener(83, _adId);
            return;
        }
        // The flag is cleared before showing, so a second showAd before the next onAdLoaded
        // reports 83 instead of showing the same load twice.
        _loaded = false;
        _adLoader.showRewardAd(_adId, this);
    }

    @Override
    public void onAdLoaded() {
        _loaded = true;
        _adManager.ProcessListener(80, _adId);
        _adManager.OnAdLoad(_adId);
    }

    @Override
    public void onAdError(int code, String msg) {
        Log.i(TAG, "onAdError: code = " + code + " msg = " + msg);
        _adManager.ProcessListener(81, _adId);
        _adManager.OnAdLoad(_adId);
    }

    @Override
    public void onAdShow() {
        _adManager.ProcessListener(82, _adId);
    }

    @Override
    public void onReward() {
        _adManager.ProcessListener(84, _adId);
    }

    @Override
    public void onAdClose() {
        _adManager.ProcessListener(85, _adId);
        // 重新加载广告
        _adManager.AdsRequestLoad(_adId);
    }
}
