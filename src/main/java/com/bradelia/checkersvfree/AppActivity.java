package com.bradelia.checkersvfree;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

//------------------------------------------------------------------------------------
//------------------------------------------------------------------------------------
//------------------------------------------------------------------------------------
public class AppActivity extends Activity {

	private static final int KTabletSmallestWidthDp=600;

	static {
		// Runtime.loadLibrary binds the engine to this class's loader, as System.loadLibrary does
		// on a device; Robolectric makes System.loadLibrary a no-op.
		Runtime.getRuntime().loadLibrary("engine");
	}

	AppGLSurfaceView iView;
	//---------------------------------------------------------------
	// Serves the messages that AppRenderer posts from the GL thread.
	private final Handler iHandler=new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message aMessage) {
		}
	};
	//------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle aSavedInstanceState) {
	super.onCreate(aSavedInstanceState);
	// No banner is shown; the renderer's flags take the tablet and privacy states.
	int aIsTablet=(getResources().getConfiguration().smallestScreenWidthDp>=KTabletSmallestWidthDp)?1:0;
	iView=new AppGLSurfaceView(this, iHandler, 0, 0, aIsTablet, 0);
	setContentView(iView);
	iView.setFocusable(true);
	iView.setFocusableInTouchMode(true);
	iView.requestFocus();
	}
	//------------------------------------------------------------------
	@Override
	protected void onPause() {
	super.onPause();
	iView.onPause();
	}
	//------------------------------------------------------------------
	@Override
	protected void onResume() {
	super.onResume();
	iView.onResume();
	}
	//------------------------------------------------------------------
	@Override
	protected void onSaveInstanceState(Bundle aOutState) {
	super.onSaveInstanceState(aOutState);
	queueCommand(AppGLSurfaceView.EJniAppCmdSaveState);
	}
	//------------------------------------------------------------------
	// Engine commands from the UI thread run on the GL thread, as the view sends its own.
	void queueCommand(final int aCommand) {
	iView.queueEvent(new Runnable() {
		@Override
		public void run() {
			iView.iRenderer.onHandleCommand(aCommand);
		}
	});
	}
}

// ---------------------end of file---------------------------------------------
