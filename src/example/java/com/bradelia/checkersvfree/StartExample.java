package com.bradelia.checkersvfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.GlStandIn;

/**
 * The start example: under Robolectric, AppActivity is launched as a user would launch it, and
 * the device's part that Robolectric lacks is played here: a GL10 stand-in handed to the
 * renderer's surface callbacks on the GL thread, and media info for the sounds. Then a touch, a
 * key, the back key, a pause and a resume; the engine prints what it received, and this prints
 * what the handler showed.
 * Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	/**
	 * One GL10 object is passed to every surface callback in these runs.
	 */
	static final GL10 KGl = GlStandIn.create();

	/** Launches AppActivity, with media info for its sounds, and gives it a surface. */
	static ActivityController<AppActivity> launch() {
		return launch(Robolectric.buildActivity(AppActivity.class));
	}

	static ActivityController<AppActivity> launch(ActivityController<AppActivity> aController) {
		// Set before setup and the surface callbacks that create the sound players. Every data
		// source reports a 100 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(aSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		aController.setup();
		// A portrait phone surface. StartTest reads it back from the engine as 1080 + (1920 <<
		// 16).
		surface(aController.get().iView, 1080, 1920);
		return aController;
	}

	/** What a device's GL thread does once the window has a surface. */
	static void surface(AppGLSurfaceView aView, int aWidth, int aHeight) {
		final AppRenderer aRenderer = aView.iRenderer;
		onGlThread(aView, () -> {
			aRenderer.onSurfaceCreated(KGl, null);
			aRenderer.onSurfaceChanged(KGl, aWidth, aHeight);
			// Two frames, so a launched engine has reported frame 2.
			aRenderer.onDrawFrame(KGl);
			aRenderer.onDrawFrame(KGl);
		});
	}

	/**
	 * Runs aJob on the view's GL thread after everything queued before it, waits for it, then
	 * lets the main looper deliver what it posted.
	 */
	static void onGlThread(AppGLSurfaceView aView, Runnable aJob) {
		CountDownLatch aDone = new CountDownLatch(1);
		AtomicReference<Throwable> aFailure = new AtomicReference<>();
		aView.queueEvent(() -> {
			try {
				aJob.run();
			} catch (Throwable aError) {
				// An error thrown on the GL thread would not fail the test, so it is kept and
				// rethrown below on the test thread.
				aFailure.set(aError);
			}
			// Counted down after a failure too, so the wait never times out because of one.
			aDone.countDown();
		});
		try {
			// A GL thread that never runs the job fails the test after 20 s instead of hanging it.
			if (!aDone.await(20, TimeUnit.SECONDS)) {
				throw new AssertionError("the GL thread did not run the job");
			}
		} catch (InterruptedException aError) {
			throw new AssertionError(aError);
		}
		if (aFailure.get() != null) {
			throw new AssertionError(aFailure.get());
		}
		// Delivers what the job posted to the main-looper handler, such as dialogs and finish(),
		// before the caller checks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the GL thread has run what is queued. */
	static void settle(AppGLSurfaceView aView) {
		onGlThread(aView, () -> {});
	}

	static MotionEvent touch(int aAction, float aX, float aY) {
		long aNow = SystemClock.uptimeMillis();
		return MotionEvent.obtain(aNow, aNow, aAction, aX, aY, 0);
	}

	static void key(AppActivity aActivity, int aKeyCode) {
		// Both halves are sent because the engine receives a key event for each.
		aActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, aKeyCode));
		aActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, aKeyCode));
	}

	static void show(String aWhat) {
		System.out.println("example: " + aWhat);
	}

	@Test
	public void start() {
		show("launching AppActivity");
		ActivityController<AppActivity> aController = launch();
		AppActivity aActivity = aController.get();
		AppGLSurfaceView aView = aActivity.iView;
		show("app started: signed in " + AppRenderer.iGooglePlayServicesConnected);
		show("touch down, move and up at 100,200");
		aView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
		aView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 210));
		aView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 110, 210));
		settle(aView);
		show("key A");
		key(aActivity, KeyEvent.KEYCODE_A);
		settle(aView);
		show("back key");
		key(aActivity, KeyEvent.KEYCODE_BACK);
		settle(aView);
		show("dialog text: " + aView.getDialogText() + ", finishing: " + aActivity.isFinishing());
		show("pause");
		aController.pause();
		settle(aView);
		show("resume");
		aController.resume();
		settle(aView);
	}
}
