/*
 * Keeps, for each transfer method name, the copy address to contact and the DataTransferMethod
 * that performs the copy, in two Hashtables that addMethod keeps in step.
 */
package csfs.datatransfer;

import java.util.Hashtable;

public class KnownTransferMethodMap {
	
	private Hashtable<String, String> address = new Hashtable<String, String>();
	private Hashtable<String, DataTransferMethod> methods = new Hashtable<String, DataTransferMethod>();

	/**
	 * Adding a name again replaces both entries, and a null argument makes Hashtable.put throw
	 * NullPointerException.
	 */
	public void addMethod(String name, String copyAddress, DataTransferMethod method) {
		address.put(name, copyAddress);
		methods.put(name, method);
	}
	
	/**
	 * An unknown name throws a RuntimeException instead of returning null.
	 */
	public String getAddress(String name) {
		String response = address.get(name);
		if (response == null) {
			throw new RuntimeException("O metodo " + name + " eh invalido");
		}
		return response;
	}
	
	public DataTransferMethod getMethod(String name) {
		DataTransferMethod response = methods.get(name);
		if (response == null) {
			throw new RuntimeException("O metodo " + name + " eh invalido");
		}
		return response;
	}
	
}
