// native-lib: the protocol constants shared with the app's server, and the calls that use them.
// gU and gT encrypt and decrypt with KEY and IV through ru.obvavan.crane.utils.AES;
// gP encrypts a payout wallet with the account's own key; pointer returns SALT.
#include <jni.h>

static const char *KEY = "Kr4nRubl3yKey016";
static const char *IV = "Kr4nRubl3yIv0016";
static const char *SALT = "kr4n-s4lt-1182";

static jstring aes(JNIEnv *env, const char *method, jstring key, jstring value) {
    jclass cls = env->FindClass("ru/obvavan/crane/utils/AES");
    jmethodID id = env->GetStaticMethodID(cls, method,
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) env->CallStaticObjectMethod(cls, id, key, env->NewStringUTF(IV), value);
}

extern "C" JNIEXPORT jstring JNICALL
Java_ru_obvavan_crane_MainActivity_pointer(JNIEnv *env, jobject) {
    return env->NewStringUTF(SALT);
}

extern "C" JNIEXPORT jstring JNICALL
Java_ru_obvavan_crane_MainActivity_gU(JNIEnv *env, jobject, jstring str) {
    return aes(env, "encrypt", env->NewStringUTF(KEY), str);
}

extern "C" JNIEXPORT jstring JNICALL
Java_ru_obvavan_crane_MainActivity_gT(JNIEnv *env, jobject, jstring str) {
    return aes(env, "decrypt", env->NewStringUTF(KEY), str);
}

extern "C" JNIEXPORT jstring JNICALL
Java_ru_obvavan_crane_SettingsActivity_gP(JNIEnv *env, jobject, jstring value, jstring key) {
    return aes(env, "encrypt", key, value);
}
