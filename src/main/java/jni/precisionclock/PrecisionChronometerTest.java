/*
 * Checks the chronometer's precision by resetting it before each of two timed waits and printing
 * the elapsed reading after each wait.
 */
package jni.precisionclock;

/**
 * Testa a precisão do cronômetro.
 *
 */
public class PrecisionChronometerTest {
	public static void main(String[] args) throws Exception {
		PrecisionChronometer chrono = new PrecisionChronometer();
		
		Object obj = new Object();
		
		// wait needs the caller to own the monitor of obj; without this block it throws
		// IllegalMonitorStateException.
		synchronized (obj) {
			chrono.reset();
			obj.wait(0, 5000);
			long elapsedTime = chrono.elapsedTime();
			System.out.println("Tried to sleep 5 microseconds, slept: " + elapsedTime + " us");
			
			chrono.reset();
			obj.wait(5000);
			elapsedTime = chrono.elapsedTime();
			System.out.println("Tried to sleep 5000000 microseconds, slept: " + elapsedTime + " us");
		}
	}
}
