/*
 * Drives the ad adapter that AdManager loads, inside the app that RunningApp starts. One test
 * plays both videos on the adapter made at start. One rebuilds the adapter from an empty config
 * and checks that missing ads answer at once. One places and removes a banner, then passes a user
 * id on to the SDK.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.velvabex.sdkmanager.ad.AdManager;
import com.velvabex.sdkmanager.ad.AdModels;
import com.velvabex.sdkmanager.ad.base.BaseAdAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GroMoreAdapterTest extends RunningApp {
    private final List<String> heard = new ArrayList<>();

    /**
     * Replaces the app's adapter by setting the config and running AdManager.init again, then
     * idles the main looper so work posted during init finishes before use.
     */
    private BaseAdAdapter adapterFor(AdModels.AdConfig config) {
        AdManager.setConfig(config);
        AdManager.init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return AdManager.getAdapter();
    }

    @Test
    public void videosPlayAfterConfigLoad() {
        BaseAdAdapter adapter = AdManager.getAdapter();
        assertTrue(adapter.isRewardVideoAdReady() && adapter.isFullscreenVideoAdReady());
        adapter.showRewardVideoAd((shown, rewarded, amount) -> heard.add(shown + " " + rewarded + " " + amount));
        adapter.showFullscreenVideoAd(() -> heard.add("fullscreen closed"));
        // Idling runs what the shows posted, so both listeners have been told by the assert; "true
        // true 1" means a reward amount of 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("true true 1", "fullscreen closed"), heard);
        // Nothing at index 1 means neither video left a view on the content root.
        assertNull(contentView(1));
    }

    @Test
    public void missingAdsAnswerAtOnce() {
        BaseAdAdapter adapter = adapterFor(new AdModels.AdConfig());
        adapter.showSplashAd(activity, () -> heard.add("splash closed"));
        adapter.showRewardVideoAd((shown, rewarded, amount) -> heard.add(shown + " " + rewarded + " " + amount));
        // No idle comes before the assert, so both listeners must be called inside the show calls
        // themselves.
        assertEquals(List.of("splash closed", "false false 0"), heard);
    }

    @Test
    public void bannerAndUserIdReachActivityAndSdk() {
        AdModels.AdConfig config = new AdModels.AdConfig();
        config.bannerAdId = "banner";
        BaseAdAdapter adapter = adapterFor(config);
        adapter.showBannerAd(activity, 300, 100, 20, Gravity.CENTER_HORIZONTAL);
        // Index 1 is the banner, because index 0 holds the engine view that MainActivityTest
        // checks.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView(1).getLayoutParams();
        assertEquals(List.of(300, 100, 20), List.of(params.width, params.height, params.topMargin));
        adapter.hideBannerAd();
        assertNull(contentView(1));

        adapter.setUserId("user-1");
        assertEquals("user-1", GMMediationAdSdk.getUserInfoForSegment().getUserId());
    }
}
