/*
 * Connects a GLSurfaceView to a native game engine. Each renderer callback, key, pointer and
 * life-cycle command is forwarded to a JNI entry point. The public fromJNI methods supply what
 * that engine asks of the platform: fonts, glyph pixels, GL textures, localized strings, sound
 * playback, and dialog or store requests. One 128 × 128 int buffer, iPixels, goes to the init,
 * resize, input and command calls, and fromJNIDrawCharacter writes glyph pixels into it.
 * onSurfaceCreated must run first, because it stores the GL handle, builds the canvas and buffer,
 * loads the sound players and calls JNIInit. Dialog and store requests leave as Messages through
 * the message handler rather than being acted on here.
 */
package com.bradelia.checkersvfree;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView calls onSurfaceCreated, onSurfaceChanged and onDrawFrame on its own rendering
 * thread with the GL context current there, so the GL work in fromJNILoadBitmap belongs on that
 * same thread through the stored iGl.
 */
class AppRenderer implements GLSurfaceView.Renderer {

	/**
	 * Slot indices into iMediaPlayers and iMediaPlayerSoundLoaded; fromJNIPlaySound takes one of
	 * these as its sound id. onSurfaceCreated loads players for slots 4 to 13, and slot 0 is the
	 * one handlePauseResumeBackgroundMusic drives.
	 */
	private static final int ESoundIdBackground											= 0;
	private static final int ESoundIdDialogArrive										= 1;
	private static final int ESoundIdDialogRemove										= 2;
	private static final int ESoundIdMenuButton											= 3;
	private static final int ESoundIdInvalidMove										= 4;
	private static final int ESoundIdGameOver											= 5;
	private static final int ESoundIdPiecePlaced										= 6;
	private static final int ESoundIdNewGameStarting									= 7;
	private static final int ESoundHumanCaptureSingle									= 8;
	private static final int ESoundHumanCaptureLots										= 9;
	private static final int ESoundHumanPromotion										= 10;
	private static final int ESoundComputerCaptureSingle								= 11;
	private static final int ESoundComputerCaptureLots									= 12;
	private static final int ESoundComputerPromotion									= 13;
	/**
	 * Count of sound slots: the length of both sound arrays and the exclusive upper bound that
	 * fromJNIPlaySound checks, so a new sound id must stay below it or this value must grow with
	 * it.
	 */
	private static final int ELastSoundEffect											= 14;
	/**
	 * Single-bit reasons for silencing background music, combined in iBackgroundMusicPaused by
	 * handlePauseResumeBackgroundMusic. Music plays only when no bit is set, and the looping bit
	 * takes its own branch there. Example: 0b0101 means two reasons hold at once, so music stays
	 * paused until both are cleared.
	 */
	public static final int ESoundFlagDisableVideoAd									= 0b00000001;
	public static final int ESoundFlagDisableUserSetting								= 0b00000010;
	public static final int ESoundFlagDisableAppPaused									= 0b00000100;
	public static final int ESoundFlagDisableLoopingRequired							= 0b00001000;
	/**
	 * Bitmap ids recognized by the switch in fromJNILoadBitmap and reported back through
	 * JNISetBitmapInfo. Font pages use 100 to 102 (EMbmFont1 plus 0, 1 and 2) and 104; an id with
	 * no case there produces no texture.
	 */
	private static final int EMbmFont1													= 100;
	private static final int EMbmFont2													= 104;
	private static final int EMbmTexture1												= 2;
	private static final int EMbmTexture2												= 3;
	private static final int EMbmTexture3												= 4;
	private static final int EMbmTexture4												= 5;
	private static final int EMbmTexture5												= 6;
	private static final int EMbmTexture6												= 7;
	private static final int EMbmTexture7												= 8;
	private static final int EMbmTexture8												= 9;
	private static final int EMbmTexture9												= 10;
	private static final int EMbmTexture10												= 11;
	private static final int ELastMbmTexture											= 12;
	/**
	 * Size of the Paint pool; fromJNILoadFont returns -1 once all 24 slots are taken.
	 */
	private static final int KMaxFontListEntries										= 24;
	/**
	 * Dimensions of the offscreen glyph bitmap and of iPixels (128 × 128 = 16384 ints). A glyph
	 * taller than 128 rows can't be copied out by fromJNIDrawCharacter, since getPixels would read
	 * past the bottom of the bitmap.
	 */
	private static final int KMaxCharacterWidth											= 128;
	private static final int KMaxCharacterHeight										= 128;
	/**
	 * Static and public, so one value is shared by every instance; fromJNIGetInteger reports it as
	 * 1 for true and 0 for false.
	 */
	public static boolean iGooglePlayServicesConnected									= false;
	/**
	 * The only query type fromJNIGetInteger answers; any other type gets -1.
	 */
	private static final int EJniGetIntIsSignedIn										= 0;
	/**
	 * Values for Message.what. A show-dialog message carries the handler's dialog code in arg1 and
	 * context data in arg2; a marketplace message carries the product id in arg1 and -1 in arg2.
	 */
	public static final int EJniMsgShowDialog											= 0;
	public static final int EJniMsgLaunchMarketPlace									= 1;
	/**
	 * Dialog codes accepted by fromJNIDisplayDialog. No constant here has the value 1, so a
	 * request with code 1, like any other unlisted code, sends no message.
	 */
	private static final int EJniShowDialogSignInSignOut								= 0;
	private static final int EJniShowDialogGetIAPPrices									= 2;
	private static final int EJniShowDialogPurchaseIAPItem								= 3;
	private static final int EJniShowDialogAppStarted									= 4;
	private static final int EJniShowDialogBackgroundMusicAllowed						= 5;
	private static final int EJniShowDialogInterstitialAd								= 6;
	private static final int EJniShowDialogRemoveAdverts								= 7;
	private static final int EJniShowDialogExitRequested								= 8;
	private static final int EJniShowDialogUpdateLeaderboard							= 9;
	private static final int EJniShowDialogDisplayLeaderboard							= 10;
	private static final int EJniShowDialogPrivacyDetails								= 11;
	private static final int EJniShowDialogConsent 										= 12;
	private static final int EJniShowDialogLobbyConnect									= 13;
	private static final int EJniShowDialogLobbyDisconnect								= 14;
	private static final int EJniShowDialogUpdatePlayerStats							= 15;
	private static final int EJniShowDialogConnectToDataChannel							= 16;
	private static final int EJniShowDialogSendData										= 17;
	private static final int EJniShowDialogRevertToPlayerLobby							= 18;
	private static final int EJniShowDialogBroadcast									= 19;
	private static final int EJniShowDialogFindRemote									= 20;
	private static final int EJniShowDialogFindOnlinePlayer								= 21;
	private static final int EJniShowDialogEditName										= 22;
	private static final int EJniShowDialogRateApplication								= 23;
	// arg1 of an EJniMsgShowDialog message: the code that fromJNIDisplayDialog gives each dialog.
	public static final int EJniMsgDialogSignInSignOut									= 0;
	public static final int EJniMsgDialogGetIAPPrices									= 100;
	public static final int EJniMsgDialogPurchaseIAPItem								= 101;
	public static final int EJniMsgDialogAppStarted										= 102;
	public static final int EJniMsgDialogBackgroundMusicAllowed							= 103;
	public static final int EJniMsgDialogInterstitialAd									= 104;
	public static final int EJniMsgDialogRemoveAdverts									= 105;
	public static final int EJniMsgDialogExitRequested									= 106;
	public static final int EJniMsgDialogUpdateLeaderboard								= 107;
	public static final int EJniMsgDialogDisplayLeaderboard								= 108;
	public static final int EJniMsgDialogPrivacyDetails									= 109;
	public static final int EJniMsgDialogLobbyConnect									= 110;
	public static final int EJniMsgDialogLobbyDisconnect								= 111;
	public static final int EJniMsgDialogUpdatePlayerStats								= 112;
	public static final int EJniMsgDialogConnectToDataChannel							= 113;
	public static final int EJniMsgDialogSendData										= 114;
	public static final int EJniMsgDialogRevertToPlayerLobby							= 115;
	public static final int EJniMsgDialogBroadcast										= 116;
	public static final int EJniMsgDialogFindRemote										= 117;
	public static final int EJniMsgDialogFindOnlinePlayer								= 118;
	public static final int EJniMsgDialogConsent										= 119;
	public static final int EJniMsgDialogEditName										= 120;
	public static final int EJniMsgDialogRateApplication								= 121;
	/**
	 * Latest text passed to fromJNIPubnubData. It starts as null and each call replaces the
	 * previous String.
	 */
	public String iPubnubData															= null;
	/**
	 * Latest text passed to fromJNIDialogMessage. It starts as null and each call replaces the
	 * previous String.
	 */
	public String iDialogText															= null;
	/**
	 * When nonzero at resume, onHandleCommand sends EJniAppCmdClaimReward once, after the resume
	 * command, and resets this to 0. A claim that is pending during a pause is therefore delivered
	 * on the next resume.
	 */
	public int iClaimRewardRequired;
	/**
	 * Independent bits of iAnimationPaused. Bit 1 follows window focus and bit 2 follows the pause
	 * and resume commands, so clearing one cause never undoes the other.
	 */
	private static final int KAnimPausedWindowFocus										= 1;
	private static final int KAnimPausedAppLifeCycle									= 2;
	/**
	 * Static mask of ESoundFlag bits shared by all instances. See handlePauseResumeBackgroundMusic
	 * for how the bits are set, cleared and acted on.
	 */
	private static int iBackgroundMusicPaused											= 0;
	private static final int KGooglePlayCloudSlotId										= 0;
	/**
	 * Bitwise OR of the KAnimPaused reasons currently in force; 0 means none.
	 */
	private int iAnimationPaused														= 0x0;
	/**
	 * A positive value marks a tablet. onSurfaceCreated then starts the JNIInit flags at 3 instead
	 * of 1.
	 */
	private int iIsTablet																= 0;
	/**
	 * When positive, onSurfaceCreated adds bit 4 to the JNIInit flags.
	 */
	private int iPrivacyRequired														= 0;
	/**
	 * Banner size in pixels. onSurfaceChanged packs it as width + (height << 16) for JNIResize.
	 */
	private int iBannerWidth															= 0;
	private int iBannerHeight															= 0;
	/**
	 * Context used for resources, the files directory and the audio service.
	 */
	private Context iThreadContext														= null;
	/**
	 * Canvas that draws into iCanvasBitmap. Both are created in onSurfaceCreated, so
	 * fromJNIDrawCharacter depends on that call having run first.
	 */
	private Canvas iThreadCanvas														= null;
	private Bitmap iCanvasBitmap														= null;
	/**
	 * Shared pixel buffer of 128 × 128 ARGB ints, passed to the native init, resize, input and
	 * command calls. fromJNIDrawCharacter writes glyph rows into it with a row stride of 128, so
	 * the glyph pixel at (x, y) sits at index y * 128 + x.
	 */
	private int[] iPixels																= null;
	/**
	 * Pool of Paint objects, one per font slot. iFontListItemUsed holds -1 for a free slot and the
	 * slot's own index once it is taken.
	 */
	private Paint[] iFontList															= null;
	private int[] iFontListItemUsed														= null;
	/**
	 * Counts calls to onDrawFrame.
	 */
	private int iRenderCount;
	private Random iRandNo;
	/**
	 * Handler that receives dialog and marketplace requests as Messages, so they are carried out
	 * on the handler's thread rather than the rendering thread.
	 */
	private Handler iMessageHandler														= null;
	/**
	 * One-element array that glGenTextures fills. Each fromJNILoadBitmap call overwrites element
	 * 0, after the previous handle has already gone to JNISetBitmapInfo.
	 */
	private int[] iTextureList															= new int[1];
	/**
	 * One player per sound slot; a slot is null until antiAndroidANRLoadingSounds fills it.
	 */
	private MediaPlayer[] iMediaPlayers													= null;
	/**
	 * Per-slot flag: 1 once the slot's player has finished preparing asynchronously, 0 before
	 * that. fromJNIPlaySound plays only flagged slots.
	 */
	private int[] iMediaPlayerSoundLoaded												= null;
	/**
	 * GL handle stored by onSurfaceCreated. onHandleCommand treats null as "no surface yet", and
	 * fromJNILoadBitmap issues its texture calls through it.
	 */
	private GL10 iGl;
	/**
	 * String ids handled by fromJNILoadString, matched by value. The values are not in declaration
	 * order, and a new id must not reuse a value already taken, or the switch's duplicate case
	 * labels will fail to compile.
	 */
	private static final int R_STR_CANCEL												= 2;
	private static final int R_STR_OK													= 1;
	private static final int R_STR_RETRY												= 3;
	private static final int R_STR_SONGS												= 4;
	private static final int R_STR_EXIT													= 5;
	private static final int R_STR_RESET												= 6;
	private static final int R_STR_BACK													= 7;
	private static final int R_STR_CHANGE												= 8;
	private static final int R_STR_DONE													= 9;
	private static final int R_STR_NEW_GAME												= 11;
	private static final int R_STR_DELETE_GAME											= 12;
	private static final int R_STR_GAME_DETAILS											= 13;
	private static final int R_STR_REGISTER												= 14;
	private static final int R_STR_HELP													= 15;
	private static final int R_STR_VERSION												= 16;
	private static final int R_STR_PLAY													= 10;
	private static final int R_STR_OPTIONS												= 0;
	private static final int R_STR_ABOUT												= 17;
	private static final int R_STR_NEXT_GAME											= 18;
	private static final int R_STR_REPLAY_GAME											= 19;
	private static final int R_STR_SWITCH_BOARDS										= 20;
	private static final int R_STR_SWITCH_PIECES										= 21;
	private static final int R_STR_SWITCH_BACKGROUND									= 22;
	private static final int R_STR_SWITCH_VIEW											= 23;
	private static final int R_STR_PLAYER												= 56;
	private static final int R_STR_HIGH_SCORES											= 24;
	private static final int R_STR_PREFERENCES											= 26;
	private static final int R_STR_OFF													= 27;
	private static final int R_STR_ON													= 28;
	private static final int R_STR_NO													= 29;
	private static final int R_STR_YES													= 30;
	private static final int R_STR_MOVE													= 31;
	private static final int R_STR_HINT													= 32;
	private static final int R_STR_PLAY_HINT											= 33;
	private static final int R_STR_HINT_PLAY_HINT										= 34;
	private static final int R_STR_UNDO													= 35;
	private static final int R_STR_REDO													= 36;
	private static final int R_STR_UNDO_ALL												= 37;
	private static final int R_STR_REDO_ALL												= 38;
	private static final int R_STR_CANCEL_UNDO											= 39;
	private static final int R_STR_VIEW													= 40;
	private static final int R_STR_SHOW_LEGAL_MOVES										= 41;
	private static final int R_STR_PLAYER_NAME											= 42;
	private static final int R_STR_TOOLTIP_SWITCH_VIEW									= 43;
	private static final int R_STR_TOOLTIP_SWITCH_BOARDS								= 44;
	private static final int R_STR_TOOLTIP_SWITCH_PIECES								= 45;
	private static final int R_STR_TOOLTIP_SWITCH_BACKGROUND							= 46;
	private static final int R_STR_PIECE_INFO											= 52;
	private static final int R_STR_GAME_INFO											= 53;
	private static final int R_STR_ADVERT_TEXT											= 54;
	private static final int R_STR_LANGUAGE_CODE										= 55;
	private static final int R_STR_PERSON_NO_NAME										= 57;
	private static final int R_STR_RESIGN_GAME_TITLE									= 83;
	private static final int R_STR_RESIGN_GAME_MESSAGE									= 84;
	private static final int R_STR_RESUME_GAME_DIALOG_TITLE								= 100;
	private static final int R_STR_RESUME_GAME_DIALOG_FROM								= 101;
	private static final int R_STR_RESUME_GAME_DIALOG_FROM_DISPLAYED_POS				= 102;
	private static final int R_STR_RESUME_GAME_DIALOG_AFTER_ALL_MOVES					= 103;
	private static final int R_STR_OPPOSITIONS_TURN										= 104;
	private static final int R_STR_MY_FIRST_GAME										= 105;
	private static final int R_STR_GAME_PAUSED											= 106;
	private static final int R_STR_RESUMING_GAME										= 107;
	private static final int R_STR_HUMAN												= 108;
	private static final int R_STR_COMPUTER												= 109;
	private static final int R_STR_INVALID_PIECE										= 110;
	private static final int R_STR_NO_PIECE_ONSQ										= 111;
	private static final int R_STR_NO_LEGALMOVES										= 112;
	private static final int R_STR_STILL_IN_CHECK										= 114;
	private static final int R_STR_NO_THREATENED										= 115;
	private static final int R_STR_NAME_PLAYER											= 219;	
	private static final int R_STR_NAME_PLAYER2											= 220;
	private static final int R_STR_NAME_COMPUTER1										= 221;
	private static final int R_STR_NAME_COMPUTER2										= 222;
	private static final int R_STR_NAME_COMPUTER3										= 223;
	private static final int R_STR_NAME_COMPUTER4										= 224;
	private static final int R_STR_NAME_COMPUTER5										= 225;
	private static final int R_STR_NAME_COMPUTER6										= 226;
	private static final int R_STR_NAME_COMPUTER7										= 227;
	private static final int R_STR_NAME_COMPUTER8										= 228;
	private static final int R_STR_NAME_COMPUTER9										= 229;
	private static final int R_STR_NEWGAME_NAME											= 118;
	private static final int R_STR_NEWGAME_COLOUR										= 119;
	private static final int R_STR_NEWGAME_AGAINST										= 120;
	private static final int R_STR_NEWGAME_XPORT										= 121;
	private static final int R_STR_STATS_TITLE											= 122;
	private static final int R_STR_NEWGAME_LEVEL										= 128;
	private static final int R_STR_NEW_SESSION_LEVEL_DIALOG_TITLE						= 129;
	private static final int R_STR_TIMED_OUT_MSG										= 130;
	private static final int R_STR_BUY_NOW												= 131;		
	private static final int R_STR_RESTORE												= 132;
	private static final int R_STR_REMOVE_ADVERTS										= 133;
	private static final int R_STR_PRODUCT_PRICE										= 134;
	private static final int R_STR_INVITE_TO_DOWNLOAD									= 135;
	private static final int R_STR_INVITE_TO_DOWNLOAD_DIALOG_TITLE						= 136;
	private static final int R_STR_INVITE_TO_DOWNLOAD_DIALOG_INFO						= 137;
	private static final int R_STR_LEADERBOARD											= 138;
	private static final int R_STR_LB_SCORE												= 139;	
	private static final int R_STR_SUBMIT												= 140;
	private static final int R_STR_WORLD												= 141;
	private static final int R_STR_COUNTRY												= 142;
	private static final int R_STR_24HRS												= 143;
	private static final int R_STR_FRIENDS												= 144;
	private static final int R_STR_NO_SCORES_AVAILABLE									= 145;	
	private static final int R_STR_RESIGN_SESSION_DIALOG_TITLE							= 146;	
	private static final int R_STR_RESIGN_SESSION_DIALOG_INFO							= 147;	
	private static final int R_STR_RESUME_FROM_END_GAME_DIALOG_TITLE					= 148;	
	private static final int R_STR_RESUME_FROM_END_GAME_DIALOG_INFO						= 149;	
	private static final int R_STR_RESUME_SESSION_DIALOG_TITLE							= 150;	
	private static final int R_STR_RESUME_SESSION_DIALOG_INFO							= 151;	
	private static final int R_STR_NEW_GAME_SYNC_FAILED_DIALOG_TITLE					= 152;	
	private static final int R_STR_NEW_GAME_SYNC_FAILED_DIALOG_INFO						= 153;	
	private static final int R_STR_IN_GAME_SYNC_FAILED_DIALOG_TITLE						= 154;	
	private static final int R_STR_IN_GAME_SYNC_FAILED_DIALOG_INFO						= 155;	
	private static final int R_STR_SESSION_REJECTED_DIALOG_TITLE						= 156;	
	private static final int R_STR_SESSION_REJECTED_DIALOG_INFO							= 157;	
	private static final int R_STR_REMOTE_SESSION_DELETED_DIALOG_TITLE					= 158;	
	private static final int R_STR_REMOTE_SESSION_DELETED_DIALOG_INFO					= 159;	
	private static final int R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_TITLE					= 160;	
	private static final int R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_INFO					= 161;	
	private static final int R_STR_SESSION_ACCEPT_BUTTONS_IGNORE						= 162;	
	private static final int R_STR_SESSION_ACCEPT_BUTTONS_REJECT						= 163;	
	private static final int R_STR_SESSION_ACCEPT_BUTTONS_ACCEPT						= 164;	
	private static final int R_STR_SESSION_ACCEPT_DIALOG_TITLE							= 165;	
	private static final int R_STR_ACCEPT_SESSION_FROM									= 166;	
	private static final int R_STR_ACCEPT_SESSION_UNKNOWN_PLAYER						= 167;	
	private static final int R_STR_REJECT_REMOTE_DIALOG_TITLE							= 168;	
	private static final int R_STR_REJECT_REMOTE_DIALOG_INFO							= 169;	
	private static final int R_STR_OTHER_SESSION_ERROR									= 170;	
	private static final int R_STR_REMOTE_STOPPED_PLAYING_BALL							= 171;	
	private static final int R_STR_NEW_GAME_ACCEPTED									= 172;	
	private static final int R_STR_MOVE_SENT											= 173;	
	private static final int R_STR_WAITING_FOR_MOVE										= 174;	
	private static final int R_STR_RESYNCHING											= 175;	
	private static final int R_STR_CURRENTLY_LISTENING									= 176;	
	private static final int R_STR_NOT_LISTENING										= 177;
	private static final int R_STR_XX_RESIGNED_FROM_GAME								= 178;
	private static final int R_STR_XX_STARTED_NEXT_GAME									= 179;
	private static final int R_STR_XX_TOOK_BACK_MOVES									= 180;
	private static final int R_STR_NEW_MOVE_FOR_SESSION									= 181;
	private static final int R_STR_NEW_GAME_FOR_SESSION									= 182;
	private static final int R_STR_RESYNC_IN_SESSION									= 183;
	private static final int R_STR_NEW_MOVE_FROM_PLAYER									= 308;
	private static final int R_STR_GAME_X												= 184;
	private static final int R_STR_DELETE_GAME_DIALOG_TITLE								= 185;	
	private static final int R_STR_DELETE_GAME_DIALOG_INFO								= 186;	
	private static final int R_STR_GAME_DELETED											= 187;	
	private static final int R_STR_NO_GAMES												= 188;	
	private static final int R_STR_MY_GAMES												= 189;	
	private static final int R_STR_BOTH_TEAM_COLOUR										= 190;	
	private static final int R_STR_REMOTE_LEVEL											= 191;	
	private static final int R_STR_ANY_PLAYER											= 192;	
	private static final int R_STR_MOVE_NOTATION										= 96;
	private static final int R_STR_PERSON_NAME_DIALOG_PROMPT							= 58;	
	private static final int R_STR_HIGHSCORE_NAME_0										= 59;	
	private static final int R_STR_HIGHSCORE_NAME_1										= 60;	
	private static final int R_STR_HIGHSCORE_NAME_2										= 61;	
	private static final int R_STR_HIGHSCORE_NAME_3										= 62;	
	private static final int R_STR_HIGHSCORE_NAME_4										= 63;	
	private static final int R_STR_HIGHSCORE_NAME_5										= 64;	
	private static final int R_STR_HIGHSCORE_SCORE_0									= 65;	
	private static final int R_STR_HIGHSCORE_SCORE_1									= 66;	
	private static final int R_STR_HIGHSCORE_SCORE_2									= 67;	
	private static final int R_STR_HIGHSCORE_SCORE_3									= 68;	
	private static final int R_STR_HIGHSCORE_SCORE_4									= 69;	
	private static final int R_STR_HIGHSCORE_SCORE_5									= 70;	
	private static final int R_STR_GAME_OVER											= 71;	
	private static final int R_STR_GAME_OVER_GENERAL									= 72;	
	private static final int R_STR_GAME_OVER_HIGHSCORE									= 73;	
	private static final int R_STR_GAME_OVER_NEW_PB										= 74;	
	private static final int R_STR_GAME_OVER_AVG_UP										= 75;	
	private static final int R_STR_GAME_OVER_AVG_DOWN									= 76;	
	private static final int R_STR_GAME_OVER_AVG_SAME									= 77;	
	private static final int R_STR_GAME_OVER_LOSE										= 78;
	private static final int R_STR_RESET_HIGHSCORES_DIALOG_TITLE						= 79;	
	private static final int R_STR_RESET_HIGHSCORES_DIALOG_INFO							= 80;	
	private static final int R_STR_RESET_STATISTICS_DIALOG_TITLE						= 81;	
	private static final int R_STR_RESET_STATISTICS_DIALOG_INFO							= 82;	
	private static final int R_STR_INVALID_MOVE											= 85;	
	private static final int R_STR_NO_FURTHER_MOVES										= 86;	
	private static final int R_STR_CROSS_PROMO_HEADER									= 87;	
	private static final int R_STR_CROSS_PROMO_FOOTER									= 88;	
	private static final int R_STR_PLAYERS												= 89;	
	private static final int R_STR_NEW_PLAYER											= 90;	
	private static final int R_STR_PLAYER_DELETE										= 91;	
	private static final int R_STR_PLAYER_DETAILS										= 92;	
	private static final int R_STR_SHOW_LAST_MOVE										= 93;	
	private static final int R_STR_THREATENED_PIECES									= 94;	
	private static final int R_STR_PIECE_NAME											= 95;	
	private static final int R_STR_REVIEW												= 97;	
	private static final int R_STR_END_REVIEW											= 98;	
	private static final int R_STR_MOVE_NOW												= 99;	
	private static final int R_STR_SOUNDS												= 47;
	private static final int R_STR_SOUNDS_OFF											= 48;
	private static final int R_STR_SOUNDS_LOW											= 49;
	private static final int R_STR_SOUNDS_MEDIUM										= 50;
	private static final int R_STR_SOUNDS_HIGH											= 51;
	private static final int R_STR_STATISTICS											= 25;
	private static final int R_STR_STATS_LEVEL											= 123;
	private static final int R_STR_STATS_WON											= 124;
	private static final int R_STR_STATS_LOST											= 125;
	private static final int R_STR_STATS_DRAWN											= 126;
	private static final int R_STR_STATS_WINPERCENT										= 127;
	private static final int R_STR_STATS_PLAYED											= 304;
	private static final int R_STR_TICKETS_REQUIRED_TITLE								= 305;
	private static final int R_STR_TICKETS_REQUIRED_INFO								= 306;
	private static final int R_STR_NO_ADVERT_AVAILABLE									= 307;
	private static final int R_STR_BUY_TICKETZ_TITLE									= 309;
	private static final int R_STR_BUY_250_TICKETZ										= 310;
	private static final int R_STR_BUY_500_TICKETZ										= 311;
	private static final int R_STR_BUY_1000_TICKETZ										= 312;
	private static final int R_STR_CONSENT												= 313;
	private static final int R_STR_GAME_TYPE_TITLE										= 243;
	private static final int R_STR_GAME_TYPE_1											= 244;
	private static final int R_STR_GAME_TYPE_2											= 245;
	private static final int R_STR_GAME_TYPE_3											= 246;
	private static final int R_STR_GAME_TYPE_4											= 247;
	private static final int R_STR_GAME_TYPE_5											= 248;
	private static final int R_STR_GAME_TYPE_6											= 249;
	private static final int R_STR_GAME_TYPE_7											= 250;
	private static final int R_STR_GAME_TYPE_8											= 251;
	private static final int R_STR_GAME_TYPE_9											= 252;
	private static final int R_STR_GAME_TYPE_10											= 253;
	private static final int R_STR_GAME_TYPE_11											= 254;
	private static final int R_STR_GAME_TYPE_12											= 255;
	private static final int R_STR_GAME_TYPE_13											= 256;
	private static final int R_STR_GAME_INFO_1											= 257;
	private static final int R_STR_GAME_INFO_2											= 258;
	private static final int R_STR_GAME_INFO_3											= 259;
	private static final int R_STR_GAME_INFO_4											= 260;
	private static final int R_STR_GAME_INFO_5											= 261;
	private static final int R_STR_GAME_INFO_6											= 262;
	private static final int R_STR_GAME_INFO_7											= 263;
	private static final int R_STR_GAME_INFO_8											= 264;
	private static final int R_STR_GAME_INFO_9											= 265;
	private static final int R_STR_GAME_INFO_10											= 266;
	private static final int R_STR_GAME_INFO_11											= 267;
	private static final int R_STR_GAME_INFO_12											= 268;
	private static final int R_STR_GAME_INFO_13											= 269;
	private static final int R_STR_APP_TITLE											= 270;
	private static final int R_STR_APP_VERSION_INFO										= 271;
	/**
	 * ORDERID ids 272 to 293 resolve to the same computer-name resources as the NAME_COMPUTER ids,
	 * but in a different order; the ORDERID cases in fromJNILoadString trace the mapping.
	 */
	private static final int R_STR_ORDERID_COMPUTER1									= 272;
	private static final int R_STR_ORDERID_COMPUTER2									= 273;
	private static final int R_STR_ORDERID_COMPUTER3									= 274;
	private static final int R_STR_ORDERID_COMPUTER4									= 275;
	private static final int R_STR_ORDERID_COMPUTER5									= 276;
	private static final int R_STR_ORDERID_COMPUTER6									= 277;
	private static final int R_STR_ORDERID_COMPUTER7									= 278;
	private static final int R_STR_ORDERID_COMPUTER8									= 279;
	private static final int R_STR_ORDERID_COMPUTER9									= 280;
	private static final int R_STR_ORDERID_COMPUTER10									= 281;
	private static final int R_STR_ORDERID_COMPUTER11									= 282;
	private static final int R_STR_ORDERID_COMPUTER12									= 283;
	private static final int R_STR_ORDERID_COMPUTER13									= 284;
	private static final int R_STR_ORDERID_COMPUTER14									= 285;
	private static final int R_STR_ORDERID_COMPUTER15									= 286;
	private static final int R_STR_ORDERID_COMPUTER16									= 287;
	private static final int R_STR_ORDERID_COMPUTER17									= 288;
	private static final int R_STR_ORDERID_COMPUTER18									= 289;
	private static final int R_STR_ORDERID_COMPUTER19									= 290;
	private static final int R_STR_ORDERID_COMPUTER20									= 291;
	private static final int R_STR_ORDERID_COMPUTER21									= 292;
	private static final int R_STR_ORDERID_COMPUTER22									= 293;
	private static final int R_STR_PRIVACY												= 299;
	private static final int R_STR_PRIVACY_1											= 297;
	private static final int R_STR_PRIVACY_2											= 298;
	private static final int R_STR_DETAILS												= 296;
	private static final int R_STR_ACCEPT_SESSION_GAME_TYPE								= 300;
	private static final int R_STR_ONLINE												= 301;
	private static final int R_STR_ABANDON_GAME_TITLE									= 302;	
	private static final int R_STR_ABANDON_GAME_MESSAGE									= 303;	
	private static final int R_STR_NAME_COMPUTER10										= 230;	
	private static final int R_STR_NAME_COMPUTER11										= 231;	
	private static final int R_STR_NAME_COMPUTER12										= 232;	
	private static final int R_STR_NAME_COMPUTER13										= 233;	
	private static final int R_STR_NAME_COMPUTER14										= 234;	
	private static final int R_STR_NAME_COMPUTER15										= 235;	
	private static final int R_STR_NAME_COMPUTER16										= 236;	
	private static final int R_STR_NAME_COMPUTER17										= 237;	
	private static final int R_STR_NAME_COMPUTER18										= 238;	
	private static final int R_STR_NAME_COMPUTER19										= 239;	
	private static final int R_STR_NAME_COMPUTER20										= 240;	
	private static final int R_STR_NAME_COMPUTER21										= 241;	
	private static final int R_STR_NAME_COMPUTER22										= 242;	
	private static final int R_STR_CHECK 												= 113;
	private static final int R_STR_INV_SETUP											= 116;
	private static final int R_STR_NO_HINT_AVAIL										= 117;
	private static final int R_STR_CROSS_PROMO_APP_1									= 193;	
	private static final int R_STR_CROSS_PROMO_APP_2									= 194;	
	private static final int R_STR_CROSS_PROMO_APP_3									= 195;	
	private static final int R_STR_CROSS_PROMO_APP_4									= 196;	
	private static final int R_STR_CROSS_PROMO_APP_5									= 197;	
	private static final int R_STR_CROSS_PROMO_APP_6									= 198;	
	private static final int R_STR_CROSS_PROMO_APP_7									= 199;	
	private static final int R_STR_CROSS_PROMO_APP_8									= 200;	
	private static final int R_STR_CROSS_PROMO_APP_9									= 201;	
	private static final int R_STR_CROSS_PROMO_APP_10									= 202;	
	private static final int R_STR_CROSS_PROMO_APP_11									= 203;	
	private static final int R_STR_CROSS_PROMO_APP_12									= 204;	
	private static final int R_STR_CROSS_PROMO_APP_13									= 205;	
	private static final int R_STR_CROSS_PROMO_APP_14									= 206;	
	private static final int R_STR_CROSS_PROMO_APP_15									= 207;	
	private static final int R_STR_SHARE												= 208;	
	private static final int R_STR_PAWN													= 209;	
	private static final int R_STR_KING													= 210;	
	private static final int R_STR_PIECE_NAMES											= 211;	
	private static final int R_STR_WIN_MSG												= 212;	
	private static final int R_STR_LOSE_MSG												= 213;	
	private static final int R_STR_GAME_DRAWN											= 214;	
	private static final int R_STR_HOME_TEAM_COLOUR										= 215;	
	private static final int R_STR_OPPO_TEAM_COLOUR										= 216;	
	private static final int R_STR_COORDINATE											= 217;	
	private static final int R_STR_CHECKERS												= 218;	
    
