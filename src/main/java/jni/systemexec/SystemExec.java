package jni.systemexec;

/**
 * Executa uma chamada de sistema.
 *
 */
public class SystemExec {
	static {
		System.loadLibrary("SystemExec");
	}

	public native int exec(String command);
}
