// Stand-in for the NGA ad SDK: loads reward ads by id and shows them, answering on the main looper.
package cn.sirius.nga.ad;

import cn.sirius.nga.NGAdSdk;

public class NGAdBase {
    public interface RewardAdListener {
        void onAdLoaded();

        void onAdError(int code, String msg);

        void onAdShow();

        void onReward();

        void onAdClose();
    }

    public void loadRewardAd(String adId, RewardAdListener listener) {
        NGAdSdk.post(() -> {
            if (adId == null || adId.isEmpty()) listener.onAdError(3, "empty ad id");
            else listener.onAdLoaded();
        });
    }

    public void showRewardAd(String adId, RewardAdListener listener) {
        NGAdSdk.post(() -> {
            listener.onAdShow();
            listener.onReward();
            listener.onAdClose();
        });
    }
}