    /**
     * Only stores the parameters and builds the font pool and empty sound arrays. No GL, canvas,
     * sound loading or native work happens until onSurfaceCreated.
     */
    public AppRenderer(Context aThreadContext, Handler aMessageHandler, int aBannerWidth, int aBannerHeight, int aIsTablet, int aPrivacyRequired)
        {
    	iThreadContext = aThreadContext;
    	iMessageHandler = aMessageHandler;
    	iBannerWidth = aBannerWidth;
    	iBannerHeight = aBannerHeight;
    	iIsTablet = aIsTablet;
    	iPrivacyRequired = aPrivacyRequired;
    	iAnimationPaused = 0x0;
    	// All 24 Paints are created up front, anti-aliased, and only their size and stroke width
    	// change when a slot is handed out, so fromJNILoadFont never allocates.
    	iFontList = new Paint[KMaxFontListEntries];
    	iFontListItemUsed = new int[KMaxFontListEntries];
    	for (int f=0; f<KMaxFontListEntries; f++) 
    		{
        	iFontList[f] = new Paint();
        	iFontList[f].setAntiAlias(true);
        	iFontListItemUsed[f] = -1;
    		}
    	// Claims slot 0 at text size 56 and stroke width 4, since every slot is free at this
    	// point. Later font requests therefore get slot 1 or higher until slot 0 is deleted.
    	fromJNILoadFont(56, 4, 0);
        iRenderCount = 0;
        iRandNo = new Random();
        // Players are created per slot later. At this point the array holds 14 nulls and every
        // loaded flag is 0.
        iMediaPlayers = new MediaPlayer[ELastSoundEffect];
        iMediaPlayerSoundLoaded = new int[ELastSoundEffect];
        for (int sfx=0; sfx<ELastSoundEffect; sfx++)
        	{
        	iMediaPlayerSoundLoaded[sfx] = 0;
        	}
        }

    
    /**
     * Runs only when the garbage collector finalizes this object, so releasing the players is not
     * tied to the surface or activity life cycle.
     */
    @Override protected void finalize()
    	{
    	int s;
    	for (s=0; s<KMaxFontListEntries; s++)
    		{
    		iFontList[s] = null;
    		}
    	for (s=0; s<ELastSoundEffect; s++)
    		{
    		MediaPlayer aMediaPlayer = iMediaPlayers[s];
    		if (aMediaPlayer != null)
    			{
    			// Each non-null player is released and its slot set to null, so later code that
    			// indexes iMediaPlayers sees null rather than a released player.
    			aMediaPlayer.release();
    			}
    		iMediaPlayers[s] = null;
    		}
    	iPixels = null;
    	iThreadCanvas = null;
    	iCanvasBitmap = null;
    	}
    

