/*
 * Hosts the GL view that runs the game engine and serves, on the main thread, the messages the
 * renderer posts from the GL thread. onCreate works out the tablet and privacy flags and builds
 * AppGLSurfaceView with a main-looper handler. handleMessage sends each message either to the
 * store page or to showDialog, which switches on the dialog id to drive sign-in, billing, ads, the
 * lobby and data channels, and Android dialogs. Answers go back to the engine through calls on the
 * view, or through queueCommand, which runs an engine command on the GL thread. Lifecycle calls
 * pass through to the view, and iPaused lets a reward earned while paused be held until resume.
 */
package com.bradelia.checkersvfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.AdsStandIn;
import stubs.BillingStandIn;
import stubs.LobbyHub;
import stubs.SignInStandIn;

//------------------------------------------------------------------------------------
//------------------------------------------------------------------------------------
//------------------------------------------------------------------------------------
public class AppActivity extends Activity {

	/**
	 * Screens whose smallest width is at least this many dp count as tablets; flagsTellATablet
	 * sets sw600dp and expects the tablet bit in the flags.
	 */
	private static final int KTabletSmallestWidthDp=600;
	/**
	 * The one fixed channel that every lobby join, leave, publish and hereNow query here uses, so
	 * all instances meet on the same channel.
	 */
	private static final String KLobbyChannel="lobby";

	static {
		// Runtime.loadLibrary binds the engine to this class's loader, as System.loadLibrary does
		// on a device; Robolectric makes System.loadLibrary a no-op.
		Runtime.getRuntime().loadLibrary("engine");
	}

