/* Stands in for the app's native "api-keys" library (SecretKeyManager's external functions): it hands the app this
 * machine's settings, never real keys. Each value is the Java system property "api-keys.<name>" when set, else one
 * built on "stub.server" (the backend stand-in's address), else a made-up default. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jstring property(JNIEnv *env, const char *name, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, fallback));
}

/* "api-keys.<key>", defaulting to the stand-in server's address followed by path */
static jstring server_url(JNIEnv *env, const char *key, const char *path) {
    jstring base = property(env, "stub.server", "http://127.0.0.1:8484");
    const char *b = (*env)->GetStringUTFChars(env, base, NULL);
    char url[512];
    snprintf(url, sizeof url, "%s%s", b, path);
    (*env)->ReleaseStringUTFChars(env, base, b);
    return property(env, key, url);
}

#define KEY(fn, name, fallback) \
    JNIEXPORT jstring JNICALL Java_com_ixbevia_app_utils_SecretKeyManager_##fn(JNIEnv *env, jobject self) { \
        return property(env, "api-keys." name, fallback); }

JNIEXPORT jstring JNICALL Java_com_ixbevia_app_utils_SecretKeyManager_getGraphQLUrl(JNIEnv *env, jobject self) {
    return server_url(env, "api-keys.graphQLUrl", "/graphql");
}

JNIEXPORT jstring JNICALL Java_com_ixbevia_app_utils_SecretKeyManager_getRudderstackDataPlaneUrl(JNIEnv *env, jobject self) {
    return server_url(env, "api-keys.rudderstackDataPlaneUrl", "/rudder");
}

KEY(getAppsFlyerKey, "appsFlyerKey", "local-appsflyer-key")
KEY(getAuth0ClientId, "auth0ClientId", "local-client-id")
KEY(getIntercomAppID, "intercomAppID", "local-intercom-app")
KEY(getIntercomApiKey, "intercomApiKey", "local-intercom-key")
KEY(getLaunchDarklyApiKey, "launchDarklyApiKey", "local-launchdarkly-key")
KEY(getRequestSigningSecret, "requestSigningSecret", "local-signing-secret")
KEY(getRudderstackWriteKey, "rudderstackWriteKey", "local-rudder-key")
KEY(getPriceListUuid, "priceListUuid", "c1000000-0000-4000-8000-000000000001")
