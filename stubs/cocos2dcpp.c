/*
 * Stand-in for the game's native library (libcocos2dcpp), not the game: it holds only the game's
 * side of AndroidAdManager's native methods. Each one writes what it received through
 * android.util.Log with the tag "game".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static void report(JNIEnv *env, const char *fmt, ...)
{
	va_list args;
	va_start(args, fmt);
	int len = vsnprintf(NULL, 0, fmt, args);
	va_end(args);
	char *text = malloc(len + 1);
	va_start(args, fmt);
	vsnprintf(text, len + 1, fmt, args);
	va_end(args);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "game");
	jstring msg = (*env)->NewStringUTF(env, text);
	(*env)->CallStaticIntMethod(env, log, info, tag, msg);
	free(text);
}

/* Reports the name and one or two Java strings, each of which may be null ("null" then). */
static void reportStrings(JNIEnv *env, const char *name, int count, jstring first, jstring second)
{
	const char *a = first ? (*env)->GetStringUTFChars(env, first, NULL) : "null";
	const char *b = second ? (*env)->GetStringUTFChars(env, second, NULL) : "null";
	if (count == 1)
		report(env, "%s %s", name, a);
	else
		report(env, "%s %s %s", name, a, b);
	if (first) (*env)->ReleaseStringUTFChars(env, first, a);
	if (second) (*env)->ReleaseStringUTFChars(env, second, b);
}

JNIEXPORT void JNICALL Java_com_drarelin_base_AndroidAdManager_nativeGainCoin(JNIEnv *env, jobject thiz, jint type, jint gold)
{
	report(env, "nativeGainCoin %d %d", type, gold);
}

JNIEXPORT void JNICALL Java_com_drarelin_base_AndroidAdManager_nativeLocalPosUpdate(JNIEnv *env, jobject thiz, jint code, jdouble latitude, jdouble longitude)
{
	report(env, "nativeLocalPosUpdate %d %f %f", code, latitude, longitude);
}

JNIEXPORT void JNICALL Java_com_drarelin_base_AndroidAdManager_nativeAvatarGetFinish(JNIEnv *env, jobject thiz, jstring path)
{
	reportStrings(env, "nativeAvatarGetFinish", 1, path, NULL);
}

JNIEXPORT void JNICALL Java_com_drarelin_base_AndroidAdManager_nativeOnWeiBoClientResult(JNIEnv *env, jobject thiz, jint code)
{
	report(env, "nativeOnWeiBoClientResult %d", code);
}

JNIEXPORT void JNICALL Java_com_drarelin_base_AndroidAdManager_nativeOnWeiBoHttpResult(JNIEnv *env, jobject thiz, jstring body, jstring error)
{
	reportStrings(env, "nativeOnWeiBoHttpResult", 2, body, error);
}

JNIEXPORT void JNICALL Java_com_drarelin_base_AndroidAdManager_nativeOnWeiBoTokenGet(JNIEnv *env, jobject thiz, jstring uid)
{
	reportStrings(env, "nativeOnWeiBoTokenGet", 1, uid, NULL);
}
