/*
 * Drives the activity's name, find-player, privacy, music and store dialogs the way the engine
 * would, by calling fromJNIDisplayDialog on the GL thread, then reads the latest AlertDialog from
 * Robolectric's shadow and presses its buttons. Each test checks either the view's values or the
 * engine's printed lines.
 */
package com.bradelia.checkersvfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The handler's dialogs that need no service, and the store page. */
public class DialogsTest extends AppTestCase {

	/**
	 * engineAsks waits for the GL thread and idles the main looper, so the latest dialog is the
	 * one this request showed.
	 */
	private AlertDialog dialog(int aEngineDialog) {
		engineAsks(aEngineDialog, 0);
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * The EditText is the dialog's custom view, set by showTextDialog.
	 */
	private static EditText field(AlertDialog aDialog) {
		return (EditText) shadowOf(aDialog).getView();
	}

	/**
	 * Idling the main looper after the click lets anything the listener posted run before the test
	 * asserts.
	 */
	private static void press(AlertDialog aDialog, int aButton) {
		aDialog.getButton(aButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void editNameKeepsOkAndDropsCancel() {
		start();
		iView.setEditablePlayerName("Ann");
		// Dialog 22 edits the name and comes prefilled with the current one.
		AlertDialog aDialog = dialog(22);
		assertEquals("Ann", field(aDialog).getText().toString());
		assertEquals("Cancel", aDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		field(aDialog).setText("Bo");
		// Cancel must leave the stored name as it was, even though the field was changed.
		press(aDialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Ann", iView.getEditablePlayerName());
		aDialog = dialog(22);
		field(aDialog).setText("Bo");
		press(aDialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Bo", iView.getEditablePlayerName());
		aDialog = dialog(22);
		// An empty field on OK is stored as an empty name, not skipped.
		field(aDialog).setText("");
		press(aDialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("", iView.getEditablePlayerName());
	}

	@Test
	public void findOnlinePlayerSendsTextButNotEmptyText() {
		start();
		// Dialog 21 finds an online player and starts with an empty field.
		AlertDialog aDialog = dialog(21);
		assertEquals("", field(aDialog).getText().toString());
		press(aDialog, DialogInterface.BUTTON_POSITIVE);
		// OK on empty text must not send the find command, number 7.
		engineMissed("JNIHandleCommand 7");
		aDialog = dialog(21);
		field(aDialog).setText("Zed");
		assertEquals("OK", aDialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		press(aDialog, DialogInterface.BUTTON_POSITIVE);
		engineGot("JNISetStringParam 11 Zed");
		engineGot("JNIHandleCommand 7");
	}

	@Test
	public void privacyDetailsShowTheDialogText() {
		start();
		// 16 is the character count of the message.
		engineCalls(() -> iRenderer.fromJNIDialogMessage("We keep nothing.".toCharArray(), 16));
		// Dialog 11 shows the privacy details from that text.
		dialog(11);
		assertEquals("We keep nothing.", shownText());
	}

	@Test
	public void musicSettingDecidesTheUserBit() throws Exception {
		// the engine's saved music state is off: app started disables the music
		start();
		// With no saved values the music state is off, so app start sets the user-setting bit.
		assertEquals(AppRenderer.ESoundFlagDisableUserSetting, musicMask());
		iController.pause().stop().destroy();
		// A saved i1=1 turns the music state on, so app start clears the bit and dialog 5 keeps it
		// clear.
		savedValues("i1=1\n");
		start();
		assertEquals(0, musicMask());
		dialog(5);
		assertEquals(0, musicMask());
	}

	@Test
	public void rateAndMarketPlaceOpenTheStorePage() {
		start();
		// Dialog 23 rates the application through the store page.
		dialog(23);
		Intent aIntent = shadowOf(iActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, aIntent.getAction());
		assertEquals("market://details?id=com.bradelia.checkersvfree", aIntent.getDataString());
		// Exactly one activity was started by that request.
		assertNull(shadowOf(iActivity).getNextStartedActivity());
		// The engine's own marketplace call posts a message that opens the same page.
		engineCalls(() -> iRenderer.fromJNIDisplayMarketPlace(3));
		assertEquals("market://details?id=com.bradelia.checkersvfree",
				shadowOf(iActivity).getNextStartedActivity().getDataString());
	}
}
