/*
 * Robolectric tests of how PgCommonAd fills in a library ad activity's fields from an argAdInfo.
 * start creates a MainActivity first, so getMainInfo already holds the main screen's info.
 * configure runs setAdInfo and returns the library activity the info carries, and info builds one
 * with a fresh library activity. The tests cover release and debug IDs, the test device ID, the
 * order in which banner sizes are chosen, and that child screens copy the main screen's debug
 * setting without replacing the main info.
 */
package jp.co.ralsafen.nsdev.hiraganakatakanatestfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

/** The ad ids and sizes that PgCommonAd hands the ad library, by its rules. */
@RunWith(RobolectricTestRunner.class)
public class PgCommonAdTest {
	private MainActivity main;

	@Before
	public void start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private NSDEV_adViewStdActivity configure(PgCommonAd.argAdInfo info) {
		new PgCommonAd().setAdInfo(info);
		return info.nsdevAdViewStdActivity;
	}

	private PgCommonAd.argAdInfo info(boolean bMain) {
		PgCommonAd.argAdInfo info = new PgCommonAd.argAdInfo(main, main, new NSDEV_adViewStdActivity(), PgCommonAd.getMainInfo());
		info.bMain = bMain;
		info.iLinearLayoutID = R.id.lladView1;
		return info;
	}

	@Test
	public void screensGetReleaseIdsAndTheirSizes() {
		// The main screen uses release IDs, a banner and no interstitial ID; the test screen adds
		// an interstitial ID and its own banner container.
		assertEquals(R.string.admob, main.iAdadmobID);
		assertEquals(R.string.admob_id, main.iAdBannerAdID);
		assertSame(AdSize.BANNER, main.adBannerAdSize);
		assertEquals(0, main.iAdInterstitialAdID);
		assertTrue(main.bMainActivity);

		GraphActivity graph = new Play().startLevel(1);
		assertSame(AdSize.BANNER, graph.adBannerAdSize);
		assertEquals(R.string.admob_id_is, graph.iAdInterstitialAdID);
		assertEquals(R.id.lladViewGraph1, graph.iAdBannerAdLinearLayoutID);
		assertFalse(graph.bMainActivity);

		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertSame(AdSize.MEDIUM_RECTANGLE, help.adBannerAdSize);
		// Help gets a medium rectangle and the same reward settings that the ad-hiding screen is
		// given: a 1000 ms timer and style 1.
		assertEquals(1000, help.getVideorewadInfo().timer_millisec);
		assertEquals(1, help.getVideorewadInfo().iAdHiddenStyleNo);
	}

	@Test
	public void debugUsesDebugIdsUnlessReleaseIdsAreAskedForWithATestDevice() {
		PgCommonAd.argAdInfo info = info(false);
		info.bDEBUG = true;
		info.iBannerAdId = R.string.copyright;
		NSDEV_adViewStdActivity ad = configure(info);
		// With debug on, the debug IDs replace every ID, including the banner ID set just before.
		assertTrue(ad.bAdDebug);
		assertEquals(R.string.admob_debug, ad.iAdadmobID);
		assertEquals(R.string.admob_id_debug, ad.iAdBannerAdID);
		assertEquals(R.string.admob_id_is_debug, ad.iAdInterstitialAdID);

		info = info(false);
		info.bDEBUG = true;
		// With bDEBUG_releaseId and a test device, the release IDs and the given banner ID are
		// kept, and the device ID is passed on.
		info.bDEBUG_releaseId = true;
		info.sTestDeviceId = "device-1";
		info.iBannerAdId = R.string.copyright;
		ad = configure(info);
		assertEquals(R.string.admob, ad.iAdadmobID);
		assertEquals(R.string.copyright, ad.iAdBannerAdID);
		assertEquals("device-1", ad.sTestDeviceAd);

		info = info(false);
		info.bDEBUG = true;
		info.bDEBUG_releaseId = true;
		// An empty device ID is passed on as null rather than as an empty string.
		info.sTestDeviceId = "";
		assertNull(configure(info).sTestDeviceAd);
	}

	@Test
	public void sizeFollowsExplicitSizeThenRectangleThenRatio() {
		PgCommonAd.argAdInfo info = info(true);
		info.bSetAdSize = true;
		info.adSize = AdSize.MEDIUM_RECTANGLE;
		assertSame(AdSize.MEDIUM_RECTANGLE, configure(info).adBannerAdSize);

		info = info(true);
		// When bHorizontalRatio is set, it chooses a banner even though a medium rectangle was
		// given explicitly.
		info.bHorizontalRatio = true;
		info.adSize = AdSize.MEDIUM_RECTANGLE;
		info.bSetAdSize = true;
		assertSame("the ratio wins over the given size", AdSize.BANNER, configure(info).adBannerAdSize);

		info = info(true);
		// bLandscape_BANNER chooses by orientation: a rectangle in portrait, a banner in
		// landscape.
		info.bLandscape_BANNER = true;
		assertSame("portrait: a rectangle", AdSize.MEDIUM_RECTANGLE, configure(info).adBannerAdSize);

		// Switches the Robolectric configuration to landscape for the rest of this test.
		RuntimeEnvironment.setQualifiers("+land");
		info = info(true);
		info.bLandscape_BANNER = true;
		assertSame("landscape: a banner", AdSize.BANNER, configure(info).adBannerAdSize);
	}

	@Test
	public void childScreensTakeTheMainScreensDebugSettings() {
		PgCommonAd.argAdInfo mainInfo = info(true);
		mainInfo.bDEBUG = true;
		new PgCommonAd().setAdInfo(mainInfo);
		assertSame(mainInfo, PgCommonAd.getMainInfo());

		PgCommonAd.argAdInfo child = info(false);
		// The child's bDEBUG is already true at construction, copied from the main info that was
		// just registered.
		assertTrue(child.bDEBUG);
		configure(child);
		assertSame("a child screen does not replace the main info", mainInfo, PgCommonAd.getMainInfo());
	}
}
