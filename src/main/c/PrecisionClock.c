/* Native part of jni.precisionclock.PrecisionChronometer: a monotonic clock in microseconds. */
#include <time.h>
#include "jni_precisionclock_PrecisionChronometer.h"

JNIEXPORT jlong JNICALL Java_jni_precisionclock_PrecisionChronometer_getTime(JNIEnv *env, jobject self)
{
	struct timespec now;
	clock_gettime(CLOCK_MONOTONIC, &now);
	return (jlong) now.tv_sec * 1000000 + now.tv_nsec / 1000;
}
