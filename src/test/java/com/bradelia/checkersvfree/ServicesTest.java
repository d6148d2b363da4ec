/*
 * Checks sign-in, leaderboards, purchases, prices, ads and consent by asking for dialogs on the GL
 * thread through engineAsks and setting up SignInStandIn, BillingStandIn and AdsStandIn through
 * the activity's fields. Results are read from the static sign-in flag, the music mask, the shown
 * dialog text and the engine's printed commands.
 */
package com.bradelia.checkersvfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Sign-in and leaderboards, purchases, ads and consent, through the stand-ins. */
public class ServicesTest extends AppTestCase {

	@Test
	public void signInAndOutReachTheEngine() {
		start();
		// fromJNIGetInteger(0) mirrors the sign-in state as 0 or 1.
		assertEquals(0, iRenderer.fromJNIGetInteger(0));
		// Dialog 0 toggles sign-in.
		engineAsks(0, 0);
		assertTrue(AppRenderer.iGooglePlayServicesConnected);
		assertEquals(1, iRenderer.fromJNIGetInteger(0));
		engineGot("JNISetStringParam 1 Local player");
		engineAsks(0, 0);
		assertEquals(0, iRenderer.fromJNIGetInteger(0));
		// An unhandled integer id gives -1.
		assertEquals(-1, iRenderer.fromJNIGetInteger(5));
	}

	@Test
	public void appStartedSignsInWhenAllowed() throws Exception {
		// Saved i0=1 allows sign-in at app start.
		savedValues("i0=1\n");
		start();
		assertTrue(AppRenderer.iGooglePlayServicesConnected);
	}

	@Test
	public void leaderboardKeepsScoresWhenSignedIn() {
		start();
		// Dialog 9 with score 700 while signed out drops the score, so it never appears in the
		// later list.
		engineAsks(9, 700);
		// signed out: the score is dropped and the display asks to sign in
		engineAsks(10, 0);
		assertTrue(AppRenderer.iGooglePlayServicesConnected);
		engineAsks(10, 0);
		assertEquals("No scores available", shownText());
		engineAsks(9, 1234);
		engineAsks(9, 99);
		engineAsks(10, 0);
		assertEquals("1. Local player  1234\n2. Local player  99", shownText());
	}

	@Test
	public void onlyPaidPurchasesReachTheEngine() {
		start();
		// Dialog 3 buys the item given as context and dialog 7 buys remove-ads; unpaid, neither
		// command 13 nor command 1 may arrive.
		engineAsks(3, AppGLSurfaceView.EJniStringIAP_500Ticketz);
		engineAsks(7, 0);
		engineMissed("JNIHandleCommand 13");
		engineMissed("JNIHandleCommand 1");
		iActivity.iBilling.setPaid(AppGLSurfaceView.EJniStringIAP_500Ticketz);
		iActivity.iBilling.setPaid(AppGLSurfaceView.EJniStringIAP_RemoveAds);
		engineAsks(3, AppGLSurfaceView.EJniStringIAP_500Ticketz);
		engineAsks(7, 0);
		engineGot("JNIHandleCommand 13");
		engineGot("JNIHandleCommand 1");
	}

	@Test
	public void pricesReachTheEngineOnlyWhenGiven() {
		start();
		// Dialog 2 asks for prices.
		engineAsks(2, 0);
		engineMissed("JNISetStringParam 14 1.99");
		iActivity.iBilling.setPrice(AppGLSurfaceView.EJniStringIAP_1000Ticketz, "1.99");
		engineAsks(2, 0);
		engineGot("JNISetStringParam 14 1.99");
	}

	@Test
	public void missingAdIsReportedUnavailable() {
		start();
		// Dialog 6 shows ad type 3, which was never loaded.
		engineAsks(6, 3);
		engineGot("JNISetIntegerParam 2 3 0");
	}

	@Test
	public void rewardVideoPausesMusicAndClaimsReward() throws Exception {
		start();
		// Loads type 3 as a reward video.
		iActivity.iAds.load(3, true);
		engineAsks(6, 3);
		assertEquals(AppRenderer.ESoundFlagDisableVideoAd, musicMask() & AppRenderer.ESoundFlagDisableVideoAd);
		// Closing rewarded clears the video-ad bit and claims with command 8.
		iActivity.iAds.close(true);
		assertEquals(0, musicMask() & AppRenderer.ESoundFlagDisableVideoAd);
		engineGot("JNIHandleCommand 8");
		// closed early: cancelled, no second claim
		iActivity.iAds.load(3, true);
		engineAsks(6, 3);
		// Closing unrewarded cancels with command 9, and the earlier claim is not repeated.
		iActivity.iAds.close(false);
		engineGot("JNIHandleCommand 9");
		assertEquals(1, count("JNIHandleCommand 8"));
	}

	@Test
	public void rewardWhilePausedIsClaimedOnResume() {
		start();
		iActivity.iAds.load(1, true);
		engineAsks(6, 1);
		// Pausing before the close makes the reward be held in iClaimRewardRequired instead of
		// sent.
		iController.pause();
		iActivity.iAds.close(true);
		assertEquals(1, iRenderer.iClaimRewardRequired);
		engineMissed("JNIHandleCommand 8");
		iController.resume();
		engineGot("JNIHandleCommand 8");
	}

	@Test
	public void interstitialClosedSendsNoCommand() {
		start();
		iActivity.iAds.load(2, false);
		engineAsks(6, 2);
		iActivity.iAds.close(false);
		engineMissed("JNIHandleCommand 8");
		engineMissed("JNIHandleCommand 9");
		// Showing the ad uses up its loaded state.
		assertFalse(iActivity.iAds.isLoaded(2));
	}

	@Test
	public void consentAnswerSetsThePrivacyFlag() {
		ActivityController<AppActivity> aController = Robolectric.buildActivity(AppActivity.class);
		// Privacy is marked required before setup, so onCreate's consent request returns true.
		aController.get().iAds.setPrivacyRequired(true);
		start(aController);
		// 1 | 4 for privacy | 8
		assertTrue(engine().contains("GameLobby.bin flags=13\n"));
	}
}
