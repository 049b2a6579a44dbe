/* Native part of jni.systemexec.SystemExec: runs a command line through bash. */
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>
#include "jni_systemexec_SystemExec.h"

JNIEXPORT jint JNICALL Java_jni_systemexec_SystemExec_exec(JNIEnv *env, jobject self, jstring command)
{
	const char *line = (*env)->GetStringUTFChars(env, command, NULL);
	int status = -1;
	pid_t pid = fork();
	if (pid == 0) {
		execl("/bin/bash", "bash", "-c", line, (char *) NULL);
		_exit(127);
	}
	if (pid > 0 && waitpid(pid, &status, 0) == pid)
		status = WIFEXITED(status) ? WEXITSTATUS(status) : 128 + WTERMSIG(status);
	(*env)->ReleaseStringUTFChars(env, command, line);
	return status;
}
