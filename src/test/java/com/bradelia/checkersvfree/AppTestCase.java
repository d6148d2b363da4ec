package com.bradelia.checkersvfree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts AppActivity as the start example does and reads what the engine stand-in printed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	private PrintStream iOut;
	private ByteArrayOutputStream iEngine;
	ActivityController<AppActivity> iController;
	AppActivity iActivity;
	AppGLSurfaceView iView;
	AppRenderer iRenderer;
	private final List<AppGLSurfaceView> iViews = new ArrayList<>();

	@Before
	public void captureEngine() throws Exception {
		iOut = System.out;
		iEngine = new ByteArrayOutputStream();
		// Autoflush, so each engine line is in the buffer once printed.
		System.setOut(new PrintStream(iEngine, true));
		// The renderer's statics outlive an activity, as in a process that is not restarted.
		AppRenderer.iGooglePlayServicesConnected = false;
		// The mask is private and static, so it is reset through reflection.
		field(AppRenderer.class, "iBackgroundMusicPaused").setInt(null, 0);
	}

	@After
	public void releaseEngine() {
		// Restored so later tests print normally.
		System.setOut(iOut);
	}

	void start() {
		start(Robolectric.buildActivity(AppActivity.class));
	}

	void start(ActivityController<AppActivity> aController) {
		iController = StartExample.launch(aController);
		iActivity = iController.get();
		iView = iActivity.iView;
		iRenderer = iView.iRenderer;
		// Every started view is kept so engine() settles all of them, e.g. both lobby players.
		iViews.add(iView);
	}

	/** Writes the engine's local data file before a start, as an earlier run would have. */
	static void savedValues(String aLines) throws IOException {
		// Same path the engine receives as its local file in JNIInit.
		File aFile = new File(RuntimeEnvironment.getApplication().getFilesDir().getParent(), "ZmGameServerZ.bin");
		try (FileWriter aWriter = new FileWriter(aFile)) {
			aWriter.write(aLines);
		}
	}

	/** Runs a call on the GL thread, as the engine makes it. */
	void engineCalls(Runnable aCall) {
		StartExample.onGlThread(iView, aCall);
	}

	/** The engine asks for a dialog, as fromJNIDisplayDialog is called on the GL thread. */
	void engineAsks(int aDialog, int aContext) {
		engineCalls(() -> iRenderer.fromJNIDisplayDialog(aDialog, aContext));
	}

	/** The message of the latest alert dialog shown. */
	static String shownText() {
		AlertDialog aDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		return ((TextView) aDialog.findViewById(android.R.id.message)).getText().toString();
	}

	/** What the engines printed, once every view's GL thread and the main looper have settled. */
	String engine() {
		// Two rounds: work one view causes, such as a lobby callback into another view, is settled
		// by the second round.
		for (int aRound = 0; aRound < 2; aRound++) {
			for (AppGLSurfaceView aView : iViews) {
				StartExample.settle(aView);
			}
		}
		return iEngine.toString();
	}

	void engineGot(String aLine) {
		// The trailing newline stops a prefix from matching, e.g. "JNIHandleCommand 1" inside
		// "JNIHandleCommand 13".
		assertTrue(aLine, engine().contains("engine: " + aLine + "\n"));
	}

	void engineMissed(String aLine) {
		assertFalse(aLine, engine().contains("engine: " + aLine + "\n"));
	}

	int count(String aLine) {
		// The line is a regex. Limit -1 keeps trailing empty parts, so two matches give three
		// parts and a count of 2.
		return engine().split("engine: " + aLine + "\n", -1).length - 1;
	}

	static Field field(Class<?> aClass, String aName) throws Exception {
		Field aField = aClass.getDeclaredField(aName);
		aField.setAccessible(true);
		return aField;
	}

	int musicMask() throws Exception {
		return field(AppRenderer.class, "iBackgroundMusicPaused").getInt(null);
	}
}
