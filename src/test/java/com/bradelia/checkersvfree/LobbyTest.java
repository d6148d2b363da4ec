/*
 * Starts two activities with different saved levels, 4 and 9, so both share one static LobbyHub,
 * and checks what each engine printed after lobby, broadcast and data-channel requests. Before
 * each test both are started in order; afterwards both ids leave the lobby.
 */
package com.bradelia.checkersvfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.LobbyHub;

/** Two activities meet in the lobby stand-in and share a data channel. */
public class LobbyTest extends AppTestCase {
	private AppActivity iFirst;
	private AppActivity iSecond;
	private String iFirstId;
	private String iSecondId;

	@Before
	public void startTwo() throws IOException {
		// Saved value i3 becomes the owner's player level; the test later reads back 4 and 9.
		savedValues("i3=4\n");
		start();
		iFirst = iActivity;
		savedValues("i3=9\n");
		start();
		iSecond = iActivity;
		iFirstId = iFirst.iView.getDeviceOwnerGuid();
		iSecondId = iSecond.iView.getDeviceOwnerGuid();
		// Each start makes its own owner id, so the two members are told apart.
		assertNotEquals(iFirstId, iSecondId);
	}

	@After
	public void leaveLobby() {
		// Leaving both ids keeps lobby membership from carrying into the next test.
		LobbyHub.leave("lobby", iFirstId);
		LobbyHub.leave("lobby", iSecondId);
	}

	private static void engineOf(AppActivity aActivity, Runnable aCall) {
		StartExample.onGlThread(aActivity.iView, aCall);
	}

	private static void asks(AppActivity aActivity, int aDialog) {
		engineOf(aActivity, () -> aActivity.iView.iRenderer.fromJNIDisplayDialog(aDialog, 0));
	}

	private static void says(AppActivity aActivity, String aText) {
		engineOf(aActivity, () -> aActivity.iView.iRenderer.fromJNIDialogMessage(aText.toCharArray(), aText.length()));
	}

	@Test
	public void playersMeetInTheLobbyWithStatistics() {
		iFirst.iView.setEditablePlayerName("Ann");
		// Dialog 13 connects to the lobby.
		asks(iFirst, 13);
		asks(iSecond, 13);
		// each sees the other: the one already there, and the one joining
		engineGot("JNISetStringParam 5 Ann");
		engineGot("JNISetStringParam 6 " + iFirstId);
		engineGot("JNISetStringParam 6 " + iSecondId);
		// Dialog 20 finds remote players, reporting the first to the second's engine.
		asks(iSecond, 20);
		engineGot("JNISetStringParam 7 " + iFirstId);
		// each reaches the other's engine with its level, and keeps its own
		engineGot("JNISetIntegerParam 3 9 0");
		engineGot("JNISetIntegerParam 3 4 0");
		assertEquals(4, iFirst.iView.getDeviceOwnerPlayerLevel());
		assertEquals(9, iSecond.iView.getDeviceOwnerPlayerLevel());
		iFirst.iView.setEditablePlayerName("Bea");
		// Dialog 15 publishes fresh statistics, so the lobby state shows the new name with the
		// same level.
		asks(iFirst, 15);
		ConnectedPlayerStatistics aShown = (ConnectedPlayerStatistics) LobbyHub.hereNow("lobby").get(iFirstId);
		assertEquals("Bea", aShown.iName);
		assertEquals(4, aShown.iLevel);
		// Dialog 14 disconnects, and the other engine hears the first player go offline.
		asks(iFirst, 14);
		engineGot("JNISetStringParam 8 " + iFirstId);
	}

	@Test
	public void broadcastEndsWhenTheBroadcasterLeaves() {
		asks(iFirst, 13);
		asks(iSecond, 13);
		// Dialog 19 broadcasts; the second engine sees it as command 10, and command 11 comes only
		// once the broadcaster leaves.
		asks(iFirst, 19);
		engineGot("JNISetStringParam 9 " + iFirstId);
		engineGot("JNIHandleCommand 10");
		engineMissed("JNIHandleCommand 11");
		asks(iFirst, 14);
		engineGot("JNIHandleCommand 11");
	}

	@Test
	public void dataChannelCarriesDataBothWays() {
		// Both name the same data channel, so the second join makes the occupancy 2.
		says(iFirst, "table-7");
		asks(iFirst, 16);
		says(iSecond, "table-7");
		asks(iSecond, 16);
		engineGot("JNISetIntegerParam 8 2 0");
		engineGot("JNISetStringParam 9 " + iSecondId);
		engineGot("JNIHandleCommand 5");
		// The data is stored on the GL thread first, so dialog 17 has something to send.
		engineOf(iFirst, () -> iFirst.iView.iRenderer.fromJNIPubnubData("move 11-15".toCharArray(), 10));
		asks(iFirst, 17);
		engineGot("JNIPubnubDataArrived move 11-15");
		// Dialog 18 takes the second back to the lobby, leaving the first alone with occupancy 1.
		asks(iSecond, 18);
		engineGot("JNISetIntegerParam 8 1 0");
		engineGot("JNISetStringParam 10 " + iSecondId);
		engineGot("JNIHandleCommand 6");
		// The first is still on the data channel, which the lobby teardown does not leave.
		LobbyHub.leave("table-7", iFirstId);
	}

	@Test
	public void dataChannelWithNoNameFails() {
		// An empty channel name must fail without joining.
		says(iFirst, "");
		asks(iFirst, 16);
		engineGot("JNISetIntegerParam 9 0 0");
	}
}
