/*
 * Hosts an OpenGL ES surface whose AppRenderer draws the game, and relays Android input, lifecycle
 * events and platform callbacks to it. Touch, key and command events are wrapped in Runnables and
 * handed to queueEvent, so they run on the render thread. Parameter values go through the native
 * JNI setters directly on the calling thread, usually just before a matching command is queued.
 * Getters read values back through native integer and string slots, returning 0, null or an empty
 * string when no renderer is set. Android key codes are translated into the renderer's own key
 * values before they are queued.
 */
package com.bradelia.checkersvfree;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

//------------------------------------------------------------------------------------
//------------------------------------------------------------------------------------
//------------------------------------------------------------------------------------
class AppGLSurfaceView extends GLSurfaceView{
    
	// Comands from GLSurfaceView to AppRenderer...
	private static final int KPointerEventButton1Down=0;
	private static final int KPointerEventButton1Up=1;
	/**
	 * Drag is 6, not 2. onPointerEvent receives these exact numbers, so they cannot be renumbered
	 * here without changing the renderer's side too.
	 */
	private static final int KPointerEventDrag=6;
	
	/**
	 * Key event kinds passed as the first argument of onKeyEvent. This view only ever sends KeyUp
	 * and KeyDown.
	 */
	private static final int KKeyEventKey=0;
	private static final int KKeyEventKeyUp=1;
	private static final int KKeyEventKeyDown=2;
	
	/**
	 * Renderer key values returned by xlateKeyCode. EKeyNull (0) is what it returns for any key it
	 * does not map.
	 */
	private static final int EKeyNull=0;		
	private static final int EKeyBell=7;
	private static final int EKeyBackspace=8;
	private static final int EKeyDelete=127;
	
	
    private static final int EKeyLineFeed=10;
    private static final int EKeyVerticalTab=11;
    private static final int EKeyFormFeed=12;
    private static final int EKeyEnter=13;
    private static final int EKeyEscape=27;
	private static final int EKeySpace=32;
	
	private static final int EKeyDevice3=0x1044;
	
	/**
	 * Non-character keys start at 0x1000, so they never collide with the ASCII values below 128
	 * used for printable keys.
	 */
	private static final int EKeyPrintScreen=0x1000;
	private static final int EKeyPause=0x1001;
	private static final int EKeyHome=0x1002;
	private static final int EKeyEnd=0x1003;
   	
	private static final int EKeyPageUp=0x1004;
   	private static final int EKeyPageDown=0x1005;
   	private static final int EKeyInsert=0x1006;
   	private static final int EKeyLeftArrow=0x1007;
   	private static final int EKeyRightArrow=0x1008;
   	private static final int EKeyUpArrow=0x1009;
   	private static final int EKeyDownArrow=0x100a;
   	private static final int EKeyLeftShift=0x100b;
   	private static final int EKeyRightShift=0x100c;
   	private static final int EKeyLeftAlt=0x100d;
   	private static final int EKeyRightAlt=0x100e;
   	private static final int EKeyLeftCtrl=0x100f;
   	private static final int EKeyRightCtrl=0x1010;
   	private static final int EKeyLeftFunc=0x1011;
   	private static final int EKeyRightFunc=0x1012;
    private static final int EKeyTab=9;
	
	

	
	//---------------------------------------------------------------
   public static final int EInternalCmdOnPause=200;
   public static final int EInternalCmdOnResume=201;
   public static final int EJniAppCmdSaveState=0; 
   public static final int EJniAppCmdPurchaseRemoveAds=1;   		
   public static final int EJniAppCmdLifeCyclePause=2;   
   public static final int EJniAppCmdLifeCycleResume=3;
   public static final int EJniAppCmdHandleBackKey=4;
   public static final int EJniAppCmdPubnubPlayerJoinedDataChannel=5;
   public static final int EJniAppCmdPubnubPlayerLeftDataChannel=6;
   public static final int EJniAppCmdFindOnlinePlayer=7;
   public static final int EJniAppCmdClaimReward=8;
   public static final int EJniAppCmdCancelledRewardVideo=9;
   public static final int EJniAppCmdFindBroadcastPlayer=10;
   public static final int EJniAppCmdEndBroadcasting=11;
   public static final int EJniAppCmdPurchase250Ticketz=12;
   public static final int EJniAppCmdPurchase500Ticketz=13;
   public static final int EJniAppCmdPurchase1000Ticketz=14;
   
