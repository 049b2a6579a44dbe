/*
 * Checks two native-library wrappers: that a shell line run by SystemExec returns its exit status
 * and has its side effects, and that PrecisionChronometer reports time in microseconds.
 */
package jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import jni.precisionclock.PrecisionChronometer;
import jni.systemexec.SystemExec;

import org.junit.Test;

public class NativeLibrariesTest {

	@Test
	public void systemExecRunsBashLineAndReturnsStatus() {
		File made = new File("target/made-by-system-exec").getAbsoluteFile();
		made.delete();
		SystemExec exec = new SystemExec();
		// The status of "exit 3" must come back unchanged.
		assertEquals(3, exec.exec("exit 3"));
		assertEquals(0, exec.exec("echo hi >& /dev/null; touch " + made));
		assertTrue(made.exists());
	}

	@Test
	public void chronometerMeasuresMicroseconds() throws Exception {
		PrecisionChronometer chrono = new PrecisionChronometer();
		chrono.reset();
		Thread.sleep(200);
		long elapsed = chrono.elapsedTime();
		// 200 ms of sleep is 200000 µs, and the upper bound of one second leaves room for a slow
		// scheduler.
		assertTrue(elapsed + " us", elapsed >= 200000 && elapsed < 1000000);
	}
}
