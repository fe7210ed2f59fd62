/*
 * Stand-in for the queue manager's JNI bindings library wmqjbind, which cannot be had here.
 * Each native method of com.ibm.mqbind.MQSESSION hands its arguments unchanged to the static
 * method of the same MQI name in com.ibm.mqbind.BindingsStandIn, which carries the call out.
 */
#include <jni.h>
#include <stdarg.h>

#define PINT "Lcom/ibm/mqbind/Pint;"
#define MQOD "Lcom/ibm/mqbind/MQOD;"
#define MQMD "Lcom/ibm/mqbind/MQMD;"
#define GMO  "Lcom/ibm/mqbind/MQGetMessageOptions;"
#define PMO  "Lcom/ibm/mqbind/MQPutMessageOptions;"
#define STR  "Ljava/lang/String;"

/* Calls BindingsStandIn.name with the arguments that follow; a Java exception stays pending */
static void call(JNIEnv *env, const char *name, const char *signature, ...)
{
  va_list args;
  jmethodID method;
  jclass standIn = (*env)->FindClass(env, "com/ibm/mqbind/BindingsStandIn");

  if (standIn == NULL)
    return;
  method = (*env)->GetStaticMethodID(env, standIn, name, signature);
  if (method != NULL)
  {
    va_start(args, signature);
    (*env)->CallStaticVoidMethodV(env, standIn, method, args);
    va_end(args);
  }
  (*env)->DeleteLocalRef(env, standIn);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQCONN
  (JNIEnv *env, jclass cls, jstring qMgrName, jobject hConn, jobject compCode, jobject reason)
{
  call(env, "MQCONN", "(" STR PINT PINT PINT ")V", qMgrName, hConn, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQCONNX
  (JNIEnv *env, jclass cls, jstring qMgrName, jint options, jobject hConn, jobject compCode,
   jobject reason)
{
  call(env, "MQCONNX", "(" STR "I" PINT PINT PINT ")V", qMgrName, options, hConn, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQDISC
  (JNIEnv *env, jclass cls, jobject hConn, jobject compCode, jobject reason)
{
  call(env, "MQDISC", "(" PINT PINT PINT ")V", hConn, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQOPEN
  (JNIEnv *env, jclass cls, jint hConn, jobject od, jint openOptions, jobject hObj,
   jobject compCode, jobject reason)
{
  call(env, "MQOPEN", "(I" MQOD "I" PINT PINT PINT ")V", hConn, od, openOptions, hObj, compCode,
       reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQCLOSE
  (JNIEnv *env, jclass cls, jint hConn, jobject hObj, jint options, jobject compCode,
   jobject reason)
{
  call(env, "MQCLOSE", "(I" PINT "I" PINT PINT ")V", hConn, hObj, options, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQPUT
  (JNIEnv *env, jclass cls, jint hConn, jint hObj, jobject md, jobject pmo, jint bufferLength,
   jbyteArray buffer, jobject compCode, jobject reason)
{
  call(env, "MQPUT", "(II" MQMD PMO "I[B" PINT PINT ")V", hConn, hObj, md, pmo, bufferLength,
       buffer, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQPUT1
  (JNIEnv *env, jclass cls, jint hConn, jobject od, jobject md, jobject pmo, jint bufferLength,
   jbyteArray buffer, jobject compCode, jobject reason)
{
  call(env, "MQPUT1", "(I" MQOD MQMD PMO "I[B" PINT PINT ")V", hConn, od, md, pmo, bufferLength,
       buffer, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQGET
  (JNIEnv *env, jclass cls, jint hConn, jint hObj, jobject md, jobject gmo, jint bufferLength,
   jbyteArray buffer, jobject dataLength, jobject compCode, jobject reason)
{
  call(env, "MQGET", "(II" MQMD GMO "I[B" PINT PINT PINT ")V", hConn, hObj, md, gmo,
       bufferLength, buffer, dataLength, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQINQ
  (JNIEnv *env, jclass cls, jint hConn, jint hObj, jint selectorCount, jintArray selectors,
   jint intAttrCount, jintArray iAttrs, jint charAttrLength, jbyteArray cAttrs,
   jobject compCode, jobject reason)
{
  call(env, "MQINQ", "(III[II[II[B" PINT PINT ")V", hConn, hObj, selectorCount, selectors,
       intAttrCount, iAttrs, charAttrLength, cAttrs, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQSET
  (JNIEnv *env, jclass cls, jint hConn, jint hObj, jint selectorCount, jintArray selectors,
   jint intAttrCount, jintArray iAttrs, jint charAttrLength, jbyteArray cAttrs,
   jobject compCode, jobject reason)
{
  call(env, "MQSET", "(III[II[II[B" PINT PINT ")V", hConn, hObj, selectorCount, selectors,
       intAttrCount, iAttrs, charAttrLength, cAttrs, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQBEGIN
  (JNIEnv *env, jclass cls, jint hConn, jint options, jobject compCode, jobject reason)
{
  call(env, "MQBEGIN", "(II" PINT PINT ")V", hConn, options, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQCMIT
  (JNIEnv *env, jclass cls, jint hConn, jobject compCode, jobject reason)
{
  call(env, "MQCMIT", "(I" PINT PINT ")V", hConn, compCode, reason);
}

JNIEXPORT void JNICALL Java_com_ibm_mqbind_MQSESSION__1MQBACK
  (JNIEnv *env, jclass cls, jint hConn, jobject compCode, jobject reason)
{
  call(env, "MQBACK", "(I" PINT PINT ")V", hConn, compCode, reason);
}
