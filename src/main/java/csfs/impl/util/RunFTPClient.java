/*
 * Builds one shell command that changes to ROOT_DIR and runs the configured FTP client with a
 * script that opens an anonymous session to destination and port, uploads sourceFile as targetFile
 * and quits, then passes it to SystemExec with output discarded.
 */
package csfs.impl.util;

import jni.systemexec.SystemExec;

/**
 * Runs a <code>SystemExec</code> calling the <code>ftp</code> tool.
 */
public class RunFTPClient {

    public static void copy(String destination,int port,String sourceFile,String targetFile){
        SystemExec runner = new SystemExec();
        String dir = SystemProperties.getProperty("ROOT_DIR");
        String ftpBinaryPath = SystemProperties.getProperty("FTP_CLIENT_BINARY");
        String ftpScript =
            "open "+ftpQuote("ftp://anonymous:ftp@"+destination+":"+port+"/")+" ; "+
            "put "+ftpQuote(sourceFile)+" -o "+ftpQuote(targetFile)+" ; "+
            "bye";
        String cmd =
            "cd "+shellQuote(dir)+" ; "+
            ftpBinaryPath+" -c "+
            shellQuote(ftpScript)+" >& /dev/null";
        System.out.println("WILL RUN:"+cmd);
        runner.exec(cmd);
    }

    /**
     * An embedded quote becomes '\'' so the value stays one literal word, e.g. it's gives
     * 'it'\''s'.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    private static String ftpQuote(String value) {
        return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

}
