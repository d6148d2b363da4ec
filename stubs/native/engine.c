/*
 * Engine stand-in: a plain replacement for the native game engine that AppRenderer and
 * AppGLSurfaceView talk to through JNI. It is not the game and draws nothing. It keeps the strings
 * that the Java layer sets and the owner's integers that it reads, saves and restores them through
 * the local data file, asks the renderer for its art and text at start, answers the back command
 * with the exit dialog and a pointer's button-up with the piece-placed sound, and prints one line
 * per call it receives (through System.out, so that a run shows what reached it). An integer that
 * the Java layer sets is the other player's figure or an event: it is only printed.
 * Each renderer gets its own engine state, so that two activities in one process stay apart.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define KMaxParams							32
#define KMaxPath							1024
#define EJniStringPubnubDeviceOwnerId		2
#define EJniStringPubnubDeviceOwnerName		3
#define EJniStringEditableOwnerName			15
#define EJniAppCmdHandleBackKey				4
#define KPointerEventButton1Up				1
#define ESoundIdPiecePlaced					6
#define EJniShowDialogAppStarted			4
#define EJniShowDialogExitRequested			8
#define R_STR_EXIT							5
#define R_STR_APP_TITLE						270

typedef struct Engine
	{
	jobject iRenderer;
	char *iStrings[KMaxParams];
	int iIntegers[KMaxParams];
	char iLocalDataFile[KMaxPath];
	char iCloudDataFile[KMaxPath];
	int iFlags;
	int iFrames;
	struct Engine *iNext;
	} Engine;

static Engine *gEngines = NULL;
static pthread_mutex_t gLock = PTHREAD_MUTEX_INITIALIZER;

//------------------------------------------------------------------------------------
static void Print(JNIEnv *aEnv, const char *aFormat, ...)
	{
	char aLine[2048];
	va_list aArgs;
	va_start(aArgs, aFormat);
	vsnprintf(aLine, sizeof(aLine), aFormat, aArgs);
	va_end(aArgs);
	jclass aSystem = (*aEnv)->FindClass(aEnv, "java/lang/System");
	jobject aOut = (*aEnv)->GetStaticObjectField(aEnv, aSystem,
			(*aEnv)->GetStaticFieldID(aEnv, aSystem, "out", "Ljava/io/PrintStream;"));
	jstring aText = (*aEnv)->NewStringUTF(aEnv, aLine);
	(*aEnv)->CallVoidMethod(aEnv, aOut, (*aEnv)->GetMethodID(aEnv, (*aEnv)->GetObjectClass(aEnv, aOut),
			"println", "(Ljava/lang/String;)V"), aText);
	(*aEnv)->DeleteLocalRef(aEnv, aText);
	(*aEnv)->DeleteLocalRef(aEnv, aOut);
	(*aEnv)->DeleteLocalRef(aEnv, aSystem);
	}

//------------------------------------------------------------------------------------
static void SetString(Engine *aEngine, int aId, const char *aValue)
	{
	if (aId < 0 || aId >= KMaxParams)
		return;
	free(aEngine->iStrings[aId]);
	aEngine->iStrings[aId] = aValue ? strdup(aValue) : NULL;
	}

//------------------------------------------------------------------------------------
// The engine of a renderer, made on first sight with a device owner's id drawn at random.
static Engine *EngineOf(JNIEnv *aEnv, jobject aRenderer)
	{
	Engine *aEngine;
	for (aEngine = gEngines; aEngine; aEngine = aEngine->iNext)
		{
		if ((*aEnv)->IsSameObject(aEnv, aEngine->iRenderer, aRenderer))
			return aEngine;
		}
	aEngine = calloc(1, sizeof(Engine));
	aEngine->iRenderer = (*aEnv)->NewGlobalRef(aEnv, aRenderer);
	unsigned char aRandom[8] = {0};
	FILE *aSource = fopen("/dev/urandom", "rb");
	if (aSource)
		{
		if (fread(aRandom, 1, sizeof(aRandom), aSource) != sizeof(aRandom))
			aRandom[0] ^= (unsigned char)rand();
		fclose(aSource);
		}
	char aId[2 * sizeof(aRandom) + 1];
	for (size_t i = 0; i < sizeof(aRandom); i++)
		sprintf(aId + 2 * i, "%02x", aRandom[i] ^ (unsigned char)rand());
	SetString(aEngine, EJniStringPubnubDeviceOwnerId, aId);
	aEngine->iNext = gEngines;
	gEngines = aEngine;
	return aEngine;
	}

//------------------------------------------------------------------------------------
// The view's calls reach the engine of the view's renderer.
static Engine *EngineOfView(JNIEnv *aEnv, jobject aView)
	{
	jclass aClass = (*aEnv)->GetObjectClass(aEnv, aView);
	jobject aRenderer = (*aEnv)->GetObjectField(aEnv, aView,
			(*aEnv)->GetFieldID(aEnv, aClass, "iRenderer", "Lcom/bradelia/checkersvfree/AppRenderer;"));
	Engine *aEngine = EngineOf(aEnv, aRenderer);
	(*aEnv)->DeleteLocalRef(aEnv, aRenderer);
	(*aEnv)->DeleteLocalRef(aEnv, aClass);
	return aEngine;
	}

//------------------------------------------------------------------------------------
// The kept values as text, one "s<id>=<text>" or "i<id>=<value>" line each.
static size_t Serialize(Engine *aEngine, char *aBuffer, size_t aSize)
	{
	size_t aUsed = 0;
	for (int i = 0; i < KMaxParams && aUsed < aSize; i++)
		{
		if (aEngine->iStrings[i])
			aUsed += snprintf(aBuffer + aUsed, aSize - aUsed, "s%d=%s\n", i, aEngine->iStrings[i]);
		}
	for (int i = 0; i < KMaxParams && aUsed < aSize; i++)
		{
		if (aEngine->iIntegers[i])
			aUsed += snprintf(aBuffer + aUsed, aSize - aUsed, "i%d=%d\n", i, aEngine->iIntegers[i]);
		}
	return aUsed < aSize ? aUsed : aSize;
	}

//------------------------------------------------------------------------------------
static void Restore(Engine *aEngine)
	{
	FILE *aFile = fopen(aEngine->iLocalDataFile, "r");
	if (!aFile)
		return;
	char aLine[KMaxPath];
	while (fgets(aLine, sizeof(aLine), aFile))
		{
		char *aValue = strchr(aLine, '=');
		if (!aValue)
			continue;
		*aValue++ = 0;
		aValue[strcspn(aValue, "\n")] = 0;
		int aId = atoi(aLine + 1);
		if (aLine[0] == 's')
			SetString(aEngine, aId, aValue);
		else if (aLine[0] == 'i' && aId >= 0 && aId < KMaxParams)
			aEngine->iIntegers[aId] = atoi(aValue);
		}
	fclose(aFile);
	}

//------------------------------------------------------------------------------------
static jmethodID Method(JNIEnv *aEnv, jobject aObject, const char *aName, const char *aSignature)
	{
	jclass aClass = (*aEnv)->GetObjectClass(aEnv, aObject);
	jmethodID aMethod = (*aEnv)->GetMethodID(aEnv, aClass, aName, aSignature);
	(*aEnv)->DeleteLocalRef(aEnv, aClass);
	return aMethod;
	}

//------------------------------------------------------------------------------------
static jcharArray Chars(JNIEnv *aEnv, jstring aText)
	{
	jsize aLength = (*aEnv)->GetStringLength(aEnv, aText);
	jcharArray aChars = (*aEnv)->NewCharArray(aEnv, aLength);
	const jchar *aSource = (*aEnv)->GetStringChars(aEnv, aText, NULL);
	(*aEnv)->SetCharArrayRegion(aEnv, aChars, 0, aLength, aSource);
	(*aEnv)->ReleaseStringChars(aEnv, aText, aSource);
	return aChars;
	}

//------------------------------------------------------------------------------------
static jstring LoadString(JNIEnv *aEnv, jobject aRenderer, int aId)
	{
	return (*aEnv)->CallObjectMethod(aEnv, aRenderer,
			Method(aEnv, aRenderer, "fromJNILoadString", "(I)Ljava/lang/String;"), aId);
	}

//------------------------------------------------------------------------------------
static void DisplayDialog(JNIEnv *aEnv, jobject aRenderer, int aDialog)
	{
	(*aEnv)->CallVoidMethod(aEnv, aRenderer, Method(aEnv, aRenderer, "fromJNIDisplayDialog", "(II)V"), aDialog, 0);
	}

// ---------------------------- AppRenderer ------------------------------------------
JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppRenderer_JNIInit(JNIEnv *aEnv, jobject aThis,
		jstring aLocalDataFile, jstring aCloudDataFile, jint aFlags, jintArray aPixels)
	{
	const char *aLocal = (*aEnv)->GetStringUTFChars(aEnv, aLocalDataFile, NULL);
	const char *aCloud = (*aEnv)->GetStringUTFChars(aEnv, aCloudDataFile, NULL);
	Print(aEnv, "engine: JNIInit local=%s cloud=%s flags=%d", aLocal, aCloud, aFlags);
	pthread_mutex_lock(&gLock);
	Engine *aEngine = EngineOf(aEnv, aThis);
	snprintf(aEngine->iLocalDataFile, KMaxPath, "%s", aLocal);
	snprintf(aEngine->iCloudDataFile, KMaxPath, "%s", aCloud);
	aEngine->iFlags = aFlags;
	Restore(aEngine);
	pthread_mutex_unlock(&gLock);
	(*aEnv)->ReleaseStringUTFChars(aEnv, aLocalDataFile, aLocal);
	(*aEnv)->ReleaseStringUTFChars(aEnv, aCloudDataFile, aCloud);

	static const int KBitmaps[] = {2, 3, 4, 5, 100, 101, 102, 104};
	jmethodID aLoadBitmap = Method(aEnv, aThis, "fromJNILoadBitmap", "(I)V");
	for (size_t i = 0; i < sizeof(KBitmaps) / sizeof(KBitmaps[0]); i++)
		(*aEnv)->CallVoidMethod(aEnv, aThis, aLoadBitmap, KBitmaps[i]);
	jint aFont = (*aEnv)->CallIntMethod(aEnv, aThis, Method(aEnv, aThis, "fromJNILoadFont", "(III)I"), 32, 1, 0);
	jstring aTitle = LoadString(aEnv, aThis, R_STR_APP_TITLE);
	jsize aLength = (*aEnv)->GetStringLength(aEnv, aTitle);
	const jchar *aText = (*aEnv)->GetStringChars(aEnv, aTitle, NULL);
	jmethodID aDraw = Method(aEnv, aThis, "fromJNIDrawCharacter", "([CI)I");
	jcharArray aGlyph = (*aEnv)->NewCharArray(aEnv, 1);
	int aWidth = 0, aHeight = 0;
	for (jsize i = 0; i < aLength; i++)
		{
		(*aEnv)->SetCharArrayRegion(aEnv, aGlyph, 0, 1, aText + i);
		jint aSize = (*aEnv)->CallIntMethod(aEnv, aThis, aDraw, aGlyph, aFont);
		aWidth += aSize & 0xffff;
		aHeight = aSize >> 16;
		}
	(*aEnv)->ReleaseStringChars(aEnv, aTitle, aText);
	Print(aEnv, "engine: title in font %d: %d glyphs, %dx%d pixels", aFont, aLength, aWidth, aHeight);
	DisplayDialog(aEnv, aThis, EJniShowDialogAppStarted);
	}

JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppRenderer_JNIResize(JNIEnv *aEnv, jobject aThis,
		jint aChange, jint aHandle, jintArray aPixels)
	{
	Print(aEnv, "engine: JNIResize %d %d (surface %dx%d, banner %dx%d)", aChange, aHandle,
			aChange & 0xffff, (aChange >> 16) & 0xffff, aHandle & 0xffff, (aHandle >> 16) & 0xffff);
	}

JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppRenderer_JNIRender(JNIEnv *aEnv, jobject aThis)
	{
	pthread_mutex_lock(&gLock);
	int aFrame = ++EngineOf(aEnv, aThis)->iFrames;
	pthread_mutex_unlock(&gLock);
	Print(aEnv, "engine: JNIRender frame %d", aFrame);
	}

JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppRenderer_JNIExternalize(JNIEnv *aEnv, jobject aThis)
	{
	char aData[16384];
	pthread_mutex_lock(&gLock);
	Engine *aEngine = EngineOf(aEnv, aThis);
	size_t aSize = Serialize(aEngine, aData, sizeof(aData));
	FILE *aFile = fopen(aEngine->iLocalDataFile, "w");
	if (aFile)
		{
		fwrite(aData, 1, aSize, aFile);
		fclose(aFile);
		}
	pthread_mutex_unlock(&gLock);
	Print(aEnv, "engine: JNIExternalize %d bytes", (int)aSize);
	jbyteArray aBytes = (*aEnv)->NewByteArray(aEnv, aSize);
	(*aEnv)->SetByteArrayRegion(aEnv, aBytes, 0, aSize, (const jbyte *)aData);
	(*aEnv)->CallVoidMethod(aEnv, aThis, Method(aEnv, aThis, "fromJNIExternalize", "([B)V"), aBytes);
	}

JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppRenderer_JNIKeyEvent(JNIEnv *aEnv, jobject aThis,
		jint aKeyCode, jint aState, jintArray aPixels)
	{
	Print(aEnv, "engine: JNIKeyEvent %d %d", aKeyCode, aState);
	}

JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppRenderer_JNIPointerEvent(JNIEnv *aEnv, jobject aThis,
		jint aType, jint aX, jint aY, jintArray aPixels)
	{
	Print(aEnv, "engine: JNIPointerEvent %d %d %d", aType, aX, aY);
	if (aType == KPointerEventButton1Up)
		(*aEnv)->CallVoidMethod(aEnv, aThis, Method(aEnv, aThis, "fromJNIPlaySound", "(I)V"), ESoundIdPiecePlaced);
	}

JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppRenderer_JNIHandleCommand(JNIEnv *aEnv, jobject aThis,
		jint aEventId, jintArray aPixels)
	{
	Print(aEnv, "engine: JNIHandleCommand %d", aEventId);
	if (aEventId == EJniAppCmdHandleBackKey)
		{
		jstring aText = LoadString(aEnv, aThis, R_STR_EXIT);
		jcharArray aChars = Chars(aEnv, aText);
		(*aEnv)->CallVoidMethod(aEnv, aThis, Method(aEnv, aThis, "fromJNIDialogMessage", "([CI)V"), aChars,
				(*aEnv)->GetArrayLength(aEnv, aChars));
		DisplayDialog(aEnv, aThis, EJniShowDialogExitRequested);
		}
	}

JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppRenderer_JNISetBitmapInfo(JNIEnv *aEnv, jobject aThis,
		jint aBitmapId, jint aHandle, jint aWidth, jint aHeight)
	{
	Print(aEnv, "engine: JNISetBitmapInfo %d texture %d %dx%d", aBitmapId, aHandle, aWidth, aHeight);
	}

// ---------------------------- AppGLSurfaceView --------------------------------------
JNIEXPORT jstring JNICALL Java_com_bradelia_checkersvfree_AppGLSurfaceView_JNIGetStringParam(JNIEnv *aEnv, jobject aThis,
		jint aParam)
	{
	// The owner's name is the editable name.
	int aId = (aParam == EJniStringPubnubDeviceOwnerName) ? EJniStringEditableOwnerName : aParam;
	jstring aValue = NULL;
	pthread_mutex_lock(&gLock);
	Engine *aEngine = EngineOfView(aEnv, aThis);
	if (aId >= 0 && aId < KMaxParams && aEngine->iStrings[aId])
		aValue = (*aEnv)->NewStringUTF(aEnv, aEngine->iStrings[aId]);
	pthread_mutex_unlock(&gLock);
	Print(aEnv, "engine: JNIGetStringParam %d", aParam);
	return aValue;
	}

JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppGLSurfaceView_JNISetStringParam(JNIEnv *aEnv, jobject aThis,
		jint aIdx, jstring aStr)
	{
	const char *aValue = aStr ? (*aEnv)->GetStringUTFChars(aEnv, aStr, NULL) : NULL;
	Print(aEnv, "engine: JNISetStringParam %d %s", aIdx, aValue ? aValue : "(null)");
	pthread_mutex_lock(&gLock);
	SetString(EngineOfView(aEnv, aThis), aIdx, aValue);
	pthread_mutex_unlock(&gLock);
	if (aValue)
		(*aEnv)->ReleaseStringUTFChars(aEnv, aStr, aValue);
	}

JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppGLSurfaceView_JNISetIntegerParam(JNIEnv *aEnv, jobject aThis,
		jint aParam, jint aValue, jint aExtra)
	{
	Print(aEnv, "engine: JNISetIntegerParam %d %d %d", aParam, aValue, aExtra);
	}

JNIEXPORT void JNICALL Java_com_bradelia_checkersvfree_AppGLSurfaceView_JNIPubnubDataArrived(JNIEnv *aEnv, jobject aThis,
		jstring aData)
	{
	const char *aValue = (*aEnv)->GetStringUTFChars(aEnv, aData, NULL);
	Print(aEnv, "engine: JNIPubnubDataArrived %s", aValue);
	(*aEnv)->ReleaseStringUTFChars(aEnv, aData, aValue);
	}

JNIEXPORT jint JNICALL Java_com_bradelia_checkersvfree_AppGLSurfaceView_JNIGetIntegerParam(JNIEnv *aEnv, jobject aThis,
		jint aParam)
	{
	pthread_mutex_lock(&gLock);
	Engine *aEngine = EngineOfView(aEnv, aThis);
	int aValue = (aParam >= 0 && aParam < KMaxParams) ? aEngine->iIntegers[aParam] : 0;
	pthread_mutex_unlock(&gLock);
	Print(aEnv, "engine: JNIGetIntegerParam %d = %d", aParam, aValue);
	return aValue;
	}
