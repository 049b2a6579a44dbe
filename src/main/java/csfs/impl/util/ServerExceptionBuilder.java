/*
 * Prints the exception's full stack trace into a string and wraps it as the cause text of a new
 * ServerException.
 */
package csfs.impl.util;

import csfs.remote.ServerException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * This class is responsible for creating instances of <code>ServerException</code>.
 */
public class ServerExceptionBuilder {

    public static ServerException createServerException(Exception exc){
        ByteArrayOutputStream stackTrace = new ByteArrayOutputStream();
        PrintStream stackTracePrintStream = new PrintStream(stackTrace);
        exc.printStackTrace(stackTracePrintStream);
        stackTracePrintStream.close();
        String cause = stackTrace.toString();
        cause=(cause==null)?"<null>":cause;
        // Each non-ASCII character becomes '?', e.g. an accented letter.
        cause = cause.replaceAll("[^\\p{ASCII}]", "?");
        return new ServerException("BLA",cause);
    }


}
