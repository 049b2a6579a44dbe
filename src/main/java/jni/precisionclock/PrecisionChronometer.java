package jni.precisionclock;

public class PrecisionChronometer {
	static {
		System.loadLibrary("PrecisionClock");
	}
	
	private long nativeStartTime;
	private long systemStartTime;
	
	public void reset() {
		nativeStartTime = getTime();
		systemStartTime = System.currentTimeMillis();
	}
	
	public long elapsedTime() {
		long nativeTime = getTime();
		long systemTime = System.currentTimeMillis();
		long systemElapsedTime = systemTime - systemStartTime; 
		
		long response;
		
		// Se o tempo decorrido no relógio do sistema for menor que 1000000 ms,
		// retorna a diferença do relógio nativo.
		// Senão, retorna o tempo do relógio do sistema convertido em microssegundos.
		if (systemElapsedTime < 1000000) {
			response = nativeTime - nativeStartTime;
		}
		else {
			response = systemElapsedTime * 1000;
		}
			
		return response;
	}
		

	private native long getTime();
}