   /**
    * Slot indices for JNISetStringParam and JNIGetStringParam. The IAP price slots 12 to 14 share
    * their numbers with the matching purchase commands, and slot 0 holds the remove-ads price.
    */
   public static final int EJniStringSetPlayerName=1;
   public static final int EJniStringPubnubDeviceOwnerId=2;
   public static final int EJniStringPubnubDeviceOwnerName=3;
   public static final int EJniStringPubnubRemoteId=4;
   public static final int EJniStringPubnubRemoteName=5;
   public static final int EJniStringPubnubPlayerOnlineWithStats=6;
   public static final int EJniStringPubnubPlayerOnline=7;
   public static final int EJniStringPubnubPlayerOffline=8;
   public static final int EJniStringPubnubPlayerJoinedDataChannel=9;
   public static final int EJniStringPubnubPlayerLeftDataChannel=10;
   public static final int EJniStringFindOnlinePlayerText=11;

   
   public static final int EJniStringIAP_RemoveAds=0;  // this is a string parameter
   public static final int EJniStringIAP_250Ticketz=12;
   public static final int EJniStringIAP_500Ticketz=13;
   public static final int EJniStringIAP_1000Ticketz=14;
   public static final int EJniStringEditableOwnerName=15;
   
   /**
    * Slot indices for JNIGetIntegerParam and JNISetIntegerParam. They are private, so callers
    * outside this class go through the wrapper methods below.
    */
   private static final int EJniIntIsSigninAllowed=0;
   private static final int EJniIntGetBackgroundMusicState=1;       
   private static final int EJniIntInterstitialAdAvailable=2;       
   private static final int EJniIntPubnubLevel=3;
   private static final int EJniIntPubnubPlayed=4;
   private static final int EJniIntPubnubWon=5;
   private static final int EJniIntPubnubDrawn=6;
   private static final int EJniIntPubnubLost=7;
   private static final int EJniIntPubnubOccupancy=8;
   private static final int EJniIntDataChannelFailed=9;
	//---------------------------------------------------------------
   public AppRenderer iRenderer;
    /**
     * Returned unchanged by getIAPPayloadVerificationString.
     */
    private String iIapVerificationString = new String("YOUR_IAP_VERIFICATION_STRING");
    /**
     * Middle part of the string assembled by getPlayMarketPubString; nothing in this class uses it
     * on its own.
     */
    private String iMarketPubString="XXXXMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSvB34H0ZOaW6R8FGYFhqqD4hLlXBEXTUW9x5OZncUZo2egvVctXr2CSQRNq9kbyoVW2AIHumLFC3WpdAmThlTWe4FA5IQfQ9vINVAmVxASfEd7Z9xDrjW2jbOWJYtdYUx/oJ0+44glH2uiIpzM+Y5O53svt2lgbm0"; 
	public AppGLSurfaceView( Context context, Handler aMessageHandler,
					  int aBannerWidth, int aBannerHeight, int aIsTablet, 
					  int aPrivacyRequired) // AppGLSurfaceView
	{
	    super(context);
		// Requests a 32-bit RGBA surface. The config chooser asks for 8 bits per colour and alpha
		// channel, with no depth or stencil buffer.
		getHolder().setFormat(PixelFormat.RGBA_8888);
	    setEGLConfigChooser(8, 8, 8, 8, 0, 0);
	    // set our renderer to be the main renderer with the current surface view
	  	iRenderer=new AppRenderer( getContext(), aMessageHandler, 
                				  aBannerWidth, aBannerHeight, 
                				  aIsTablet, aPrivacyRequired); 
	    // setRenderer must come after setEGLConfigChooser, because GLSurfaceView rejects a config
	    // chooser once a renderer is set. This call also starts the render thread.
	    setRenderer(iRenderer);
	}	
	//------------------------------------------------------------------
	//-----------  BACK TO CALLER -------------------------------------	
	// Overide the base class onPause()
    @Override
    public void onPause() {
    	    	
    	// The music call runs at once on the calling thread, while the pause command is queued for
    	// the render thread. It is queued before super.onPause() pauses that thread.
    	iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableAppPaused, 0);	
        queueEvent(new Runnable() {
			@Override
			public void run() {
				iRenderer.onHandleCommand(EInternalCmdOnPause); 
			}
		});
        super.onPause();
    }
	//------------------------------------------------------------------
	// Overide the base class onResume()
    @Override
    public void onResume() {
    	// Mirror of onPause: the pause flag moves from the first argument to the second, then the
    	// resume command is queued before super.onResume().
    	iRenderer.handlePauseResumeBackgroundMusic(0, AppRenderer.ESoundFlagDisableAppPaused);	 
        queueEvent(new Runnable() {
			@Override
			public void run() {
				iRenderer.onHandleCommand(EInternalCmdOnResume); 
			}
		});    	
        super.onResume();
    }
	//------------------------------------------------------------------
	// Overide the base class onKeyDown()
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
    	
    // Returning false leaves the menu key to the default handling instead of the game.
    if (keyCode==KeyEvent.KEYCODE_MENU)
    	{ 
    	return false;	
    	}	
      else if (keyCode==KeyEvent.KEYCODE_BACK)
    	{
        // Back is consumed and sent as a command, not as a key event, so no key-down is queued for
        // it. onKeyUp has no back branch, so the back key-up still arrives as EKeyEscape.
        queueEvent(new Runnable() {
			@Override
			public void run() {
				iRenderer.onHandleCommand(EJniAppCmdHandleBackKey); 
			}
		});    		  
    	return true;	
    	}
	
   // Translated on the UI thread and captured in a final local so the queued Runnable can use it.
   // Unmapped keys arrive as EKeyNull but are still queued and consumed.
   final int code = xlateKeyCode(keyCode); // a normal key	
      queueEvent(new Runnable() {
			@Override
			public void run() {
				iRenderer.onKeyEvent(KKeyEventKeyDown, code); 
			}
	});
  	return true;	
    }	
	//------------------------------------------------------------------
	// Overide the base class onKeyUp()
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	
    // Menu key-up is also left unhandled, matching onKeyDown.
    if (keyCode==KeyEvent.KEYCODE_MENU)
    	{ 
    	return false;	
    	}

	// it's a normal key
	final int code = xlateKeyCode(keyCode);
    queueEvent(new Runnable() {
			@Override
			public void run() {
				iRenderer.onKeyEvent(KKeyEventKeyUp, code); 
			}
	});
	return true;	            	
    } 
	//------------------------------------------------------------------
	// Overide the base class onTouchEvent()
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    // Coordinates are truncated to int and copied out before queuing, because the Runnable runs
    // later on the render thread and must not read the MotionEvent then. For example, x = 120.7
    // becomes 120.
    final int x = (int)event.getX();
    final int y = (int)event.getY();
    // getAction() includes pointer-index bits, so multi-touch actions match no case. Those actions
    // and ACTION_CANCEL queue nothing but still return true.
    switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			{
            queueEvent(new Runnable() {
				@Override
				public void run() {
					iRenderer.onPointerEvent(KPointerEventButton1Down, x, y); 
				}
			});
			}
		break;
		case MotionEvent.ACTION_MOVE:
			{
            queueEvent(new Runnable() {
				@Override
				public void run() {
					iRenderer.onPointerEvent(KPointerEventDrag, x, y); 
				}
			});
			}
		break;
		case MotionEvent.ACTION_UP:
			{
            queueEvent(new Runnable() {
				@Override
				public void run() {
					iRenderer.onPointerEvent(KPointerEventButton1Up, x, y); 
				}
			});
			}
		break;
		}	 
    	return true;	
    }
	//------------------------------------------------------------------
	// Overide the base class onWindowFocusChanged()
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    // Unlike the input handlers, the focus change is passed to the renderer directly on the UI
    // thread rather than queued.
    super.onWindowFocusChanged(hasFocus);
	iRenderer.handleWindowFocusChanged(hasFocus);
    }
	//------------------------------------------------------------
	public String getDialogText()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return "";
	// Reads the renderer's field directly from the calling thread; no native call is made.
	return iRenderer.iDialogText;
	}	
	//------------------------------------------------------------
	public int getSignInAllowed()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return 0;
		
	// A result of 0 can mean either that no renderer exists or that native code reported 0.
	return JNIGetIntegerParam(EJniIntIsSigninAllowed);
	}	
	//------------------------------------------------------------
	public int getBackgroundMusicState()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return 0;
		
	return JNIGetIntegerParam(EJniIntGetBackgroundMusicState);
	}	
	//------------------------------------------------------------
	public void setIapItemPrice(int aItem, String aPrice)
	//------------------------------------------------------------
	{
	if(iRenderer!=null) 
		{
		// aItem is used as the string slot index, e.g. EJniStringIAP_500Ticketz (13) for that
		// price. Unlike the other setters, a missing renderer is logged here.
		JNISetStringParam(aItem, aPrice);
		}
	else
		{
		Log.i("setIapItemPrice","iRenderer==null");
		}
	}
	//------------------------------------------------------------
	public void setInterstitialAvailable(int aAdType, int aState)
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;
		
	// The ad type goes in the value argument and the state in the extra argument. This is the only
	// caller here that passes anything but 0 as the third parameter.
	JNISetIntegerParam(EJniIntInterstitialAdAvailable, aAdType, aState);
	}	
	//------------------------------------------------------------
	public void setPlatformPlayerName(String aParam)
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;
		
	JNISetStringParam(EJniStringSetPlayerName, aParam);	
	}
	//------------------------------------------------------------
	String getEditablePlayerName()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return null;
	// Returns null, not an empty string, when no renderer exists.
	return JNIGetStringParam(EJniStringEditableOwnerName);
	}
	//------------------------------------------------------------
	public void setEditablePlayerName(String aName)
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;
		
	JNISetStringParam(EJniStringEditableOwnerName, aName);
	}
	//------------------------------------------------------------
	String getDeviceOwnerGuid()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return null;
	return JNIGetStringParam(EJniStringPubnubDeviceOwnerId);
	}
	//------------------------------------------------------------
	String getDeviceOwnerName()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return null;
	return JNIGetStringParam(EJniStringPubnubDeviceOwnerName);
	}
	//------------------------------------------------------------
	public int getDeviceOwnerPlayerLevel()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return 0;
		
	return JNIGetIntegerParam(EJniIntPubnubLevel);
	}
    //------------------------------------------------------------
	public int getDeviceOwnerGamesPlayed()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return 0;	
	return JNIGetIntegerParam(EJniIntPubnubPlayed);
	}	
	//------------------------------------------------------------
	public int getDeviceOwnerGamesWon()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return 0;
	return JNIGetIntegerParam(EJniIntPubnubWon);
	}	
    //------------------------------------------------------------
	public int getDeviceOwnerGamesDrawn()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return 0;
	return JNIGetIntegerParam(EJniIntPubnubDrawn);
	}	
	//------------------------------------------------------------
	public int getDeviceOwnerGamesLost()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return 0;
	return JNIGetIntegerParam(EJniIntPubnubLost);
	}		
	//------------------------------------------------------------
	public void getPlayerStatistics(ConnectedPlayerStatistics aStats)
	//------------------------------------------------------------
	{
	// No renderer check is needed here, because each getter already returns 0 or null without one.
	// aStats must not be null, since its fields are written straight away.
	aStats.iLevel=getDeviceOwnerPlayerLevel();
	aStats.iPlayed=getDeviceOwnerGamesPlayed();
	aStats.iWon=getDeviceOwnerGamesWon();
	aStats.iDrawn=getDeviceOwnerGamesDrawn();
	aStats.iLost=getDeviceOwnerGamesLost();
	aStats.iName=getDeviceOwnerName();
	aStats.iGuid=getDeviceOwnerGuid();
	}	
	//------------------------------------------------------------
	public void playerOnline(ConnectedPlayerStatistics aStats)
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;
		
	// Stats go into the same integer slots that the getDeviceOwner methods read. The extra
	// argument is passed as 0.
	JNISetIntegerParam(EJniIntPubnubLevel, aStats.iLevel, 0);
	JNISetIntegerParam(EJniIntPubnubPlayed, aStats.iPlayed, 0);
	JNISetIntegerParam(EJniIntPubnubWon, aStats.iWon, 0);
	JNISetIntegerParam(EJniIntPubnubDrawn, aStats.iDrawn, 0);
	JNISetIntegerParam(EJniIntPubnubLost, aStats.iLost, 0);
	
	JNISetStringParam(EJniStringPubnubRemoteName, aStats.iName);
	// The guid is stored last, under the online-with-stats slot, after the name and counts are
	// already set.
	JNISetStringParam(EJniStringPubnubPlayerOnlineWithStats, aStats.iGuid);		
	}	
	//------------------------------------------------------------
	public void playerOnline(String aUuid)
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;
	// Plain variant: only the id is stored, with no statistics.
	JNISetStringParam(EJniStringPubnubPlayerOnline, aUuid);
	}	
	//------------------------------------------------------------
	public void playerOffline(String aUuid)
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;
	JNISetStringParam(EJniStringPubnubPlayerOffline, aUuid);
	}	
	//------------------------------------------------------------
	public void playerJoinedDataChannel(String aUuid, int aOccupancy)
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;
		
	// Occupancy and id are stored synchronously before the command is queued, so both are set by
	// the time the render thread handles it.
	JNISetIntegerParam(EJniIntPubnubOccupancy, aOccupancy, 0);
	JNISetStringParam(EJniStringPubnubPlayerJoinedDataChannel, aUuid);
    queueEvent(new Runnable() {
			@Override
			public void run() {
		        iRenderer.onHandleCommand(EJniAppCmdPubnubPlayerJoinedDataChannel); 
			}
	});
	}	
	//------------------------------------------------------------
	public void playerLeftDataChannel(String aUuid, int aOccupancy)
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;
		
	JNISetIntegerParam(EJniIntPubnubOccupancy, aOccupancy, 0);
	// Same sequence as playerJoinedDataChannel, using the left-channel slot and command.
	JNISetStringParam(EJniStringPubnubPlayerLeftDataChannel, aUuid);
    queueEvent(new Runnable() {
			@Override
			public void run() {
		        iRenderer.onHandleCommand(EJniAppCmdPubnubPlayerLeftDataChannel); 
			}
	});
	}	
	//------------------------------------------------------------
	public void dataArrived(String aData)
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;
	// Forwarded straight to native code on the calling thread; nothing is queued for the render
	// thread.
	JNIPubnubDataArrived(aData);
	}	
	//------------------------------------------------------------
	public void dataChannelFailed()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;		
	// Only the slot index carries meaning here; value and extra are both 0.
	JNISetIntegerParam(EJniIntDataChannelFailed, 0, 0);			
	}	
	//------------------------------------------------------------	
	public void setFindOnlinePlayerText(String text)
	//------------------------------------------------------------
	{
	if(iRenderer!=null) 
		{
		// An empty text does nothing. A null text throws NullPointerException from length() before
		// any native call.
		if (text.length()>0)
			{	
			JNISetStringParam(EJniStringFindOnlinePlayerText, text);	
            queueEvent(new Runnable() {
    			@Override
    			public void run() {
    		    iRenderer.onHandleCommand(EJniAppCmdFindOnlinePlayer); 
    		    }
    			});
			}
		}
	}		
	//------------------------------------------------------------	
	public void playerBroadcasting(String text)
	//------------------------------------------------------------
	{
	if(iRenderer!=null) 
		{
		if (text.length()>0)
			{	
			// Uses the same string slot as playerJoinedDataChannel but queues the broadcast-player
			// command instead.
			JNISetStringParam(EJniStringPubnubPlayerJoinedDataChannel, text);	
            queueEvent(new Runnable() {
    			@Override
    			public void run() {
    		    iRenderer.onHandleCommand(EJniAppCmdFindBroadcastPlayer); 
    		    }
    			});
			}
		}
	}		
	//------------------------------------------------------------	
	public void finishBroadcasting()
	//------------------------------------------------------------
	{
	if(iRenderer==null) 
		return;
		
    // Nothing is stored first; only the end-broadcast command is queued.
    queueEvent(new Runnable() {
		@Override
		public void run() {
	    iRenderer.onHandleCommand(EJniAppCmdEndBroadcasting); 
	    }
		});
	}		
	//------------------------------------------------------------	
    public String getPlayMarketPubString(int aIdx)
    //------------------------------------------------------------
    {
     // Builds a fixed prefix, then iMarketPubString from index aIdx to its end, then a fixed
     // suffix. aIdx skips leading characters, e.g. 4 drops the first four. An index past the
     // length throws StringIndexOutOfBoundsException.
     StringBuilder sb=new StringBuilder();  
     sb.append("MIGf");
     sb.append(iMarketPubString.substring(aIdx));
     sb.append("JhM7dVe1gwIDAQAB");   
     return sb.toString();
   }
    //------------------------------------------------------------	
    public String getIAPPayloadVerificationString() {return iIapVerificationString;}
    //------------------------------------------------------------	
    
  private int xlateKeyCode(int keycode)
  {
  // Maps Android key codes to renderer values: digits and symbols to their ASCII codes, letters to
  // upper-case ASCII, and arrows and Home to the 0x1000 block. Anything unlisted falls through to
  // EKeyNull.
  switch(keycode)
  	{
	case KeyEvent.KEYCODE_HOME:return EKeyHome;
	// Back maps to escape. This only matters for key-up, since onKeyDown handles back before
	// translating.
	case KeyEvent.KEYCODE_BACK:return EKeyEscape;
	
	case KeyEvent.KEYCODE_0:return 0x30;
	case KeyEvent.KEYCODE_1:return 0x31;
	case KeyEvent.KEYCODE_2:return 0x32;
	case KeyEvent.KEYCODE_3:return 0x33;
	case KeyEvent.KEYCODE_4:return 0x34;
	case KeyEvent.KEYCODE_5:return 0x35;
	case KeyEvent.KEYCODE_6:return 0x36;
	case KeyEvent.KEYCODE_7:return 0x37;
	case KeyEvent.KEYCODE_8:return 0x38;
	case KeyEvent.KEYCODE_9:return 0x39;
	
	case KeyEvent.KEYCODE_POUND:
		return 0x23; // '#'
	case KeyEvent.KEYCODE_STAR:		
		return 0x2A; // '*'
	case KeyEvent.KEYCODE_POWER:			
		return 0x5E; // '^'
	// These gamepad buttons return a literal 0, the same value as EKeyNull.
	case KeyEvent.KEYCODE_BUTTON_A:		
	case KeyEvent.KEYCODE_BUTTON_B:		
	case KeyEvent.KEYCODE_BUTTON_C:		
	case KeyEvent.KEYCODE_BUTTON_X:		
		return 0;		
	
	
	case KeyEvent.KEYCODE_DPAD_UP:
		return EKeyUpArrow;
	case KeyEvent.KEYCODE_DPAD_DOWN:
		return EKeyDownArrow;
	case KeyEvent.KEYCODE_DPAD_RIGHT:
		return EKeyRightArrow;
	case KeyEvent.KEYCODE_DPAD_LEFT:
		return EKeyLeftArrow;	
	case KeyEvent.KEYCODE_DPAD_CENTER:		
		return EKeyDevice3;		
		
		
	// Letters are always upper case, e.g. KEYCODE_A gives 'A' (65). Shift state is not consulted,
	// and the shift keys themselves give EKeyNull.
	case KeyEvent.KEYCODE_A: return 'A';	    
	case KeyEvent.KEYCODE_B: return 'B';	   
	case KeyEvent.KEYCODE_C: return 'C';
	case KeyEvent.KEYCODE_D: return 'D';
	case KeyEvent.KEYCODE_E: return 'E';
	case KeyEvent.KEYCODE_F: return 'F';
	case KeyEvent.KEYCODE_G: return 'G';   
	case KeyEvent.KEYCODE_H: return 'H';
	case KeyEvent.KEYCODE_I: return 'I';    
	case KeyEvent.KEYCODE_J: return 'J';
	case KeyEvent.KEYCODE_K: return 'K';
	case KeyEvent.KEYCODE_L: return 'L';
	case KeyEvent.KEYCODE_M: return 'M';
	case KeyEvent.KEYCODE_N: return 'N';
	case KeyEvent.KEYCODE_O: return 'O';
	case KeyEvent.KEYCODE_P: return 'P';
	case KeyEvent.KEYCODE_Q: return 'Q';	
	case KeyEvent.KEYCODE_R: return 'R';
	case KeyEvent.KEYCODE_S: return 'S';
	case KeyEvent.KEYCODE_T: return 'T';
	case KeyEvent.KEYCODE_U: return 'U';
	case KeyEvent.KEYCODE_V: return 'V';
	case KeyEvent.KEYCODE_W: return 'W';
	case KeyEvent.KEYCODE_X: return 'X';
	case KeyEvent.KEYCODE_Y: return 'Y';
	case KeyEvent.KEYCODE_Z: return 'Z';
	
	case KeyEvent.KEYCODE_SPACE: return EKeySpace;
	
	case KeyEvent.KEYCODE_SHIFT_LEFT: return EKeyNull;
	case KeyEvent.KEYCODE_SHIFT_RIGHT: return EKeyNull;
	
	// Camera, focus, gamepad start/select/mode and volume keys all yield EKeyNull. onKeyDown still
	// returns true for them, so they are consumed.
	case KeyEvent.KEYCODE_CAMERA:
	case KeyEvent.KEYCODE_FOCUS:
	case KeyEvent.KEYCODE_BUTTON_START:
	case KeyEvent.KEYCODE_BUTTON_SELECT:
	case KeyEvent.KEYCODE_BUTTON_MODE:
		
	case KeyEvent.KEYCODE_VOLUME_UP:
	case KeyEvent.KEYCODE_VOLUME_DOWN:
		 return EKeyNull;
		
	case KeyEvent.KEYCODE_GRAVE:
		return 0x7E; // '~'
	case KeyEvent.KEYCODE_MINUS:
		return 0x2D;
	case KeyEvent.KEYCODE_EQUALS:
		return 0x3D; 
	case KeyEvent.KEYCODE_LEFT_BRACKET:
		return 40; // '('
	case KeyEvent.KEYCODE_RIGHT_BRACKET:
		return 41; // ')
	case KeyEvent.KEYCODE_BACKSLASH:
		return 0x5C; //'\'    
	case KeyEvent.KEYCODE_SEMICOLON:
		return 0x3B;
	case KeyEvent.KEYCODE_APOSTROPHE:
		return 39; // '\''
	case KeyEvent.KEYCODE_SLASH:
		return 0x2F; //'/'
	case KeyEvent.KEYCODE_AT:
		return 0x40; // @
	case KeyEvent.KEYCODE_COMMA:
		return 0x2C;
	case KeyEvent.KEYCODE_PERIOD:
		return 0x2E; //'.'
	case KeyEvent.KEYCODE_PLUS:
		return 0x2B;
		
	// Android's DEL is the backspace key, so it maps to EKeyBackspace (8) rather than EKeyDelete.
	case KeyEvent.KEYCODE_DEL:
		return EKeyBackspace;
		
	case KeyEvent.KEYCODE_ENTER:
		return EKeyEnter;
	case KeyEvent.KEYCODE_TAB:
		return EKeyTab;
	}
  return EKeyNull;
  }	    
// ---------------------------------------------------------------------------------	
    private native String JNIGetStringParam(int aParam); 
    /**
     * Native bridge methods. They run on whichever thread calls the wrappers above, which is the
     * caller's thread, not the render thread.
     */
    private native void JNISetStringParam(int aIdx, String aStr);
    private native void JNISetIntegerParam(int aParam, int aValue, int aExtra);
    private native void JNIPubnubDataArrived(String aData);
    private native int JNIGetIntegerParam(int aParam);
}


// ---------------------end of file---------------------------------------------
