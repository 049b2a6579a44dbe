/*
 * Runs the single command-line argument through the native SystemExec call and prints its return
 * code after the separator lines.
 */
package jni.systemexec;

public class SystemExecTest {
	public static void main(String[] args) {
		// A command containing spaces must be quoted so that it arrives as one argument.
		if (args.length != 1) {
			System.out.println("Use 'java jni.systemexec.SystemExecTest <comando>'");
			System.exit(1);
		}
		
		SystemExec run = new SystemExec();
		
		System.out.println("Executando o comando: " + args[0]);
		System.out.println("---------------------------------------");
		int ret = run.exec(args[0]);
		System.out.println("---------------------------------------");
		System.out.println("C\u00dbdigo de retorno: " + ret);
	}
}
