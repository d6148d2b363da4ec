/*
 * Checks startup, input translation, lifecycle, the music mask, fonts, bitmaps, strings, sounds
 * and saved values. Each test starts the activity through AppTestCase, then reads what the engine
 * printed or looks at the renderer's private fields by reflection. GL-thread work goes through
 * engineCalls, so its assertions run on that thread and any failure is rethrown here.
 */
package com.bradelia.checkersvfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Start, input, lifecycle, fonts, textures, strings, sounds, values. */
public class StartTest extends AppTestCase {

	@Test
	public void startCreatesSurfaceAndDrawsFrames() throws Exception {
		start();
		String aData = iActivity.getFilesDir().getParent() + "/";
		// Flags 9 is 1|8, with neither the tablet bit nor the privacy bit.
		engineGot("JNIInit local=" + aData + "ZmGameServerZ.bin cloud=" + aData + "GameLobby.bin flags=9");
		// 1080 + (1920 << 16), and no banner
		engineGot("JNIResize 125830200 0 (surface 1080x1920, banner 0x0)");
		// surface() draws two frames.
		engineGot("JNIRender frame 2");
		int[] aLoaded = (int[]) field(AppRenderer.class, "iMediaPlayerSoundLoaded").get(iRenderer);
		// Slots 0 to 3 have no sound; slots 4 to 13 count as loaded once their players are
		// prepared.
		assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, aLoaded);
		assertTrue(iView.hasFocus());
	}

	@Test
	public void flagsTellATablet() {
		RuntimeEnvironment.setQualifiers("sw600dp");
		start();
		// 1 | 2 for a tablet | 8
		assertTrue(engine().contains("GameLobby.bin flags=11\n"));
	}

	@Test
	public void touchSendsDownMoveAndUpOnly() throws Exception {
		start();
		// Coordinates are cut to integers, so 10.7 and 20.2 arrive as 10 and 20.
		assertTrue(iView.dispatchTouchEvent(StartExample.touch(MotionEvent.ACTION_DOWN, 10.7f, 20.2f)));
		assertTrue(iView.dispatchTouchEvent(StartExample.touch(MotionEvent.ACTION_MOVE, 30, 40)));
		assertTrue(iView.dispatchTouchEvent(StartExample.touch(MotionEvent.ACTION_CANCEL, 50, 60)));
		assertTrue(iView.dispatchTouchEvent(StartExample.touch(MotionEvent.ACTION_UP, 70, 80)));
		// Down arrives as 0, move as 6 and up as 1; cancel is dropped.
		engineGot("JNIPointerEvent 0 10 20");
		engineGot("JNIPointerEvent 6 30 40");
		engineGot("JNIPointerEvent 1 70 80");
		assertFalse(engine().contains("JNIPointerEvent 6 50 60"));
		// count splits on the line as a regex, so exactly three pointer lines were printed.
		assertEquals(3, count("JNIPointerEvent [0-9]+ [0-9]+ [0-9]+"));
		// the engine answers the button-up with the piece-placed sound
		MediaPlayer[] aPlayers = (MediaPlayer[]) field(AppRenderer.class, "iMediaPlayers").get(iRenderer);
		assertTrue(aPlayers[6].isPlaying());
	}

	@Test
	public void keysAreTranslatedOnDownAndUp() {
		start();
		// Letters and digits map to their ASCII codes, delete to 8 and enter to 13, the pad keys
		// to their own codes, and shift and F1 to 0, which is still sent.
		int[][] aKeys = {{KeyEvent.KEYCODE_A, 'A'}, {KeyEvent.KEYCODE_5, 0x35}, {KeyEvent.KEYCODE_DEL, 8},
				{KeyEvent.KEYCODE_DPAD_CENTER, 0x1044}, {KeyEvent.KEYCODE_DPAD_UP, 0x1009},
				{KeyEvent.KEYCODE_ENTER, 13}, {KeyEvent.KEYCODE_SHIFT_LEFT, 0}, {KeyEvent.KEYCODE_F1, 0}};
		for (int[] aKey : aKeys) {
			StartExample.key(iActivity, aKey[0]);
			engineGot("JNIKeyEvent 2 " + aKey[1]);
			engineGot("JNIKeyEvent 1 " + aKey[1]);
		}
		// The menu key is left to Android: nothing reaches the engine.
		int aBefore = count("JNIKeyEvent [0-9]+ [0-9]+");
		// onKeyDown returns false for the menu key, so Android handles it.
		assertFalse(iView.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertFalse(iView.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		assertEquals(aBefore, count("JNIKeyEvent [0-9]+ [0-9]+"));
	}

	@Test
	public void backKeyGoesToEngineWhichAsksToExit() {
		start();
		// The back key is consumed, but the activity finishes only after the engine's exit dialog
		// has come back through the handler, which engineGot's settling lets run.
		assertTrue(iActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(iActivity.isFinishing());
		engineGot("JNIHandleCommand 4");
		// the engine's exit dialog: its text, then the exit request that the handler serves
		assertEquals("Exit", iView.getDialogText());
		assertTrue(iActivity.isFinishing());
	}

	@Test
	public void pauseExternalizesAndResumeDeliversHeldReward() throws Exception {
		start();
		// Pausing sends command 2 and externalizes the saved file, whose length is in the printed
		// line.
		iController.pause();
		engineGot("JNIHandleCommand 2");
		engineGot("JNIExternalize " + new java.io.File(iActivity.getFilesDir().getParent(), "ZmGameServerZ.bin").length()
				+ " bytes");
		assertEquals(AppRenderer.ESoundFlagDisableAppPaused, musicMask() & AppRenderer.ESoundFlagDisableAppPaused);
		// A held reward set by hand is delivered on resume, after command 3, as command 8; a
		// second pause and resume neither claims again nor sets the flag.
		iRenderer.iClaimRewardRequired = 1;
		iController.resume();
		engineGot("JNIHandleCommand 3");
		assertEquals(0, musicMask() & AppRenderer.ESoundFlagDisableAppPaused);
		iController.pause();
		iController.resume();
		assertEquals(1, count("JNIHandleCommand 8"));
		assertEquals(0, iRenderer.iClaimRewardRequired);
	}

	@Test
	public void saveStateIsQueued() {
		start();
		// Saving instance state arrives at the engine as command 0.
		iController.saveInstanceState(new android.os.Bundle());
		engineGot("JNIHandleCommand 0");
	}

	@Test
	public void musicMaskClearsThenSets() throws Exception {
		start();
		// From 0110, setting 0001 and clearing 0100 clears first to 0010, then sets to 0011; the
		// same bit in both lists ends set, so the next call gives 0111.
		field(AppRenderer.class, "iBackgroundMusicPaused").setInt(null, 0b0110);
		iRenderer.handlePauseResumeBackgroundMusic(0b0001, 0b0100);
		assertEquals(0b0011, musicMask());
		iRenderer.handlePauseResumeBackgroundMusic(0b0100, 0b0100);
		assertEquals(0b0111, musicMask());
		// looping pending with no background player: the mask stays
		iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableLoopingRequired, 0b0111);
		// Clearing 0111 and setting the looping bit leaves only that bit.
		assertEquals(AppRenderer.ESoundFlagDisableLoopingRequired, musicMask());
	}

	@Test
	public void windowFocusSetsAnimationPauseBit() throws Exception {
		start();
		// Losing window focus sets bit 0 of iAnimationPaused, and regaining focus clears it.
		iActivity.getWindow().getDecorView().dispatchWindowFocusChanged(false);
		assertEquals(1, field(AppRenderer.class, "iAnimationPaused").getInt(iRenderer) & 1);
		iActivity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
		assertEquals(0, field(AppRenderer.class, "iAnimationPaused").getInt(iRenderer) & 1);
	}

	@Test
	public void fontSlotsAndGlyphs() throws Exception {
		start();
		// The title in font 1 must have been drawn as 8 glyphs of nonzero size.
		assertTrue(engine().matches("(?s).*engine: title in font 1: 8 glyphs, [1-9][0-9]*x[1-9][0-9]* pixels\n.*"));
		engineCalls(() -> {
			// slot 0 is the renderer's own and slot 1 the engine's
			assertEquals(2, iRenderer.fromJNILoadFont(30, 1, 0));
			// Deleting slot 1 frees it, so the next load reuses 1; slots 3 to 23 then fill, and
			// with all 24 taken the next load gives -1.
			iRenderer.fromJNIDeleteFont(1);
			assertEquals(1, iRenderer.fromJNILoadFont(30, 1, 0));
			for (int i = 3; i < 24; i++) {
				assertEquals(i, iRenderer.fromJNILoadFont(30, 1, 0));
			}
			assertEquals(-1, iRenderer.fromJNILoadFont(30, 1, 0));
		});
		int[] aPixels = (int[]) field(AppRenderer.class, "iPixels").get(iRenderer);
		engineCalls(() -> {
			Arrays.fill(aPixels, 0xFF123456);
			// The result packs the height in the high 16 bits and the width in the low 16; rows
			// are 128 pixels wide, ink is white, and the pixel just past the drawn rows keeps its
			// fill.
			int aSize = iRenderer.fromJNIDrawCharacter(new char[] {'W', 'x'}, 2);
			int aHeight = aSize >> 16;
			assertTrue(aHeight > 20 && aHeight <= 128);
			assertTrue((aSize & 0xffff) > 10);
			long aInk = Arrays.stream(aPixels, 0, 128 * aHeight).filter(aPixel -> aPixel == 0xFFFFFFFF).count();
			assertTrue(aInk > 0);
			assertEquals(0xFF123456, aPixels[128 * aHeight]);
			// a glyph with no width leaves the buffer alone and gives the height only
			Arrays.fill(aPixels, 7);
			// A glyph with no width returns only the height shifted left by 16.
			assertEquals(aHeight << 16, iRenderer.fromJNIDrawCharacter(new char[] {'\u200B'}, 2));
			assertEquals(7, aPixels[0]);
		});
	}

	@Test
	public void eachBitmapIsUploaded() {
		start();
		// Bitmaps 2 to 5 and 100, 101, 102 and 104 are each reported as 8x8 textures.
		for (int aId : new int[] {2, 3, 4, 5, 100, 101, 102, 104}) {
			assertTrue(engine(), engine().matches("(?s).*engine: JNISetBitmapInfo " + aId + " texture [0-9]+ 8x8\n.*"));
		}
		int aBefore = count("JNISetBitmapInfo .*");
		// Loading bitmap 6 adds no bitmap info.
		engineCalls(() -> iRenderer.fromJNILoadBitmap(6));
		assertEquals(aBefore, count("JNISetBitmapInfo .*"));
	}

	@Test
	public void everyStringIdIsMapped() {
		start();
		// String id 270 is the title.
		String aTitle = iRenderer.fromJNILoadString(270);
		assertEquals("Checkers", aTitle);
		for (int aId = 0; aId <= 313; aId++) {
			String aText = iRenderer.fromJNILoadString(aId);
			assertNotNull(aText);
			// Ids 135 to 137 map to empty strings.
			if (aId >= 135 && aId <= 137) {
				assertEquals("", aText);
			}
		}
		assertEquals("OK", iRenderer.fromJNILoadString(1));
		assertEquals("Cancel", iRenderer.fromJNILoadString(2));
		assertEquals("Consent", iRenderer.fromJNILoadString(313));
		assertEquals("Coordinate notation", iRenderer.fromJNILoadString(217));
		// order ids give the computer names in their permuted order
		assertEquals(iRenderer.fromJNILoadString(221), iRenderer.fromJNILoadString(272));
		assertEquals(iRenderer.fromJNILoadString(231), iRenderer.fromJNILoadString(278));
		assertEquals(iRenderer.fromJNILoadString(227), iRenderer.fromJNILoadString(284));
		assertEquals(iRenderer.fromJNILoadString(242), iRenderer.fromJNILoadString(293));
		// unknown ids give the title
		assertEquals(aTitle, iRenderer.fromJNILoadString(10_000));
		assertEquals(aTitle, iRenderer.fromJNILoadString(-1));
	}

	@Test
	public void soundsPlayOnlyWhenLoadedAndRingerNormal() throws Exception {
		start();
		MediaPlayer[] aPlayers = (MediaPlayer[]) field(AppRenderer.class, "iMediaPlayers").get(iRenderer);
		AudioManager aAudio = (AudioManager) iActivity.getSystemService(Context.AUDIO_SERVICE);
		// A silent ringer stops a loaded sound from playing.
		aAudio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		iRenderer.fromJNIPlaySound(4);
		assertFalse(aPlayers[4].isPlaying());
		aAudio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		iRenderer.fromJNIPlaySound(4);
		assertTrue(aPlayers[4].isPlaying());
		// slots with no sound, and ids out of range, are ignored
		iRenderer.fromJNIPlaySound(0);
		iRenderer.fromJNIPlaySound(14);
		iRenderer.fromJNIPlaySound(-1);
		assertEquals(null, aPlayers[0]);
		assertFalse(aPlayers[5].isPlaying());
	}

	@Test
	public void newSurfaceReleasesOldPlayersAndPlaysNewOnesOncePrepared() throws Exception {
		start();
		MediaPlayer[] aPlayers = (MediaPlayer[]) field(AppRenderer.class, "iMediaPlayers").get(iRenderer);
		int[] aLoaded = (int[]) field(AppRenderer.class, "iMediaPlayerSoundLoaded").get(iRenderer);
		// The old player is kept to check that the new surface releases it.
		MediaPlayer aOld = aPlayers[4];
		iController.pause();
		iController.resume();
		// The device's new surface: until the new player is prepared, its sound is not loaded.
		engineCalls(() -> {
			iRenderer.onSurfaceCreated(StartExample.KGl, null);
			// Inside the GL job the new player is not yet prepared; after onGlThread idles the
			// main looper it is, and slot 4 reads 1.
			assertEquals(0, aLoaded[4]);
		});
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(aOld).getState());
		assertEquals(1, aLoaded[4]);
		iRenderer.fromJNIPlaySound(4);
		assertTrue(aPlayers[4].isPlaying());
	}

	@Test
	public void playerValuesSurviveARestart() throws Exception {
		// Saved values give sign-in allowed 0, music 1, level 4, played 10, won 6, drawn 1 and
		// lost 3, as the asserts below read back.
		savedValues("i0=0\ni1=1\ni3=4\ni4=10\ni5=6\ni6=1\ni7=3\n");
		start();
		String aOwner = iView.getDeviceOwnerGuid();
		// The owner id is 16 lowercase hex digits.
		assertTrue(aOwner, aOwner.matches("[0-9a-f]{16}"));
		// With no saved name the editable name is null until one is set.
		assertEquals(null, iView.getEditablePlayerName());
		iView.setEditablePlayerName("Ann");
		assertEquals("Ann", iView.getDeviceOwnerName());
		assertEquals(1, iView.getBackgroundMusicState());
		assertEquals(0, iView.getSignInAllowed());
		ConnectedPlayerStatistics aStats = new ConnectedPlayerStatistics();
		iView.getPlayerStatistics(aStats);
		assertArrayEquals(new int[] {4, 10, 6, 1, 3}, new int[] {aStats.iLevel, aStats.iPlayed, aStats.iWon, aStats.iDrawn, aStats.iLost});
		assertEquals("Ann", aStats.iName);
		assertEquals(aOwner, aStats.iGuid);
		// A full teardown before the second start shows that the id, name and level come back from
		// saved data.
		iController.pause().stop().destroy();

		start();
		assertEquals(aOwner, iView.getDeviceOwnerGuid());
		assertEquals("Ann", iView.getEditablePlayerName());
		assertEquals(4, iView.getDeviceOwnerPlayerLevel());
	}

	@Test
	public void marketKeyPiecesAreKeptAsGiven() {
		start();
		String aKey = iView.getPlayMarketPubString(0);
		// Only both ends of the key are checked; indexing at its length throws, so pieces are
		// taken by character position.
		assertTrue(aKey.startsWith("MIGfXXXX"));
		assertTrue(aKey.endsWith("JhM7dVe1gwIDAQAB"));
		assertEquals("YOUR_IAP_VERIFICATION_STRING", iView.getIAPPayloadVerificationString());
		try {
			iView.getPlayMarketPubString(aKey.length());
			fail();
		} catch (StringIndexOutOfBoundsException aExpected) {
		}
	}
}