	/**
	 * Created in onCreate and null before it, so the lifecycle methods and the handler rely on
	 * onCreate having run.
	 */
	AppGLSurfaceView iView;
	/**
	 * The service objects are created with the activity and are reachable from tests in this
	 * package, which set prices, paid items, loaded ads and the privacy answer on them before the
	 * engine asks.
	 */
	final SignInStandIn iSignIn=new SignInStandIn();
	final BillingStandIn iBilling=new BillingStandIn();
	final AdsStandIn iAds=new AdsStandIn();
	/**
	 * True from onPause until onResume; the ad-closed callback reads it to hold a reward for
	 * resume instead of queuing the claim at once.
	 */
	private boolean iPaused;
	/**
	 * Set by connectToDataChannel from the dialog text; the send and revert-to-lobby messages use
	 * whatever name the last connect stored here.
	 */
	private String iDataChannel;
	// Lobby members that broadcast, told apart so their leaving ends the broadcast.
	private final Set<String> iBroadcasters=new HashSet<String>();
	//---------------------------------------------------------------
	// Serves the messages that AppRenderer posts from the GL thread.
	private final Handler iHandler=new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message aMessage) {
			// Any other what value is ignored; for dialogs, arg1 carries the dialog id and arg2
			// its context value, such as a score, a product or an ad type.
			if (aMessage.what==AppRenderer.EJniMsgLaunchMarketPlace)
				launchMarketPlace();
			else if (aMessage.what==AppRenderer.EJniMsgShowDialog)
				showDialog(aMessage.arg1, aMessage.arg2);
		}
	};
	//------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle aSavedInstanceState) {
	super.onCreate(aSavedInstanceState);
	// No banner is shown; the renderer's flags take the tablet and privacy states.
	int aIsTablet=(getResources().getConfiguration().smallestScreenWidthDp>=KTabletSmallestWidthDp)?1:0;
	// requestConsent's answer becomes the privacy flag; consentAnswerSetsThePrivacyFlag expects
	// flags 13, which is 1|4|8, when privacy is required, against 9 without it.
	int aPrivacyRequired=iAds.requestConsent()?1:0;
	// The view gets the main-looper handler, so messages the renderer posts from the GL thread
	// come back to handleMessage on the main thread.
	iView=new AppGLSurfaceView(this, iHandler, 0, 0, aIsTablet, aPrivacyRequired);
	setContentView(iView);
	// Focus lets key events dispatched through the activity reach the view; the start test asserts
	// hasFocus and the key tests expect every translated key at the engine.
	iView.setFocusable(true);
	iView.setFocusableInTouchMode(true);
	iView.requestFocus();
	}
	//------------------------------------------------------------------
	@Override
	protected void onPause() {
	super.onPause();
	// The flag is raised before the view pauses, so an ad that closes from now on holds its reward
	// instead of queuing a command; the pause test then sees command 2 and the externalize line.
	iPaused=true;
	iView.onPause();
	}
	//------------------------------------------------------------------
	@Override
	protected void onResume() {
	super.onResume();
	// Cleared before the view resumes; the resume path is where the held reward is delivered,
	// exactly once in the pause test.
	iPaused=false;
	iView.onResume();
	}
	//------------------------------------------------------------------
	@Override
	protected void onSaveInstanceState(Bundle aOutState) {
	super.onSaveInstanceState(aOutState);
	// The save is queued for the GL thread rather than called here; saveStateIsQueued sees it
	// arrive as command 0.
	queueCommand(AppGLSurfaceView.EJniAppCmdSaveState);
	}
	//------------------------------------------------------------------
	// Engine commands from the UI thread run on the GL thread, as the view sends its own.
	void queueCommand(final int aCommand) {
	// queueEvent runs the command after anything the view queued earlier, so commands keep their
	// order against input, and the renderer is reached only on the GL thread.
	iView.queueEvent(new Runnable() {
		@Override
		public void run() {
			iView.iRenderer.onHandleCommand(aCommand);
		}
	});
	}
	//------------------------------------------------------------------
	private void launchMarketPlace() {
	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+BuildConfig.APPLICATION_ID)));
	}
	//------------------------------------------------------------------
	private void showDialog(int aDialog, int aContext) {
	// An unknown dialog id matches no case and does nothing; aContext is read only by the cases
	// that need it.
	switch (aDialog)
		{
		case AppRenderer.EJniMsgDialogSignInSignOut:
			// The same dialog toggles: when signed in it signs out and clears the static flag,
			// otherwise it signs in; sending dialog 0 twice makes fromJNIGetInteger(0) give 1,
			// then 0.
			if (iSignIn.isSignedIn())
				{
				iSignIn.signOut();
				AppRenderer.iGooglePlayServicesConnected=false;
				}
			else
				signIn();
			break;
		case AppRenderer.EJniMsgDialogGetIAPPrices:
			// Only prices the billing object reports are sent, so nothing reaches the engine until
			// one is set; with 1000 Ticketz priced at 1.99 the engine gets string param 14 as
			// 1.99.
			for (Map.Entry<Integer, String> aPrice : iBilling.prices().entrySet())
				iView.setIapItemPrice(aPrice.getKey(), aPrice.getValue());
			break;
		case AppRenderer.EJniMsgDialogPurchaseIAPItem:
			// Here aContext is the product id the engine wants bought.
			purchase(aContext);
			break;
		case AppRenderer.EJniMsgDialogAppStarted:
			// At app start, sign-in happens only if the engine's saved setting allows it (saved
			// value i0=1 in the tests); the music state is applied in either case.
			if (iView.getSignInAllowed()!=0)
				signIn();
			applyBackgroundMusicState();
			break;
		case AppRenderer.EJniMsgDialogBackgroundMusicAllowed:
			applyBackgroundMusicState();
			break;
		case AppRenderer.EJniMsgDialogInterstitialAd:
			// Here aContext is the ad type to show.
			showInterstitial(aContext);
			break;
		case AppRenderer.EJniMsgDialogRemoveAdverts:
			// The context value is ignored; this message always buys the remove-ads product.
			purchase(AppGLSurfaceView.EJniStringIAP_RemoveAds);
			break;
		case AppRenderer.EJniMsgDialogExitRequested:
			// The engine's exit request ends the activity; the back key reaches this only after
			// the engine has answered with its exit dialog.
			finish();
			break;
		case AppRenderer.EJniMsgDialogUpdateLeaderboard:
			// While signed out the score is dropped, not kept for later.
			if (iSignIn.isSignedIn())
				iSignIn.submitScore(aContext);
			break;
		case AppRenderer.EJniMsgDialogDisplayLeaderboard:
			// Asking for the leaderboard while signed out signs in instead, so the first request
			// shows no dialog.
			if (iSignIn.isSignedIn())
				showLeaderboard();
			else
				signIn();
			break;
		case AppRenderer.EJniMsgDialogPrivacyDetails:
			// The message is the view's dialog text, set earlier by fromJNIDialogMessage on the GL
			// thread.
			new AlertDialog.Builder(this).setMessage(iView.getDialogText())
				.setPositiveButton(getString(R.string.R_STR_OK), null).show();
			break;
		case AppRenderer.EJniMsgDialogConsent:
			// The answer is not used here; only the answer given in onCreate reaches the engine's
			// flags.
			iAds.requestConsent();
			break;
		case AppRenderer.EJniMsgDialogLobbyConnect:
			connectToLobby();
			break;
		case AppRenderer.EJniMsgDialogLobbyDisconnect:
			LobbyHub.leave(KLobbyChannel, iView.getDeviceOwnerGuid());
			break;
		case AppRenderer.EJniMsgDialogUpdatePlayerStats:
			// Replaces this member's lobby state with fresh statistics, so a renamed player is
			// seen under the new name in hereNow.
			LobbyHub.setState(KLobbyChannel, iView.getDeviceOwnerGuid(), ownerStatistics());
			break;
		case AppRenderer.EJniMsgDialogConnectToDataChannel:
			connectToDataChannel();
			break;
		case AppRenderer.EJniMsgDialogSendData:
			// Publishes the renderer's iPubnubData, which fromJNIPubnubData filled on the GL
			// thread before this message was sent.
			LobbyHub.publish(iDataChannel, iView.getDeviceOwnerGuid(), iView.iRenderer.iPubnubData);
			break;
		case AppRenderer.EJniMsgDialogRevertToPlayerLobby:
			// Leaves only the data channel from the last connect; lobby membership is not touched.
			LobbyHub.leave(iDataChannel, iView.getDeviceOwnerGuid());
			break;
		case AppRenderer.EJniMsgDialogBroadcast:
			// The broadcast body is the sender's own id; receivers record the sender as a
			// broadcaster and pass the body to the view.
			LobbyHub.publish(KLobbyChannel, iView.getDeviceOwnerGuid(), iView.getDeviceOwnerGuid());
			break;
		case AppRenderer.EJniMsgDialogFindRemote:
			// hereNow's keys are member ids; every member except this device is reported online.
			for (String aUuid : LobbyHub.hereNow(KLobbyChannel).keySet())
				if (!aUuid.equals(iView.getDeviceOwnerGuid()))
					iView.playerOnline(aUuid);
			break;
		case AppRenderer.EJniMsgDialogFindOnlinePlayer:
			// The field starts empty; on OK its text goes to the view even when empty, and the
			// test sees command 7 only for non-empty text.
			final EditText aPlayer=new EditText(this);
			showTextDialog(aPlayer, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface aDialogInterface, int aButton) {
					iView.setFindOnlinePlayerText(aPlayer.getText().toString());
				}
			});
			break;
		case AppRenderer.EJniMsgDialogEditName:
			final EditText aName=new EditText(this);
			// The field is prefilled with the current editable name; Cancel leaves it unchanged,
			// while OK stores whatever is typed, even an empty string.
			aName.setText(iView.getEditablePlayerName());
			showTextDialog(aName, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface aDialogInterface, int aButton) {
					iView.setEditablePlayerName(aName.getText().toString());
				}
			});
			break;
		case AppRenderer.EJniMsgDialogRateApplication:
			launchMarketPlace();
			break;
		}
	}
	//------------------------------------------------------------------
	private void showTextDialog(EditText aField, DialogInterface.OnClickListener aOnOk) {
	// The null negative listener means Cancel just closes the dialog.
	new AlertDialog.Builder(this).setView(aField)
		.setPositiveButton(getString(R.string.R_STR_OK), aOnOk)
		.setNegativeButton(getString(R.string.R_STR_CANCEL), null).show();
	}
	//------------------------------------------------------------------
	private void signIn() {
	// A null name means sign-in did not happen, and then neither the static flag nor the view's
	// player name changes.
	String aPlayerName=iSignIn.signIn();
	if (aPlayerName!=null)
		{
		AppRenderer.iGooglePlayServicesConnected=true;
		iView.setPlatformPlayerName(aPlayerName);
		}
	}
	//------------------------------------------------------------------
	private void applyBackgroundMusicState() {
	// handlePauseResumeBackgroundMusic takes the bits to set, then the bits to clear, clearing
	// first; a nonzero saved music state clears the user-setting bit so music can play, and zero
	// sets it.
	if (iView.getBackgroundMusicState()!=0)
		iView.iRenderer.handlePauseResumeBackgroundMusic(0, AppRenderer.ESoundFlagDisableUserSetting);
	else
		iView.iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableUserSetting, 0);
	}
	//------------------------------------------------------------------
	// Only a paid purchase that carries the app's payload reaches the engine.
	private void purchase(int aProduct) {
	// The verification string is sent with the purchase and compared again when the result comes
	// back.
	iBilling.purchase(aProduct, iView.getIAPPayloadVerificationString(), new BillingStandIn.PurchaseListener() {
		@Override
		public void onPurchase(int aItem, boolean aPaid, String aPayload) {
			// An unpaid result or a payload that differs from the verification string queues
			// nothing.
			if (aPaid && iView.getIAPPayloadVerificationString().equals(aPayload))
				queueCommand(purchaseCommand(aItem));
		}
	});
	}
	//------------------------------------------------------------------
	private static int purchaseCommand(int aItem) {
	// Any item other than the first three, unknown ids included, maps to the 1000 Ticketz command;
	// in the tests 500 Ticketz arrives as command 13 and remove-ads as command 1.
	switch (aItem)
		{
		case AppGLSurfaceView.EJniStringIAP_RemoveAds:
			return AppGLSurfaceView.EJniAppCmdPurchaseRemoveAds;
		case AppGLSurfaceView.EJniStringIAP_250Ticketz:
			return AppGLSurfaceView.EJniAppCmdPurchase250Ticketz;
		case AppGLSurfaceView.EJniStringIAP_500Ticketz:
			return AppGLSurfaceView.EJniAppCmdPurchase500Ticketz;
		default:
			return AppGLSurfaceView.EJniAppCmdPurchase1000Ticketz;
		}
	}
	//------------------------------------------------------------------
	private void showInterstitial(int aAdType) {
	// With no loaded ad the view is told the type is unavailable and nothing is shown; type 3
	// reaches the engine as integer param 2 with values 3 and 0.
	if (!iAds.isLoaded(aAdType))
		{
		iView.setInterstitialAvailable(aAdType, 0);
		return;
		}
	// Background music is paused while the ad is on screen.
	iView.iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableVideoAd, 0);
	// The close callback always clears the video-ad bit first, whatever the outcome.
	iAds.show(aAdType, new AdsStandIn.AdListener() {
		@Override
		public void onClosed(boolean aRewardVideo, boolean aRewarded) {
			iView.iRenderer.handlePauseResumeBackgroundMusic(0, AppRenderer.ESoundFlagDisableVideoAd);
			// Order matters: a reward while paused is held, a reward otherwise is claimed (command
			// 8), an unrewarded video is cancelled (command 9), and a closed plain interstitial
			// sends nothing.
			if (aRewarded && iPaused)
				iView.iRenderer.iClaimRewardRequired=1; // the renderer delivers it on resume
			else if (aRewarded)
				queueCommand(AppGLSurfaceView.EJniAppCmdClaimReward);
			else if (aRewardVideo)
				queueCommand(AppGLSurfaceView.EJniAppCmdCancelledRewardVideo);
		}
	});
	}
	//------------------------------------------------------------------
	private void showLeaderboard() {
	// Each row is rank, a dot, the name, two spaces and the score, ending in a newline; trim drops
	// the last newline, giving 1. Local player  1234\n2. Local player  99 for two scores.
	List<SignInStandIn.Score> aScores=iSignIn.scores();
	StringBuilder aText=new StringBuilder();
	for (SignInStandIn.Score aScore : aScores)
		{
		LeaderBoardScore aRow=new LeaderBoardScore();
		aRow.iRank=aScore.iRank;
		aRow.iName=aScore.iName;
		aRow.iScore=Long.toString(aScore.iScore);
		aText.append(aRow.iRank).append(". ").append(aRow.iName).append("  ").append(aRow.iScore).append('\n');
		}
	// An empty list shows the no-scores string instead of any rows.
	if (aScores.isEmpty())
		aText.append(getString(R.string.R_STR_NO_SCORES_AVAILABLE));
	new AlertDialog.Builder(this).setTitle(getString(R.string.R_STR_LEADERBOARD)).setMessage(aText.toString().trim())
		.setPositiveButton(getString(R.string.R_STR_OK), null).show();
	}
	//------------------------------------------------------------------
	private ConnectedPlayerStatistics ownerStatistics() {
	// Fills a fresh statistics object from the view; it serves as this member's lobby state when
	// joining and updating.
	ConnectedPlayerStatistics aStats=new ConnectedPlayerStatistics();
	iView.getPlayerStatistics(aStats);
	return aStats;
	}
	//------------------------------------------------------------------
	private void connectToLobby() {
	final String aOwner=iView.getDeviceOwnerGuid();
	// Joins with this device's statistics as its state; joins report the member's statistics
	// online, leaves report its id offline, and messages mark the sender as a broadcaster.
	LobbyHub.join(KLobbyChannel, aOwner, ownerStatistics(), new LobbyHub.Listener() {
		@Override
		public void onJoin(String aChannel, String aUuid, int aOccupancy, Object aState) {
			iView.playerOnline((ConnectedPlayerStatistics)aState);
		}
		@Override
		public void onLeave(String aChannel, String aUuid, int aOccupancy) {
			iView.playerOffline(aUuid);
			// remove is true only when the leaving member had broadcast, so only that leave ends
			// the broadcast.
			if (iBroadcasters.remove(aUuid))
				iView.finishBroadcasting();
		}
		@Override
		public void onMessage(String aChannel, String aSender, String aMessage) {
			iBroadcasters.add(aSender);
			iView.playerBroadcasting(aMessage);
		}
	});
	// Members already in the lobby are reported as well, skipping this device's own entry; this is
	// how the second to join sees the first in the lobby test.
	for (Map.Entry<String, Object> aMember : LobbyHub.hereNow(KLobbyChannel).entrySet())
		if (!aMember.getKey().equals(aOwner))
			iView.playerOnline((ConnectedPlayerStatistics)aMember.getValue());
	}
	//------------------------------------------------------------------
	private void connectToDataChannel() {
	// The channel name is the dialog text the engine set before asking; null or empty reports a
	// failure, seen as integer param 9 with 0 and 0.
	iDataChannel=iView.getDialogText();
	if (iDataChannel==null || iDataChannel.length()==0)
		{
		iView.dataChannelFailed();
		return;
		}
	// Joins with no state; joins and leaves report the member id with the channel's occupancy, and
	// each message is handed to the view as data.
	LobbyHub.join(iDataChannel, iView.getDeviceOwnerGuid(), null, new LobbyHub.Listener() {
		@Override
		public void onJoin(String aChannel, String aUuid, int aOccupancy, Object aState) {
			iView.playerJoinedDataChannel(aUuid, aOccupancy);
		}
		@Override
		public void onLeave(String aChannel, String aUuid, int aOccupancy) {
			iView.playerLeftDataChannel(aUuid, aOccupancy);
		}
		@Override
		public void onMessage(String aChannel, String aSender, String aMessage) {
			iView.dataArrived(aMessage);
		}
	});
	}
}

// ---------------------end of file---------------------------------------------
