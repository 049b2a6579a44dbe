/*
 * Tie servant that exposes any FileServerOperations object through the POA skeleton, so that
 * object need not extend FileServerPOA itself. Each operation forwards to the current delegate and
 * either returns its result or lets its ServerException reach the skeleton. A POA passed at
 * construction replaces the default POA this servant reports.
 */
package csfs.remote;

import org.omg.PortableServer.POA;

public class FileServerPOATie extends FileServerPOA {

    /**
     * Target of every forwarded call. _delegate(...) can replace it at run time, after which later
     * requests go to the new object. Nothing checks it for null.
     */
    private FileServerOperations _delegate;

    /**
     * Stays null with the one-argument constructor, in which case _default_POA uses the inherited
     * default.
     */
    private POA _poa;

    public FileServerPOATie(FileServerOperations delegate) {
        _delegate = delegate;
    }

    public FileServerPOATie(FileServerOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public csfs.remote.FileServer _this() {
        return csfs.remote.FileServerHelper.narrow(_this_object());
    }

    public csfs.remote.FileServer _this(org.omg.CORBA.ORB orb) {
        return csfs.remote.FileServerHelper.narrow(_this_object(orb));
    }

    public FileServerOperations _delegate() {
        return _delegate;
    }

    /**
     * Takes effect for the next call that reads the field. Calls already running keep the object
     * they started with.
     */
    public void _delegate(FileServerOperations delegate) {
        _delegate = delegate;
    }

    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        }
        return super._default_POA();
    }

    public long getFreeSpace() throws ServerException {
        return _delegate.getFreeSpace();
    }

    public double getAverageTransferRateToHost(String host) throws ServerException {
        return _delegate.getAverageTransferRateToHost(host);
    }

    public long getUsedMemory() throws ServerException {
        return _delegate.getUsedMemory();
    }

    public void shutdown() throws ServerException {
        _delegate.shutdown();
    }

    public csfs.remote.RemoteFile getRoot() throws ServerException {
        return _delegate.getRoot();
    }

    public String getProperty(String key) throws ServerException {
        return _delegate.getProperty(key);
    }

    public void resetTransferRateData() throws ServerException {
        _delegate.resetTransferRateData();
    }

    public String getFileSeparator() throws ServerException {
        return _delegate.getFileSeparator();
    }

    public String getName() throws ServerException {
        return _delegate.getName();
    }

    public String getMemoryStatus(boolean detailed) throws ServerException {
        return _delegate.getMemoryStatus(detailed);
    }

    public String getCopyServerAddress(String host) throws ServerException {
        return _delegate.getCopyServerAddress(host);
    }

    public void setProperty(String key, String value) throws ServerException {
        _delegate.setProperty(key,value);
    }

}