	/**
	 * Creates a MediaPlayer for one sound slot and starts loading a raw resource into it. An
	 * earlier player in the same slot, left from a previous surface, is released, and the slot
	 * counts as unloaded until the new player is prepared.
	 */
	public void antiAndroidANRLoadingSounds(final int aSoundIndex, final int aResourceId)
		{
		// onSurfaceCreated can run more than once and calls this again for the same slots.
		// Releasing the old player first keeps only one live player per slot.
		if (iMediaPlayers[aSoundIndex] != null)
			{
			iMediaPlayers[aSoundIndex].release();
			}
		// Cleared before the new player exists, so fromJNIPlaySound can't start this slot while it
		// is being replaced.
		iMediaPlayerSoundLoaded[aSoundIndex] = 0;
    	iMediaPlayers[aSoundIndex] = new MediaPlayer();
    	iMediaPlayers[aSoundIndex].setOnPreparedListener(
    			new MediaPlayer.OnPreparedListener() {
		    		@Override
					public void onPrepared(MediaPlayer aMediaPlayer)
		    			{
		    			// The prepared callback finds its slot by identity rather than by
		    			// capturing aSoundIndex. If the slot was replaced before preparation
		    			// finished, the old player matches no entry and sets no flag.
		    			for (int mpi=0; mpi<ELastSoundEffect; mpi++)
		    				{
		    				if (iMediaPlayers[mpi] == aMediaPlayer)
		    					{
		    					iMediaPlayerSoundLoaded[mpi] = 1;
		    					break;
		    					}
		    				}
		    			}
    				});
    	// openRawResourceFd returns a descriptor plus an offset and length within the package
    	// file, which is why all three are passed to setDataSource.
    	AssetFileDescriptor aFileDescriptor = iThreadContext.getResources().openRawResourceFd(aResourceId);
    	if (aFileDescriptor != null)
    		{
	    	try 
	    		{
	    		iMediaPlayers[aSoundIndex].setDataSource(aFileDescriptor.getFileDescriptor(), aFileDescriptor.getStartOffset(),
	    				aFileDescriptor.getLength());
	    		// prepareAsync returns at once, and the OnPreparedListener marks the slot loaded
	    		// later. An exception anywhere in this block is caught and ignored, leaving the
	    		// slot's flag at 0, so that sound simply never plays.
	    		iMediaPlayers[aSoundIndex].prepareAsync();
	    		aFileDescriptor.close();
	    		}
	    	catch (Exception e) 
	    		{
				}
    		}
		}
    
    
    @Override
    public void onSurfaceCreated(GL10 aGl, EGLConfig aConfig)
        {
    	// Storing the GL handle here is what lets onHandleCommand and fromJNILoadBitmap do their
    	// work from this point on.
    	iGl = aGl;
		// The glyph bitmap, its canvas and iPixels are created before JNIInit, which receives
		// iPixels. Each new surface replaces all three.
		iCanvasBitmap = Bitmap.createBitmap(KMaxCharacterWidth, KMaxCharacterHeight, Bitmap.Config.ARGB_8888);
    	iThreadCanvas = new Canvas(iCanvasBitmap);
    	iPixels = new int[KMaxCharacterWidth * KMaxCharacterHeight];
    	// Fills all 16384 ints, the whole buffer, with one fixed value before the buffer reaches
    	// the native side.
    	Arrays.fill(iPixels, 0, KMaxCharacterWidth * KMaxCharacterHeight, 0xFF123456);
        // Ten sounds are loaded here, into slots 4 through 13. Slots 0 to 3 get no player in this
        // method and keep whatever they held, which the null check in the loop below allows for.
        antiAndroidANRLoadingSounds(ESoundIdInvalidMove, R.raw.invalidmove);
        antiAndroidANRLoadingSounds(ESoundIdGameOver, R.raw.gameoverwin);
        antiAndroidANRLoadingSounds(ESoundIdPiecePlaced, R.raw.piecemove);
        antiAndroidANRLoadingSounds(ESoundIdNewGameStarting, R.raw.newgamestarting);
        antiAndroidANRLoadingSounds(ESoundHumanCaptureSingle, R.raw.humancapture1);
        antiAndroidANRLoadingSounds(ESoundHumanCaptureLots, R.raw.humancapture2);
        antiAndroidANRLoadingSounds(ESoundHumanPromotion, R.raw.humanpromotion);
        antiAndroidANRLoadingSounds(ESoundComputerCaptureSingle, R.raw.computercapture1);
        antiAndroidANRLoadingSounds(ESoundComputerCaptureLots, R.raw.computercapture2);
        antiAndroidANRLoadingSounds(ESoundComputerPromotion, R.raw.computerpromotion);
    	// These settings apply to every player present, whether it was created just above or left
    	// from an earlier surface.
    	for (int s=0; s<ELastSoundEffect; s++)
    		{
    		final MediaPlayer aMediaPlayer = iMediaPlayers[s];
    		if (aMediaPlayer != null)
    			{
    			aMediaPlayer.setLooping(false);
    			// STREAM_MUSIC routes the effects through the media volume rather than the ringer
    			// volume.
    			aMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    	    	iMediaPlayers[s].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    	    		@Override
					public void onCompletion(MediaPlayer aMediaPlayer)
    	    			{
    	    			}
    				});
    			iMediaPlayers[s].setOnErrorListener(new MediaPlayer.OnErrorListener() {
    				@Override
					public boolean onError(MediaPlayer aMediaPlayer, int aWhat, int aExtra) 
						{
						// Returning true marks the error as handled. Under the MediaPlayer
						// contract, returning false would also trigger the completion listener.
						return(true);
						}
    			});
	        	}
	    	}
        // The data files sit in the app's data directory, one level above getFilesDir(), joined
        // with the platform separator.
        String aFullPath = iThreadContext.getFilesDir().getParent().concat(File.separator);
        String aCloudDataFile = aFullPath.concat("GameLobby.bin");
        String aLocalDataFile = aFullPath.concat("ZmGameServerZ.bin");
        // Flag bits for JNIInit: 3 for a tablet or 1 otherwise, plus 4 when privacy is required,
        // plus 8 always. Example: a phone with privacy required gives 1 | 4 | 8 = 13; a tablet
        // without it gives 3 | 8 = 11.
        int aFlags = 3;
        if (iIsTablet <= 0)
        	{
        	aFlags = 1;
        	}
		if (iPrivacyRequired > 0)
			{
			aFlags |= 4;
			}
        aFlags |= 8;
        // Runs on every surface creation, so the native side is initialized again with the file
        // paths, the flags and the new iPixels buffer.
        JNIInit(aLocalDataFile, aCloudDataFile, aFlags, iPixels);
        }

    @Override
    public void onSurfaceChanged(GL10 aGl, int aWidth, int aHeight)
        {
    	// Each size is packed into one int, width in the low 16 bits and height above. Example:
    	// 1080 × 1920 gives 1080 + (1920 << 16) = 125830200, and a 320 × 50 banner gives 320 +
    	// 3276800 = 3277120. A width of 65536 or more would spill into the height bits.
    	JNIResize(aWidth + (aHeight << 16), iBannerWidth + (iBannerHeight << 16), iPixels);
    	}

    @Override
    public void onDrawFrame(GL10 gl)
        {
    	// All drawing is done in native code with the current GL context; nothing is drawn from
    	// Java.
    	JNIRender();
    	iRenderCount++;
        }

    
    public void onKeyEvent(int aKeyCode, int aState)
    	{
    	// Key code and state pass through unchanged; no filtering or mapping is done in Java.
    	JNIKeyEvent(aKeyCode, aState, iPixels);
    	}
    
    public void onPointerEvent(int aType, int aX, int aY)
    	{
    	// Pointer type and coordinates go straight to native code, in whatever units the caller
    	// supplies.
    	JNIPointerEvent(aType, aX, aY, iPixels);
    	}
    
    public void onHandleCommand(int aEventId)
    	{
		// iGl stays null until the first onSurfaceCreated, and a command arriving before then is
		// only logged and lost; it isn't queued for later.
		if (iGl == null)
			{
			Log.i("onHandleCommand", "iGl is NULL!");
			}
		else
			{
			// Pause and resume arrive as internal command ids and are translated to the native
			// life-cycle ids. Every other id goes to native code as given.
			if (aEventId == AppGLSurfaceView.EInternalCmdOnPause)
				{
				JNIHandleCommand(AppGLSurfaceView.EJniAppCmdLifeCyclePause, iPixels);
				// Runs after the pause command, so the native side has already been told it is
				// pausing when JNIExternalize is called.
				JNIExternalize();
				// Bit 2 is set after the native calls. A later resume clears only this bit and
				// leaves any focus bit in place.
				iAnimationPaused |= KAnimPausedAppLifeCycle;
				}
			else if (aEventId == AppGLSurfaceView.EInternalCmdOnResume)
				{
				JNIHandleCommand(AppGLSurfaceView.EJniAppCmdLifeCycleResume, iPixels);
				iAnimationPaused &= ~KAnimPausedAppLifeCycle;
				// Runs after the resume command, so the claim reaches native code once it has
				// resumed. Resetting the field to 0 makes the claim fire a single time.
				if (iClaimRewardRequired != 0)
					{
					Log.i("AppRenderer", "claimReward was paused, poked it");
					JNIHandleCommand(AppGLSurfaceView.EJniAppCmdClaimReward, iPixels);
					iClaimRewardRequired = 0;
					}
				}
			else
				{
				// Any id other than the two internal life-cycle ids is forwarded unchanged, so a
				// caller can pass native command ids directly.
				JNIHandleCommand(aEventId, iPixels);
				}
			}
    	}
    
    public void handleWindowFocusChanged(boolean aHasFocus)
    	{
    	// Only the focus bit changes. Example: with both bits set (0b11), regaining focus leaves
    	// 0b10, so the life-cycle pause still holds.
    	if (aHasFocus)
    		{
    		iAnimationPaused &= ~KAnimPausedWindowFocus;
    		}
    	else
    		{
    		iAnimationPaused |= KAnimPausedWindowFocus;
    		}
    	}

    
    public void fromJNIDeleteFont(int aFont)
    	{
    	// Frees slot aFont for the next fromJNILoadFont call, while the Paint keeps its old size
    	// until the slot is reused. aFont must be 0 to 23, and freeing a slot twice has no further
    	// effect.
    	iFontListItemUsed[aFont] = -1;	
    	}
    
    
    public int fromJNILoadFont(int aTextSize, int aBoldness, int aFlags)
    	{
    	int aAssigned = -1;
    	// First-fit scan, so the lowest free slot is taken. Example: with slots 0 and 1 in use and
    	// slot 2 free, the call returns 2.
    	for (int f=0; f<KMaxFontListEntries; f++)
    		{
    		if (iFontListItemUsed[f] < 0)
    			{
    			iFontList[f].setTextSize(aTextSize);
    			iFontList[f].setStrokeWidth(aBoldness);
    			// A used slot stores its own index and a free one stores -1, so the stored value
    			// only tells the two states apart.
    			iFontListItemUsed[f] = f;
    			aAssigned = f;
    			break;
    			}
    		}	
    	// -1 means no slot was free, and that value is not a valid font index for
    	// fromJNIDrawCharacter.
    	return(aAssigned);
    	}
    
    
    public int fromJNIDrawCharacter(char[] aCharacterSet, int aFont)
    	{
    	int aCharacterWidth = 0;
		Paint aPaint = iFontList[aFont];
		// Line height is descent minus ascent (ascent is negative), truncated, plus 1. Example:
		// ascent -20.6 and descent 5.8 give (int)26.4 + 1 = 27 rows.
		int aHeight = (int)(aPaint.descent()-aPaint.ascent())+1;
		// Only the first character of aCharacterSet is measured and drawn; the rest of the array
		// is not read.
		aCharacterWidth = (int)aPaint.measureText(aCharacterSet, 0, 1);
		// A zero-width character skips drawing, so iPixels keeps its previous contents and the
		// caller gets width 0 with the height still packed above it.
		if (aCharacterWidth > 0)
			{
			// Clearing with PorterDuff CLEAR makes every pixel fully transparent, so nothing of an
			// earlier glyph remains under the new one.
			iThreadCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
			// The glyph is always drawn in opaque white, whatever colour this Paint had before.
			aPaint.setColor(0xFFFFFFFF);
			// Drawing at y = -ascent puts the baseline that far down, so the top of the tallest
			// glyph lands on row 0.
			iThreadCanvas.drawText(aCharacterSet, 0, 1, 0, -aPaint.ascent(), aPaint);
			// Copies only the first aHeight rows from the bitmap's top-left, each 128 pixels wide
			// with stride 128, into iPixels. Rows below aHeight keep their earlier values.
			iCanvasBitmap.getPixels(iPixels, 0, KMaxCharacterWidth, 0, 0, KMaxCharacterWidth, aHeight);
			}
    	// Height and width are packed as (height << 16) + width. Example: height 27 and width 15
    	// give 27 × 65536 + 15 = 1769487; width is recovered as value & 0xFFFF and height as value
    	// >> 16.
    	return((aHeight << 16)+aCharacterWidth);
    	}
    
    public void fromJNILoadBitmap(int aBitmapId)
    	{
		final Resources aResources = iThreadContext.getResources();
		final BitmapFactory.Options aOptions = new BitmapFactory.Options();
		// Setting inScaled to false turns off density scaling, so the decoded bitmap keeps the
		// resource's stored pixel size instead of being resized for the screen.
		aOptions.inScaled = false;
		Bitmap aBitmap = null;
        // Only ids 2 to 5, 100 to 102 and 104 have a resource. Any other id leaves aBitmap null,
        // so nothing is uploaded or reported.
        switch(aBitmapId)
        	{
        	case EMbmTexture1:
		        aBitmap = BitmapFactory.decodeResource(aResources, R.drawable.texture1_2048x2048, aOptions);
		        break;
        	case EMbmTexture2:
		        aBitmap = BitmapFactory.decodeResource(aResources, R.drawable.texture2_2048x2048, aOptions);
		        break;
        	case EMbmTexture3:
		        aBitmap = BitmapFactory.decodeResource(aResources, R.drawable.texture3_1024x1024, aOptions);
        		break;
        	case EMbmTexture4:
		        aBitmap = BitmapFactory.decodeResource(aResources, R.drawable.texture4_1024x1024, aOptions);
		        break;
    		// Font pages 100, 101 and 102 are written as EMbmFont1 plus an offset, so EMbmFont2 at
    		// 104 must stay clear of that run to keep the case labels distinct.
    		case EMbmFont1:
		        aBitmap = BitmapFactory.decodeResource(aResources, R.drawable.font2_1024x1024_0, aOptions);
		        break;
    		case EMbmFont1+1:
		        aBitmap = BitmapFactory.decodeResource(aResources, R.drawable.font2_1024x1024_1, aOptions);
		        break;
    		case EMbmFont1+2:
		        aBitmap = BitmapFactory.decodeResource(aResources, R.drawable.font2_1024x1024_2, aOptions);
		        break;
    		case EMbmFont2:
		        aBitmap = BitmapFactory.decodeResource(aResources, R.drawable.font2_48_1024x1024_0, aOptions);
    			break;
    		}
		if (aBitmap != null)
			{
			int aWidth = aBitmap.getWidth();
			int aHeight = aBitmap.getHeight();
			// Each successful load generates a new texture name, overwriting element 0 after
			// JNISetBitmapInfo has already passed on the previous one.
			iGl.glGenTextures(1, iTextureList, 0);
	        iGl.glBindTexture(GL10.GL_TEXTURE_2D, iTextureList[0]);
	        // Nearest filtering for both magnification and minification means the texture is
	        // complete without mipmaps, since only level 0 is uploaded below.
	        iGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
	        iGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
	        // Uploads the bitmap as level 0 of the bound texture in the GL context current on this
	        // thread, so this must run where the context behind iGl is current.
	        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, aBitmap, 0);
			// Native code receives the id, the GL handle, and the decoded width and height, for
			// example 2048 by 2048 for texture ids 2 and 3.
			JNISetBitmapInfo(aBitmapId, iTextureList[0], aWidth, aHeight);
			// Recycling frees the bitmap's pixel memory; the texture keeps the copy GL made during
			// the upload.
			aBitmap.recycle();
			}
    	}
    

    public void fromJNIDisplayDialog(int aDialog, int aContextData)
    	{
		// The message is taken from the handler's pool and filled in below; for an unknown code
		// the method returns before sending it.
		Message aMessage = iMessageHandler.obtainMessage();
		aMessage.what = EJniMsgShowDialog;
		// -1 is a placeholder that every listed case overwrites.
		aMessage.arg1 = -1;
		switch (aDialog)
			{
            // Each case translates a native dialog code into the handler's code. 0 stays 0, 2 to
            // 11 become 100 to 109, 12 becomes 119, 13 to 21 become 110 to 118, and 22 and 23
            // become 120 and 121.
            case EJniShowDialogSignInSignOut: //0
            	aMessage.arg1 = EJniMsgDialogSignInSignOut;
                break;
            case EJniShowDialogGetIAPPrices:
            	aMessage.arg1 = EJniMsgDialogGetIAPPrices;
                break;
            case EJniShowDialogPurchaseIAPItem:
            	aMessage.arg1 = EJniMsgDialogPurchaseIAPItem;
                break;
            case EJniShowDialogAppStarted:
            	aMessage.arg1 = EJniMsgDialogAppStarted;
                break;
            case EJniShowDialogBackgroundMusicAllowed:
            	aMessage.arg1 = EJniMsgDialogBackgroundMusicAllowed;
                break;
            case EJniShowDialogInterstitialAd:
            	aMessage.arg1 = EJniMsgDialogInterstitialAd;
            	break;
            case EJniShowDialogRemoveAdverts:
            	aMessage.arg1 = EJniMsgDialogRemoveAdverts;
            	break;
            case EJniShowDialogExitRequested:
            	aMessage.arg1 = EJniMsgDialogExitRequested;
            	break;
            case EJniShowDialogUpdateLeaderboard:
            	aMessage.arg1 = EJniMsgDialogUpdateLeaderboard;
            	break;
            case EJniShowDialogDisplayLeaderboard:
            	aMessage.arg1 = EJniMsgDialogDisplayLeaderboard;
            	break;
            case EJniShowDialogPrivacyDetails:
            	aMessage.arg1 = EJniMsgDialogPrivacyDetails;
            	break;
			case EJniShowDialogConsent: // 12
				aMessage.arg1 = EJniMsgDialogConsent;
				break;
			case EJniShowDialogLobbyConnect: // 13
				aMessage.arg1 = EJniMsgDialogLobbyConnect;
				break;
			case EJniShowDialogLobbyDisconnect: // 14
				aMessage.arg1 = EJniMsgDialogLobbyDisconnect;
				break;
			case EJniShowDialogUpdatePlayerStats: // 15
				aMessage.arg1 = EJniMsgDialogUpdatePlayerStats;
				break;
			case EJniShowDialogConnectToDataChannel: // 16
				aMessage.arg1 = EJniMsgDialogConnectToDataChannel;
				break;
			case EJniShowDialogSendData: // 17
				aMessage.arg1 = EJniMsgDialogSendData;
				break;
			case EJniShowDialogRevertToPlayerLobby: // 18
				aMessage.arg1 = EJniMsgDialogRevertToPlayerLobby;
				break;
			case EJniShowDialogBroadcast: // 19
				aMessage.arg1 = EJniMsgDialogBroadcast;
				break;
			case EJniShowDialogFindRemote: // 20
				aMessage.arg1 = EJniMsgDialogFindRemote;
				break;
			case EJniShowDialogFindOnlinePlayer: // 21
				aMessage.arg1 = EJniMsgDialogFindOnlinePlayer;
				break;
			case EJniShowDialogEditName: // 22
				aMessage.arg1 = EJniMsgDialogEditName;
				break;
			// Example: native code 23 with context data 5 sends a message with what 0, arg1 121
			// and arg2 5.
			case EJniShowDialogRateApplication: // 23
				aMessage.arg1 = EJniMsgDialogRateApplication;
				break;
            // Unlisted codes, including 1 and anything above 23, end the method with nothing sent.
            default:
            	return;
			}
        // aContextData passes through unchanged in arg2, for use with the chosen dialog.
        aMessage.arg2 = aContextData;		
		// sendMessage only queues the request. The handler deals with it later on its own thread,
		// so this method returns before any dialog appears.
		iMessageHandler.sendMessage(aMessage);
    	}

    
    public void fromJNIDialogMessage(char[] aCharacterSet, int aLength)
    	{
    	// The String is built from every element of aCharacterSet, and aLength plays no part in
    	// it. The new text replaces anything earlier in iDialogText.
    	iDialogText = new String(aCharacterSet);
    	}
    
    
    public void fromJNIDisplayMarketPlace(int aProductId)
    	{
		Message aMessage = iMessageHandler.obtainMessage();
		// Marketplace requests go through the same handler as dialogs and are told apart by what =
		// 1; arg2 is fixed at -1.
		aMessage.what = EJniMsgLaunchMarketPlace;
		aMessage.arg1 = aProductId;
		aMessage.arg2 = -1;		
		iMessageHandler.sendMessage(aMessage);
    	}
    
    
    public void handlePauseResumeBackgroundMusic(int aPauseMask, int aUnpauseMask)
    	{
    	// Unpause bits are cleared before pause bits are set, so a bit named in both masks ends up
    	// set. Example: mask 0b0101 with pause 0 and unpause 0b0100 becomes 0b0001.
    	iBackgroundMusicPaused = (iBackgroundMusicPaused & ~aUnpauseMask) | aPauseMask;
    	// While the looping-required bit is set, neither the pause branch nor the start branch
    	// runs, whatever other bits are set. Example: 0b1001 changes nothing about playback.
    	if ((iBackgroundMusicPaused & ESoundFlagDisableLoopingRequired) != 0)
    		{
        	// Only when the looping bit is the sole bit set and slot 0 has a player is the whole
        	// mask reset to 0 and looping turned on. Playback is not started here, and with no
        	// player the bit stays set.
        	if ((iBackgroundMusicPaused & ~ESoundFlagDisableLoopingRequired) == 0)
        		{
        		MediaPlayer aMediaPlayer = iMediaPlayers[ESoundIdBackground];
	        	if (aMediaPlayer != null)
	        		{
	        		iBackgroundMusicPaused = 0;
	        		aMediaPlayer.setLooping(true);
	        		}
        		}
    		}
    	else if (iBackgroundMusicPaused != 0)
    		{
    		// Any remaining reason pauses the music, but only if it is playing, so a second pause
    		// request has no further effect.
    		MediaPlayer aMediaPlayer = iMediaPlayers[ESoundIdBackground];
        	if (aMediaPlayer != null)
        		{	
	        	if (aMediaPlayer.isPlaying())
	        		{
	    			iMediaPlayers[ESoundIdBackground].pause();
	        		}
        		}
    		}
    	else
    		{
    		// With no reasons left, the music starts only if it isn't already playing, and a
    		// paused player resumes from where it stopped.
    		MediaPlayer aMediaPlayer = iMediaPlayers[ESoundIdBackground];
        	if (aMediaPlayer != null)
        		{	
	        	if (!aMediaPlayer.isPlaying())
	        		{
	    			iMediaPlayers[ESoundIdBackground].start();
	        		}
        		}
    		}
    	}
    
    
    public void fromJNIPlaySound(int aSoundId)
    	{
    	// Sounds play only in normal ringer mode; silent and vibrate modes skip every effect.
    	AudioManager aAudioManager = (AudioManager)iThreadContext.getSystemService(Context.AUDIO_SERVICE);
		if (aAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
			{
			// Out-of-range ids, whether negative or 14 and above, are ignored, as are slots whose
			// player hasn't finished preparing.
			if ((aSoundId >= 0) && (aSoundId < ELastSoundEffect))
				{
	    		if (iMediaPlayerSoundLoaded[aSoundId] != 0)
	    			{
		        	MediaPlayer aMediaPlayer = iMediaPlayers[aSoundId];
		        	if (aMediaPlayer != null)
		        		{
		        		// Calling start on a finished player plays it again from the beginning. A
		        		// slot that is still playing is not restarted, so rapid repeats of one
		        		// effect don't overlap.
		        		aMediaPlayer.start();
		        		}
	    			}
				}
			}
    	}
    
    
    public int fromJNIGetInteger(int aType)
    	{
    	// -1 is returned for every type except EJniGetIntIsSignedIn, which yields 1 when signed in
    	// and 0 when not.
    	int aReturn = -1;
		switch (aType)
			{
			case EJniGetIntIsSignedIn:
				aReturn = ((iGooglePlayServicesConnected)?1:0);
				break;
			}
		return(aReturn);
    	}
    

    public void fromJNIPubnubData(char[] aCharacterSet, int aLength)
    	{
    	// Handled like fromJNIDialogMessage: the whole array becomes iPubnubData and replaces the
    	// previous value, whatever aLength says.
    	iPubnubData = new String(aCharacterSet);
    	}
    
    
	public String fromJNILoadString(int aResource)
		{
        // Resources are read through iThreadContext, so the returned text follows that context's
        // current locale.
        final Resources aResources = iThreadContext.getResources();
        CharSequence aResourceString = null;
		// Each case maps a native string id to a string resource. The CharSequence is flattened
		// with toString at the end, so any styling in the resource is dropped.
		switch (aResource)
			{
			case R_STR_OPTIONS:
				aResourceString = aResources.getText(R.string.R_STR_OPTIONS);
				break;
			case R_STR_OK:
				aResourceString = aResources.getText(R.string.R_STR_OK);
				break;
			case R_STR_CANCEL:
				aResourceString = aResources.getText(R.string.R_STR_CANCEL);
				break;
			case R_STR_RETRY:
				aResourceString = aResources.getText(R.string.R_STR_RETRY);
				break;
			case R_STR_SONGS:
				aResourceString = aResources.getText(R.string.R_STR_SONGS);
				break;
			case R_STR_EXIT:
				aResourceString = aResources.getText(R.string.R_STR_EXIT);
				break;
			case R_STR_RESET:
				aResourceString = aResources.getText(R.string.R_STR_RESET);
				break;
			case R_STR_BACK:
				aResourceString = aResources.getText(R.string.R_STR_BACK);
				break;
			case R_STR_CHANGE:
				aResourceString = aResources.getText(R.string.R_STR_CHANGE);
				break;
			case R_STR_DONE:
				aResourceString = aResources.getText(R.string.R_STR_DONE);
				break;
			case R_STR_NEW_GAME:
				aResourceString = aResources.getText(R.string.R_STR_NEW_GAME);
				break;
			case R_STR_DELETE_GAME:
				aResourceString = aResources.getText(R.string.R_STR_DELETE_GAME);
				break;
			case R_STR_REGISTER:
				aResourceString = aResources.getText(R.string.R_STR_REGISTER);
				break;
			case R_STR_REPLAY_GAME:
				aResourceString = aResources.getText(R.string.R_STR_REPLAY_GAME);
				break;
			case R_STR_PLAY:
				aResourceString = aResources.getText(R.string.R_STR_PLAY);
				break;
			case R_STR_PLAYER:
				aResourceString = aResources.getText(R.string.R_STR_PLAYER);
				break;
			case R_STR_ABOUT:
				aResourceString = aResources.getText(R.string.R_STR_ABOUT);
				break;
			case R_STR_HIGH_SCORES:
				aResourceString = aResources.getText(R.string.R_STR_HIGH_SCORES);
				break;
			case R_STR_PREFERENCES:
				aResourceString = aResources.getText(R.string.R_STR_PREFERENCES);
				break;
			case R_STR_OFF:
				aResourceString = aResources.getText(R.string.R_STR_OFF);
				break;
			case R_STR_ON:
				aResourceString = aResources.getText(R.string.R_STR_ON);
				break;
			case R_STR_NO:
				aResourceString = aResources.getText(R.string.R_STR_NO);
				break;
			case R_STR_PLAYER_NAME:
				aResourceString = aResources.getText(R.string.R_STR_PLAYER_NAME);
				break;
			case R_STR_NEXT_GAME:
				aResourceString = aResources.getText(R.string.R_STR_NEXT_GAME);
				break;
			case R_STR_MOVE:
				aResourceString = aResources.getText(R.string.R_STR_MOVE);
				break;
			case R_STR_YES:
				aResourceString = aResources.getText(R.string.R_STR_YES);
				break;
			case R_STR_UNDO:
				aResourceString = aResources.getText(R.string.R_STR_UNDO);
				break;
			case R_STR_REDO:
				aResourceString = aResources.getText(R.string.R_STR_REDO);
				break;
			case R_STR_UNDO_ALL:
				aResourceString = aResources.getText(R.string.R_STR_UNDO_ALL);
				break;
			case R_STR_REDO_ALL:
				aResourceString = aResources.getText(R.string.R_STR_REDO_ALL);
				break;
			case R_STR_CANCEL_UNDO:
				aResourceString = aResources.getText(R.string.R_STR_CANCEL_UNDO);
				break;
			case R_STR_HINT:
				aResourceString = aResources.getText(R.string.R_STR_HINT);
				break;
			case R_STR_PLAY_HINT:
				aResourceString = aResources.getText(R.string.R_STR_PLAY_HINT);
				break;
			case R_STR_HINT_PLAY_HINT:
				aResourceString = aResources.getText(R.string.R_STR_HINT_PLAY_HINT);
				break;
			case R_STR_SHOW_LEGAL_MOVES:
				aResourceString = aResources.getText(R.string.R_STR_SHOW_LEGAL_MOVES);
				break;
			case R_STR_STATISTICS:
				aResourceString = aResources.getText(R.string.R_STR_STATISTICS);
				break;
			case R_STR_HELP:
				aResourceString = aResources.getText(R.string.R_STR_HELP);
				break;
			case R_STR_VERSION:
				aResourceString = aResources.getText(R.string.R_STR_VERSION);
				break;
			case R_STR_GAME_DETAILS:
				aResourceString = aResources.getText(R.string.R_STR_GAME_DETAILS);
				break;
			case R_STR_SWITCH_BOARDS:
				aResourceString = aResources.getText(R.string.R_STR_SWITCH_BOARDS);
				break;
			case R_STR_SWITCH_PIECES:
				aResourceString = aResources.getText(R.string.R_STR_SWITCH_PIECES);
				break;
			case R_STR_SWITCH_BACKGROUND:
				aResourceString = aResources.getText(R.string.R_STR_SWITCH_BACKGROUND);
				break;
			case R_STR_SWITCH_VIEW:
				aResourceString = aResources.getText(R.string.R_STR_SWITCH_VIEW);
				break;
			case R_STR_VIEW:
				aResourceString = aResources.getText(R.string.R_STR_VIEW);
				break;
			case R_STR_TOOLTIP_SWITCH_VIEW:
				aResourceString = aResources.getText(R.string.R_STR_TOOLTIP_SWITCH_VIEW);
				break;
			case R_STR_TOOLTIP_SWITCH_BOARDS:
				aResourceString = aResources.getText(R.string.R_STR_TOOLTIP_SWITCH_BOARDS);
				break;
			case R_STR_TOOLTIP_SWITCH_PIECES:
				aResourceString = aResources.getText(R.string.R_STR_TOOLTIP_SWITCH_PIECES);
				break;
			case R_STR_TOOLTIP_SWITCH_BACKGROUND:
				aResourceString = aResources.getText(R.string.R_STR_TOOLTIP_SWITCH_BACKGROUND);
				break;
			case R_STR_SOUNDS:
				aResourceString = aResources.getText(R.string.R_STR_SOUNDS);
				break;
			case R_STR_SOUNDS_OFF:
				aResourceString = aResources.getText(R.string.R_STR_SOUNDS_OFF);
				break;
			case R_STR_SOUNDS_LOW:
				aResourceString = aResources.getText(R.string.R_STR_SOUNDS_LOW);
				break;
			case R_STR_SOUNDS_MEDIUM:
				aResourceString = aResources.getText(R.string.R_STR_SOUNDS_MEDIUM);
				break;
			case R_STR_SOUNDS_HIGH:
				aResourceString = aResources.getText(R.string.R_STR_SOUNDS_HIGH);
				break;			
			case R_STR_PIECE_INFO:
				aResourceString = aResources.getText(R.string.R_STR_PIECE_INFO);
				break;
			case R_STR_GAME_INFO:
				aResourceString = aResources.getText(R.string.R_STR_GAME_INFO);
				break;
			case R_STR_ADVERT_TEXT:
				aResourceString = aResources.getText(R.string.R_STR_ADVERT_TEXT);
				break;
			case R_STR_LANGUAGE_CODE:
				aResourceString = aResources.getText(R.string.R_STR_LANGUAGE_CODE);
				break;
			case R_STR_PERSON_NO_NAME:
				aResourceString = aResources.getText(R.string.R_STR_PERSON_NO_NAME);
				break;
			case R_STR_PERSON_NAME_DIALOG_PROMPT:
				aResourceString = aResources.getText(R.string.R_STR_PERSON_NAME_DIALOG_PROMPT);
				break;
	    	case R_STR_HIGHSCORE_NAME_0:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_NAME_0);
				break;				
	    	case R_STR_HIGHSCORE_NAME_1:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_NAME_1);
				break;				
	    	case R_STR_HIGHSCORE_NAME_2:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_NAME_2);
				break;				
	    	case R_STR_HIGHSCORE_NAME_3:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_NAME_3);
				break;				
	    	case R_STR_HIGHSCORE_NAME_4:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_NAME_4);
				break;				
	    	case R_STR_HIGHSCORE_NAME_5:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_NAME_5);
				break;				
	    	case R_STR_HIGHSCORE_SCORE_0:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_SCORE_0);
				break;				
	    	case R_STR_HIGHSCORE_SCORE_1:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_SCORE_1);
				break;				
	    	case R_STR_HIGHSCORE_SCORE_2:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_SCORE_2);
				break;				
	    	case R_STR_HIGHSCORE_SCORE_3:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_SCORE_3);
				break;				
	    	case R_STR_HIGHSCORE_SCORE_4:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_SCORE_4);
				break;				
	    	case R_STR_HIGHSCORE_SCORE_5:
				aResourceString = aResources.getText(R.string.R_STR_HIGHSCORE_SCORE_5);
				break;				
			case R_STR_GAME_OVER:
				aResourceString = aResources.getText(R.string.R_STR_GAME_OVER);
				break;				
			case R_STR_GAME_OVER_GENERAL:
				aResourceString = aResources.getText(R.string.R_STR_GAME_OVER_GENERAL);
				break;				
			case R_STR_GAME_OVER_HIGHSCORE:
				aResourceString = aResources.getText(R.string.R_STR_GAME_OVER_HIGHSCORE);
				break;				
			case R_STR_GAME_OVER_NEW_PB:
				aResourceString = aResources.getText(R.string.R_STR_GAME_OVER_NEW_PB);
				break;				
			case R_STR_GAME_OVER_AVG_UP:
				aResourceString = aResources.getText(R.string.R_STR_GAME_OVER_AVG_UP);
				break;				
			case R_STR_GAME_OVER_AVG_DOWN:
				aResourceString = aResources.getText(R.string.R_STR_GAME_OVER_AVG_DOWN);
				break;			
			case R_STR_GAME_OVER_AVG_SAME:
				aResourceString = aResources.getText(R.string.R_STR_GAME_OVER_AVG_SAME);
				break;				
			case R_STR_GAME_OVER_LOSE:
				aResourceString = aResources.getText(R.string.R_STR_GAME_OVER_LOSE);
				break;			
			case R_STR_RESET_HIGHSCORES_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_RESET_HIGHSCORES_DIALOG_TITLE);
				break;				
			case R_STR_RESET_HIGHSCORES_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_RESET_HIGHSCORES_DIALOG_INFO);
				break;				
			case R_STR_RESET_STATISTICS_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_RESET_STATISTICS_DIALOG_TITLE);
				break;				
			case R_STR_RESET_STATISTICS_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_RESET_STATISTICS_DIALOG_INFO);
				break;			
			case R_STR_RESIGN_GAME_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_RESIGN_GAME_TITLE);
				break;
			case R_STR_RESIGN_GAME_MESSAGE:
				aResourceString = aResources.getText(R.string.R_STR_RESIGN_GAME_MESSAGE);
				break;
			case R_STR_INVALID_MOVE:
				aResourceString = aResources.getText(R.string.R_STR_INVALID_MOVE);
				break;			
			case R_STR_NO_FURTHER_MOVES:
				aResourceString = aResources.getText(R.string.R_STR_NO_FURTHER_MOVES);
				break;			
			case R_STR_CROSS_PROMO_HEADER:
				aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_HEADER);
				break;			
			case R_STR_CROSS_PROMO_FOOTER:
				aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_FOOTER);
				break;			
			case R_STR_PLAYERS:
				aResourceString = aResources.getText(R.string.R_STR_PLAYERS);
				break;			
			case R_STR_NEW_PLAYER:
				aResourceString = aResources.getText(R.string.R_STR_NEW_PLAYER);
				break;			
			case R_STR_PLAYER_DELETE:
				aResourceString = aResources.getText(R.string.R_STR_PLAYER_DELETE);
				break;			
			case R_STR_PLAYER_DETAILS:
				aResourceString = aResources.getText(R.string.R_STR_PLAYER_DETAILS);
				break;			
			case R_STR_SHOW_LAST_MOVE:
				aResourceString = aResources.getText(R.string.R_STR_SHOW_LAST_MOVE);
				break;			
			case R_STR_THREATENED_PIECES:
				aResourceString = aResources.getText(R.string.R_STR_THREATENED_PIECES);
				break;			
			case R_STR_PIECE_NAME:
				aResourceString = aResources.getText(R.string.R_STR_PIECE_NAME);
				break;			
			case R_STR_MOVE_NOTATION:
				aResourceString = aResources.getText(R.string.R_STR_MOVE_NOTATION);
				break;			
			case R_STR_REVIEW:
				aResourceString = aResources.getText(R.string.R_STR_REVIEW);
				break;			
			case R_STR_END_REVIEW:
				aResourceString = aResources.getText(R.string.R_STR_END_REVIEW);
				break;			
			case R_STR_MOVE_NOW:
				aResourceString = aResources.getText(R.string.R_STR_MOVE_NOW);
				break;			
			case R_STR_RESUME_GAME_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_RESUME_GAME_DIALOG_TITLE);
				break;			
			case R_STR_RESUME_GAME_DIALOG_FROM:
				aResourceString = aResources.getText(R.string.R_STR_RESUME_GAME_DIALOG_FROM);
				break;			
			case R_STR_RESUME_GAME_DIALOG_FROM_DISPLAYED_POS:
				aResourceString = aResources.getText(R.string.R_STR_RESUME_GAME_DIALOG_FROM_DISPLAYED_POS);
				break;			
			case R_STR_RESUME_GAME_DIALOG_AFTER_ALL_MOVES:
				aResourceString = aResources.getText(R.string.R_STR_RESUME_GAME_DIALOG_AFTER_ALL_MOVES);
				break;			
			case R_STR_OPPOSITIONS_TURN:
				aResourceString = aResources.getText(R.string.R_STR_OPPOSITIONS_TURN);
				break;			
			case R_STR_MY_FIRST_GAME:
				aResourceString = aResources.getText(R.string.R_STR_MY_FIRST_GAME);
				break;			
			case R_STR_GAME_PAUSED:
				aResourceString = aResources.getText(R.string.R_STR_GAME_PAUSED);
				break;			
			case R_STR_RESUMING_GAME:
				aResourceString = aResources.getText(R.string.R_STR_RESUMING_GAME);
				break;			
			case R_STR_COMPUTER:
				aResourceString = aResources.getText(R.string.R_STR_COMPUTER);
				break;			
			case R_STR_HUMAN:
				aResourceString = aResources.getText(R.string.R_STR_HUMAN);
				break;			
			case R_STR_INVALID_PIECE:
				aResourceString = aResources.getText(R.string.R_STR_INVALID_PIECE);
				break;			
			case R_STR_NO_PIECE_ONSQ:
				aResourceString = aResources.getText(R.string.R_STR_NO_PIECE_ONSQ);
				break;			
			case R_STR_NO_LEGALMOVES:
				aResourceString = aResources.getText(R.string.R_STR_NO_LEGALMOVES);
				break;			
			case R_STR_CHECK:
				aResourceString = aResources.getText(R.string.R_STR_CHECK);
				break;			
			case R_STR_STILL_IN_CHECK:
				aResourceString = aResources.getText(R.string.R_STR_STILL_IN_CHECK);
				break;			
			case R_STR_NO_THREATENED:
				aResourceString = aResources.getText(R.string.R_STR_NO_THREATENED);
				break;			
			case R_STR_INV_SETUP:
				aResourceString = aResources.getText(R.string.R_STR_INV_SETUP);
				break;			
			case R_STR_NO_HINT_AVAIL:
				aResourceString = aResources.getText(R.string.R_STR_NO_HINT_AVAIL);
				break;			
			case R_STR_NEWGAME_NAME:
				aResourceString = aResources.getText(R.string.R_STR_NEWGAME_NAME);
				break;			
			case R_STR_NEWGAME_COLOUR:
				aResourceString = aResources.getText(R.string.R_STR_NEWGAME_COLOUR);
				break;			
			case R_STR_NEWGAME_AGAINST:
				aResourceString = aResources.getText(R.string.R_STR_NEWGAME_AGAINST);
				break;			
			case R_STR_NEWGAME_XPORT:
				aResourceString = aResources.getText(R.string.R_STR_NEWGAME_XPORT);
				break;			
			case R_STR_STATS_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_STATS_TITLE);
				break;			
			case R_STR_STATS_LEVEL:
				aResourceString = aResources.getText(R.string.R_STR_STATS_LEVEL);
				break;			
			case R_STR_STATS_WON:
				aResourceString = aResources.getText(R.string.R_STR_STATS_WON);
				break;			
			case R_STR_STATS_LOST:
				aResourceString = aResources.getText(R.string.R_STR_STATS_LOST);
				break;			
			case R_STR_STATS_DRAWN:
				aResourceString = aResources.getText(R.string.R_STR_STATS_DRAWN);
				break;			
			case R_STR_STATS_WINPERCENT:
				aResourceString = aResources.getText(R.string.R_STR_STATS_WINPERCENT);
				break;			
			case R_STR_NEWGAME_LEVEL:
				aResourceString = aResources.getText(R.string.R_STR_NEWGAME_LEVEL);
				break;			
			case R_STR_NEW_SESSION_LEVEL_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_NEW_SESSION_LEVEL_DIALOG_TITLE);
				break;			
			case R_STR_TIMED_OUT_MSG:
				aResourceString = aResources.getText(R.string.R_STR_TIMED_OUT_MSG);
				break;			
			case R_STR_BUY_NOW:
				aResourceString = aResources.getText(R.string.R_STR_BUY_NOW);
				break;			
			case R_STR_RESTORE:
				aResourceString = aResources.getText(R.string.R_STR_RESTORE);
				break;			
			case R_STR_REMOVE_ADVERTS:
				aResourceString = aResources.getText(R.string.R_STR_REMOVE_ADVERTS);
				break;			
			case R_STR_PRODUCT_PRICE:
				aResourceString = aResources.getText(R.string.R_STR_PRODUCT_PRICE);
				break;	
			// The three invite ids return an empty string instead of reading a resource.
			case R_STR_INVITE_TO_DOWNLOAD:
				aResourceString = "";
				break;			
			case R_STR_INVITE_TO_DOWNLOAD_DIALOG_TITLE:
				aResourceString = "";
				break;			
			case R_STR_INVITE_TO_DOWNLOAD_DIALOG_INFO:
				aResourceString = "";
				break;
			case R_STR_LEADERBOARD:
				aResourceString = aResources.getText(R.string.R_STR_LEADERBOARD);
				break;			
			case R_STR_LB_SCORE:
				aResourceString = aResources.getText(R.string.R_STR_LB_SCORE);
				break;			
			case R_STR_SUBMIT:
				aResourceString = aResources.getText(R.string.R_STR_SUBMIT);
				break;			
			case R_STR_WORLD:
				aResourceString = aResources.getText(R.string.R_STR_WORLD);
				break;			
			case R_STR_COUNTRY:
				aResourceString = aResources.getText(R.string.R_STR_COUNTRY);
				break;			
			case R_STR_24HRS:
				aResourceString = aResources.getText(R.string.R_STR_24HRS);
				break;			
			case R_STR_FRIENDS:
				aResourceString = aResources.getText(R.string.R_STR_FRIENDS);
				break;			
			case R_STR_NO_SCORES_AVAILABLE:
				aResourceString = aResources.getText(R.string.R_STR_NO_SCORES_AVAILABLE);
				break;
			case R_STR_RESIGN_SESSION_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_RESIGN_SESSION_DIALOG_TITLE);
				break;			
			case R_STR_RESIGN_SESSION_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_RESIGN_SESSION_DIALOG_INFO);
				break;			
			case R_STR_RESUME_FROM_END_GAME_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_RESUME_FROM_END_GAME_DIALOG_TITLE);
				break;			
			case R_STR_RESUME_FROM_END_GAME_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_RESUME_FROM_END_GAME_DIALOG_INFO);
				break;			
			case R_STR_RESUME_SESSION_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_RESUME_SESSION_DIALOG_TITLE);
				break;			
			case R_STR_RESUME_SESSION_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_RESUME_SESSION_DIALOG_INFO);
				break;			
			case R_STR_NEW_GAME_SYNC_FAILED_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_NEW_GAME_SYNC_FAILED_DIALOG_TITLE);
				break;			
			case R_STR_NEW_GAME_SYNC_FAILED_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_NEW_GAME_SYNC_FAILED_DIALOG_INFO);
				break;			
			case R_STR_IN_GAME_SYNC_FAILED_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_IN_GAME_SYNC_FAILED_DIALOG_TITLE);
				break;			
			case R_STR_IN_GAME_SYNC_FAILED_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_IN_GAME_SYNC_FAILED_DIALOG_INFO);
				break;			
			case R_STR_SESSION_REJECTED_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_SESSION_REJECTED_DIALOG_TITLE);
				break;			
			case R_STR_SESSION_REJECTED_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_SESSION_REJECTED_DIALOG_INFO);
				break;			
			case R_STR_REMOTE_SESSION_DELETED_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_REMOTE_SESSION_DELETED_DIALOG_TITLE);
				break;			
			case R_STR_REMOTE_SESSION_DELETED_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_REMOTE_SESSION_DELETED_DIALOG_INFO);
				break;			
			case R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_TITLE);
				break;			
			case R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_INFO);
				break;			
			case R_STR_SESSION_ACCEPT_BUTTONS_IGNORE:
				aResourceString = aResources.getText(R.string.R_STR_SESSION_ACCEPT_BUTTONS_IGNORE);
				break;			
			case R_STR_SESSION_ACCEPT_BUTTONS_REJECT:
				aResourceString = aResources.getText(R.string.R_STR_SESSION_ACCEPT_BUTTONS_REJECT);
				break;			
			case R_STR_SESSION_ACCEPT_BUTTONS_ACCEPT:
				aResourceString = aResources.getText(R.string.R_STR_SESSION_ACCEPT_BUTTONS_ACCEPT);
				break;			
			case R_STR_SESSION_ACCEPT_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_SESSION_ACCEPT_DIALOG_TITLE);
				break;			
			case R_STR_ACCEPT_SESSION_FROM:
				aResourceString = aResources.getText(R.string.R_STR_ACCEPT_SESSION_FROM);
				break;			
			case R_STR_ACCEPT_SESSION_UNKNOWN_PLAYER:
				aResourceString = aResources.getText(R.string.R_STR_ACCEPT_SESSION_UNKNOWN_PLAYER);
				break;			
			case R_STR_REJECT_REMOTE_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_REJECT_REMOTE_DIALOG_TITLE);
				break;			
			case R_STR_REJECT_REMOTE_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_REJECT_REMOTE_DIALOG_INFO);
				break;			
			case R_STR_OTHER_SESSION_ERROR:
				aResourceString = aResources.getText(R.string.R_STR_OTHER_SESSION_ERROR);
				break;			
			case R_STR_REMOTE_STOPPED_PLAYING_BALL:
				aResourceString = aResources.getText(R.string.R_STR_REMOTE_STOPPED_PLAYING_BALL);
				break;			
			case R_STR_NEW_GAME_ACCEPTED:
				aResourceString = aResources.getText(R.string.R_STR_NEW_GAME_ACCEPTED);
				break;			
			case R_STR_MOVE_SENT:
				aResourceString = aResources.getText(R.string.R_STR_MOVE_SENT);
				break;			
			case R_STR_WAITING_FOR_MOVE:
				aResourceString = aResources.getText(R.string.R_STR_WAITING_FOR_MOVE);
				break;			
			case R_STR_RESYNCHING:
				aResourceString = aResources.getText(R.string.R_STR_RESYNCHING);
				break;			
			case R_STR_CURRENTLY_LISTENING:
				aResourceString = aResources.getText(R.string.R_STR_CURRENTLY_LISTENING);
				break;			
			case R_STR_NOT_LISTENING:
				aResourceString = aResources.getText(R.string.R_STR_NOT_LISTENING);
				break;			
			case R_STR_XX_RESIGNED_FROM_GAME:
				aResourceString = aResources.getText(R.string.R_STR_XX_RESIGNED_FROM_GAME);
				break;			
			case R_STR_XX_STARTED_NEXT_GAME:
				aResourceString = aResources.getText(R.string.R_STR_XX_STARTED_NEXT_GAME);
				break;			
			case R_STR_XX_TOOK_BACK_MOVES:
				aResourceString = aResources.getText(R.string.R_STR_XX_TOOK_BACK_MOVES);
				break;			
			case R_STR_NEW_MOVE_FOR_SESSION:
				aResourceString = aResources.getText(R.string.R_STR_NEW_MOVE_FOR_SESSION);
				break;			
			case R_STR_NEW_GAME_FOR_SESSION:
				aResourceString = aResources.getText(R.string.R_STR_NEW_GAME_FOR_SESSION);
				break;			
			case R_STR_RESYNC_IN_SESSION:
				aResourceString = aResources.getText(R.string.R_STR_RESYNC_IN_SESSION);
				break;			
			case R_STR_GAME_X:
				aResourceString = aResources.getText(R.string.R_STR_GAME_X);
				break;			
			case R_STR_DELETE_GAME_DIALOG_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_DELETE_GAME_DIALOG_TITLE);
				break;			
			case R_STR_DELETE_GAME_DIALOG_INFO:
				aResourceString = aResources.getText(R.string.R_STR_DELETE_GAME_DIALOG_INFO);
				break;			
			case R_STR_GAME_DELETED:
				aResourceString = aResources.getText(R.string.R_STR_GAME_DELETED);
				break;			
			case R_STR_NO_GAMES:
				aResourceString = aResources.getText(R.string.R_STR_NO_GAMES);
				break;			
			case R_STR_MY_GAMES:
				aResourceString = aResources.getText(R.string.R_STR_MY_GAMES);
				break;			
			case R_STR_BOTH_TEAM_COLOUR:
				aResourceString = aResources.getText(R.string.R_STR_BOTH_TEAM_COLOUR);
				break;			
			case R_STR_REMOTE_LEVEL:
				aResourceString = aResources.getText(R.string.R_STR_REMOTE_LEVEL);
				break;			
			case R_STR_ANY_PLAYER:
				aResourceString = aResources.getText(R.string.R_STR_ANY_PLAYER);
				break;
			// The computer and player name cases read resources named R_STRING_NAME, not R_STR, so
			// for these ids the Java constant name and the resource name differ.
			case R_STR_NAME_COMPUTER1:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER1);
				break;
			case R_STR_NAME_COMPUTER2:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER2);
				break;
			case R_STR_NAME_COMPUTER3:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER3);
				break;
			case R_STR_NAME_COMPUTER4:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER4);
				break;
			case R_STR_NAME_COMPUTER5:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER5);
				break;
			case R_STR_NAME_COMPUTER6:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER6);
				break;
			case R_STR_NAME_COMPUTER7:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER7);
				break;
			case R_STR_NAME_COMPUTER8:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER8);
				break;
			case R_STR_NAME_COMPUTER9:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER9);
				break;
			case R_STR_NAME_COMPUTER10:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER10);
				break;
			case R_STR_NAME_COMPUTER11:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER11);
				break;
			case R_STR_NAME_COMPUTER12:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER12);
				break;
			case R_STR_NAME_COMPUTER13:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER13);
				break;
			case R_STR_NAME_COMPUTER14:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER14);
				break;
			case R_STR_NAME_COMPUTER15:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER15);
				break;
			case R_STR_NAME_COMPUTER16:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER16);
				break;
			case R_STR_NAME_COMPUTER17:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER17);
				break;
			case R_STR_NAME_COMPUTER18:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER18);
				break;
			case R_STR_NAME_COMPUTER19:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER19);
				break;
			case R_STR_NAME_COMPUTER20:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER20);
				break;
			case R_STR_NAME_COMPUTER21:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER21);
				break;
			case R_STR_NAME_COMPUTER22:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER22);
				break;
			case R_STR_NAME_PLAYER:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_PLAYER);
				break;
			case R_STR_NAME_PLAYER2:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_PLAYER2);
				break;
	    	case R_STR_CROSS_PROMO_APP_1:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_1);
				break;
	    	case R_STR_CROSS_PROMO_APP_2:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_2);
				break;
	    	case R_STR_CROSS_PROMO_APP_3:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_3);
				break;
	    	case R_STR_CROSS_PROMO_APP_4:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_4);
				break;
	    	case R_STR_CROSS_PROMO_APP_5:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_5);
				break;
	    	case R_STR_CROSS_PROMO_APP_6:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_6);
				break;
	    	case R_STR_CROSS_PROMO_APP_7:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_7);
				break;
	    	case R_STR_CROSS_PROMO_APP_8:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_8);
				break;
	    	case R_STR_CROSS_PROMO_APP_9:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_9);
				break;
	    	case R_STR_CROSS_PROMO_APP_10:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_10);
				break;
	    	case R_STR_CROSS_PROMO_APP_11:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_11);
				break;
	    	case R_STR_CROSS_PROMO_APP_12:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_12);
				break;
	    	case R_STR_CROSS_PROMO_APP_13:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_13);
				break;
	    	case R_STR_CROSS_PROMO_APP_14:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_14);
				break;
	    	case R_STR_CROSS_PROMO_APP_15:
            	aResourceString = aResources.getText(R.string.R_STR_CROSS_PROMO_APP_15);
				break;
			case R_STR_SHARE:
				aResourceString = aResources.getText(R.string.R_STR_SHARE);
				break;
			case R_STR_PAWN:
				aResourceString = aResources.getText(R.string.R_STR_PAWN);
				break;
			case R_STR_KING:
				aResourceString = aResources.getText(R.string.R_STR_KING);
				break;
			case R_STR_PIECE_NAMES:
				aResourceString = aResources.getText(R.string.R_STR_PIECE_NAMES);
				break;
			case R_STR_WIN_MSG:
				aResourceString = aResources.getText(R.string.R_STR_WIN_MSG);
				break;
			case R_STR_LOSE_MSG:
				aResourceString = aResources.getText(R.string.R_STR_LOSE_MSG);
				break;
			case R_STR_GAME_DRAWN:
				aResourceString = aResources.getText(R.string.R_STR_GAME_DRAWN);
				break;
			case R_STR_HOME_TEAM_COLOUR:
				aResourceString = aResources.getText(R.string.R_STR_HOME_TEAM_COLOUR);
				break;
			case R_STR_OPPO_TEAM_COLOUR:
				aResourceString = aResources.getText(R.string.R_STR_OPPO_TEAM_COLOUR);
				break;
			case R_STR_COORDINATE:
				// The coordinate and checkers ids read the R_MOVE_NOTATION resources, and the game
				// type title reads the new-session game type dialog title.
				aResourceString = aResources.getText(R.string.R_MOVE_NOTATION_COORDINATE);
				break;
			case R_STR_CHECKERS:
				aResourceString = aResources.getText(R.string.R_MOVE_NOTATION_CHECKERS);
				break;
        	case R_STR_GAME_TYPE_TITLE:
        		aResourceString = aResources.getText(R.string.R_NEW_SESSION_GAMETYPE_DIALOG_TITLE);
				break;
        	case R_STR_GAME_TYPE_1:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_1);
				break;
        	case R_STR_GAME_TYPE_2:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_2);
				break;
        	case R_STR_GAME_TYPE_3:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_3);
				break;
        	case R_STR_GAME_TYPE_4:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_4);
				break;
        	case R_STR_GAME_TYPE_5:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_5);
				break;
        	case R_STR_GAME_TYPE_6:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_6);
				break;
        	case R_STR_GAME_TYPE_7:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_7);
				break;
        	case R_STR_GAME_TYPE_8:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_8);
				break;
        	case R_STR_GAME_TYPE_9:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_9);
				break;
        	case R_STR_GAME_TYPE_10:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_10);
				break;
        	case R_STR_GAME_TYPE_11:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_11);
				break;
        	case R_STR_GAME_TYPE_12:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_12);
				break;
        	case R_STR_GAME_TYPE_13:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_TYPE_13);
				break;
        	case R_STR_GAME_INFO_1:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_1);
				break;
        	case R_STR_GAME_INFO_2:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_2);
				break;
        	case R_STR_GAME_INFO_3:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_3);
				break;
        	case R_STR_GAME_INFO_4:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_4);
				break;
        	case R_STR_GAME_INFO_5:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_5);
				break;
        	case R_STR_GAME_INFO_6:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_6);
				break;
        	case R_STR_GAME_INFO_7:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_7);
				break;
        	case R_STR_GAME_INFO_8:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_8);
				break;
        	case R_STR_GAME_INFO_9:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_9);
				break;
        	case R_STR_GAME_INFO_10:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_10);
				break;
        	case R_STR_GAME_INFO_11:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_11);
				break;
        	case R_STR_GAME_INFO_12:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_12);
				break;
        	case R_STR_GAME_INFO_13:
        		aResourceString = aResources.getText(R.string.R_STRING_GAME_INFO_13);
				break;
            // ORDERID 1 to 6 read computer names 1 to 6 in step; the ids after them follow a
            // different order, traced below.
            case R_STR_ORDERID_COMPUTER1:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER1);
				break;
            case R_STR_ORDERID_COMPUTER2:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER2);
				break;
            case R_STR_ORDERID_COMPUTER3:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER3);
				break;
            case R_STR_ORDERID_COMPUTER4:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER4);
				break;
            case R_STR_ORDERID_COMPUTER5:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER5);
				break;
            case R_STR_ORDERID_COMPUTER6:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER6);
				break;
            case R_STR_ORDERID_COMPUTER7:
            	// ORDERID 7 to 12 read computer names 11 to 16. Example: id 278
            	// (ORDERID_COMPUTER7) returns the text of R_STRING_NAME_COMPUTER11.
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER11);
				break;
            case R_STR_ORDERID_COMPUTER8:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER12);
				break;
            case R_STR_ORDERID_COMPUTER9:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER13);
				break;
            case R_STR_ORDERID_COMPUTER10:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER14);
				break;
            case R_STR_ORDERID_COMPUTER11:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER15);
				break;
            case R_STR_ORDERID_COMPUTER12:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER16);
				break;
            case R_STR_ORDERID_COMPUTER13:
            	// ORDERID 13 to 16 read computer names 7 to 10, and ORDERID 17 to 22 then return
            	// to step with names 17 to 22.
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER7);
				break;
            case R_STR_ORDERID_COMPUTER14:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER8);
				break;
            case R_STR_ORDERID_COMPUTER15:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER9);
				break;
            case R_STR_ORDERID_COMPUTER16:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER10);
				break;
            case R_STR_ORDERID_COMPUTER17:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER17);
				break;
            case R_STR_ORDERID_COMPUTER18:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER18);
				break;
            case R_STR_ORDERID_COMPUTER19:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER19);
				break;
            case R_STR_ORDERID_COMPUTER20:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER20);
				break;
            case R_STR_ORDERID_COMPUTER21:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER21);
				break;
            case R_STR_ORDERID_COMPUTER22:
            	aResourceString = aResources.getText(R.string.R_STRING_NAME_COMPUTER22);
				break;
        	case R_STR_APP_TITLE:
        		aResourceString = aResources.getText(R.string.R_STR_APP_TITLE);
				break;
        	case R_STR_APP_VERSION_INFO:
        		aResourceString = aResources.getText(R.string.R_STR_APP_VERSION_INFO);
				break;
			case R_STR_PRIVACY_1:
				aResourceString = aResources.getText(R.string.R_STR_PRIVACY_1);
				break;
			case R_STR_PRIVACY_2:
				aResourceString = aResources.getText(R.string.R_STR_PRIVACY_2);
				break;
			case R_STR_PRIVACY:
				aResourceString = aResources.getText(R.string.R_STR_PRIVACY);
				break;
			case R_STR_DETAILS:
				aResourceString = aResources.getText(R.string.R_STR_DETAILS);
				break;
			case R_STR_ACCEPT_SESSION_GAME_TYPE:
				aResourceString = aResources.getText(R.string.R_STR_ACCEPT_SESSION_GAME_TYPE);
				break;
			case R_STR_ONLINE:
				aResourceString = aResources.getText(R.string.R_STR_ONLINE);
				break;
			case R_STR_ABANDON_GAME_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_ABANDON_GAME_TITLE);
				break;
			case R_STR_ABANDON_GAME_MESSAGE:
				aResourceString = aResources.getText(R.string.R_STR_ABANDON_GAME_MESSAGE);
				break;
			case R_STR_STATS_PLAYED:
				aResourceString = aResources.getText(R.string.R_STR_STATS_PLAYED);
				break;
			case R_STR_TICKETS_REQUIRED_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_TICKETS_REQUIRED_TITLE);
				break;
			case R_STR_TICKETS_REQUIRED_INFO:
				aResourceString = aResources.getText(R.string.R_STR_TICKETS_REQUIRED_INFO);
				break;
			case R_STR_NO_ADVERT_AVAILABLE:
				aResourceString = aResources.getText(R.string.R_STR_NO_ADVERT_AVAILABLE);
				break;
			case R_STR_NEW_MOVE_FROM_PLAYER:
				aResourceString = aResources.getText(R.string.R_STR_NEW_MOVE_FROM_PLAYER);
				break;
			case R_STR_BUY_TICKETZ_TITLE:
				aResourceString = aResources.getText(R.string.R_STR_BUY_TICKETZ_TITLE);
				break;
			case R_STR_BUY_250_TICKETZ:
				aResourceString = aResources.getText(R.string.R_STR_BUY_250_TICKETZ);
				break;
			case R_STR_BUY_500_TICKETZ:
				aResourceString = aResources.getText(R.string.R_STR_BUY_500_TICKETZ);
				break;
			case R_STR_BUY_1000_TICKETZ:
				aResourceString = aResources.getText(R.string.R_STR_BUY_1000_TICKETZ);
				break;
			case R_STR_CONSENT:
				aResourceString = aResources.getText(R.string.R_STR_CONSENT);
				break;
			default:
        		// Any id with no case, for example 295, returns the app title rather than null or
        		// an empty string.
        		aResourceString = aResources.getText(R.string.R_STR_APP_TITLE);
				break;
			}
		// Every path through the switch assigns aResourceString, so toString always has a value to
		// convert.
		return aResourceString.toString();
		}


  	// Jni native methods
  	private native void JNIInit(String aLocalDataFile, String aCloudDataFile, int aFlags, int[] aPixels);
  	/**
  	 * Receives the packed screen size and packed banner size built in onSurfaceChanged, plus the
  	 * shared buffer.
  	 */
  	private native void JNIResize(int aChange, int aHandle, int[] aPixels);
  	/**
  	 * Called once per frame from onDrawFrame.
  	 */
  	private native void JNIRender();
  	/**
  	 * Called only from the pause branch of onHandleCommand, right after the native pause command.
  	 */
  	private native void JNIExternalize();
  	/**
  	 * The input entry points each receive iPixels alongside their own arguments.
  	 */
  	private native void JNIKeyEvent(int aKeyCode, int aState, int[] aPixels);
  	private native void JNIPointerEvent(int aType, int aX, int aY, int[] aPixels);
  	/**
  	 * Receives the native life-cycle ids translated by onHandleCommand, or any other command id
  	 * unchanged.
  	 */
  	private native void JNIHandleCommand(int aEventId, int[] aPixels);
  	/**
  	 * Called by fromJNILoadBitmap after each successful upload, with the bitmap id, GL texture
  	 * handle, width and height.
  	 */
  	private native void JNISetBitmapInfo(int aBitmapId, int aHandle, int aWidth, int aHeight);

  	public void fromJNIExternalize(byte[] aData)
  		{
  		}
	}
