package csfs.datatransfer.streamblockingnio;

import csfs.datatransfer.DataTransferMethod;
import csfs.impl.util.IDGenerator;
import csfs.impl.util.SystemProperties;
import csfs.impl.util.Util;
import csfs.remote.InvalidStateException;
import csfs.remote.NotFileException;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.HashMap;

public class StreamBlockingNIOMethod implements DataTransferMethod {
	
	private HashMap<Long,Integer> activeCopies = new HashMap<Long,Integer>();
	// FORMATO: CHAVE: id da copia; VALOR = numero de canais ainda ativos
	
	public StreamBlockingNIOMethod() {
		
	}
	
	/**
	 * Notifica o termino de uma thread de copia. Caso seja a ultima thread, fim da copia: indica que a copia terminou para
	 * que o metodo copy() retorne.
	 * @param thread
	 */
	public synchronized void notifyThreadEnd(StreamBlockingNIOSenderThread thread) {
		Long key = new Long(thread.getCopyID());
		if (!thread.getResponse()) {
			System.out.println("COPY FAILED!!!" + thread.getFilename());
		}
		int activeCount = activeCopies.get(key).intValue();
		if (--activeCount == 0) {
			// Encerra esta copia no hashtable
			activeCopies.remove(key);
			notifyAll();
		} else {
			activeCopies.put(key, new Integer(activeCount));
		}
	}
	
		

	public synchronized boolean copy(File localFile, RemoteFile destination, String miniMethod)
			throws NotFileException, InvalidStateException, ServerException {
		boolean response = false;
		if (destination.isDirectory()) {
			throw new NotFileException(destination.getFullName());
		}
		// Extrair numero de canais do miniMethod
		int indexMethod = miniMethod.indexOf('-');
		int numChannels = Integer.parseInt(miniMethod.substring(indexMethod + 1));
		// Extrair endereco
		String nioAddress = destination.getFileServer().getCopyServerAddress(miniMethod.substring(0, indexMethod));
		int index = nioAddress.lastIndexOf(':');
		String host = nioAddress.substring(0, index);
		int port = Integer.parseInt(nioAddress.substring(index + 1));
		InetSocketAddress nio = new InetSocketAddress(host, port);
		
		long size = localFile.length();
		long expectedBytesPerChannel = size / numChannels;
		long realBytesPerChannel = expectedBytesPerChannel;

		StreamBlockingNIOSenderThread[] threads = new StreamBlockingNIOSenderThread[numChannels];
		long copyId = IDGenerator.nextId();
		String targetFilename = Util.stringArrayToString(destination.getFullName());
		for (int i = 0; i < threads.length; i++) {
			if (i == threads.length - 1) { // A ultima thread copia todo o remanescente do arquivo
				realBytesPerChannel = size - (expectedBytesPerChannel * i);
			}
			threads[i] = new StreamBlockingNIOSenderThread(nio, localFile,
					expectedBytesPerChannel * i, realBytesPerChannel,
					targetFilename, copyId, this);
		}
		// Da partida neste ponto
		Long key = new Long(copyId);
		activeCopies.put(key, new Integer(numChannels));
		for (int i = 0; i < threads.length; i++) {
			threads[i].start();
		}
		// Espera seu fim
		while (activeCopies.get(key) != null) { 
			try {
				wait();
			} catch (InterruptedException exc) {
				exc.printStackTrace();
			}
		}
		response = true;
		for (int i = 0; i < threads.length; i++) {
			response = response && threads[i].getResponse();
		}
		return(response);
	}

	public String getName() {
		return("STREAM_BLOCKING_NIO");
	}
	


	public String getDetailedInfo() {
		return("MULTI_STREAM_BLOCKING_NIO NUM_CHANNELS="+SystemProperties.getProperty("NUM_CHANNELS"));
	}

}
