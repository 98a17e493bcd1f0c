package app.config;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void absentKeysGiveDefaultsAndPresentKeysWin() throws Exception {
        AdConfig empty = new AdConfig(null);
        assertEquals(0, empty.getRequestBeforeInterstitialAd());
        assertEquals("ca-app-pub-3940256099942544/6300978111", empty.getBottomBannerAdUnitId());

        AdConfig given = new AdConfig(new JSONObject("{\"request_before_interstitial_ad\":3,\"request_bottom_banner_ad\":2,\"ad_unit_id_bottom_banner\":\"unit-7\"}"));
        assertEquals(3, given.getRequestBeforeInterstitialAd());
        assertEquals(2, given.getRequestBottomBannerAd());
        assertEquals(0, given.getRequestAfterInterstitialAd());
        assertEquals("unit-7", given.getBottomBannerAdUnitId());
    }
}
