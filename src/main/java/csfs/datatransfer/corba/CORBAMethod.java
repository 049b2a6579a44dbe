/*
 * Copies a local file to a remote file through the destination's sequential write channel, reading
 * the file in chunks whose size is parsed from the method string and pushing each chunk to the
 * channel in order. Reports success only when the byte count sent equals the local file length. A
 * directory, a closed channel or a local read failure each become an InvalidStateException, so
 * callers see one exception type for these cases.
 */
package csfs.datatransfer.corba;

import csfs.datatransfer.DataTransferMethod;
import csfs.impl.util.SystemProperties;
import csfs.remote.ClosedChannelException;
import csfs.remote.InvalidStateException;
import csfs.remote.NotFileException;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;
import csfs.remote.WriteChannel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements a file copy using CORBA technology.
 *
 */
public class CORBAMethod implements DataTransferMethod {


    public CORBAMethod() {
    }

    /**
     * The buffer size comes from the text after the first '-' in method; for "CORBA-65536" it is
     * 65536. With no '-', indexOf gives -1, the whole string is parsed, and NumberFormatException
     * escapes because it is not caught below.
     */
    public boolean copy(File localFile, RemoteFile destination, String method) throws
            NotFileException, InvalidStateException, ServerException {
        boolean response = false;

        try {

            // The channel is opened before the directory check, so that check must close it before
            // throwing.
            WriteChannel writer = destination.getWriteChannel();

            if (!localFile.isFile()) {
                writer.close();
                throw new InvalidStateException(
                        "It is not possible to copy a directory"
                );
            }

            int corbaBuffer = Integer.parseInt(
                    method.substring(method.indexOf('-') + 1)
            );

            byte buffer[] = new byte[corbaBuffer];

            long read = 0;
            long size = localFile.length();
            // A positive value wraps the file stream in a BufferedInputStream of that size; zero
            // or less reads the file directly.
            int bufferSize = SystemProperties.getIntProperty("BUFFERED_STREAM_SIZE_READER");

            InputStream reader = null;

            if (bufferSize > 0) {
                reader = new BufferedInputStream(new FileInputStream(localFile), bufferSize);
            } else {
                reader = new FileInputStream(localFile);
            }

            int bytesRead = 0;

            // The inner loop keeps reading until the buffer is full or the file ends, so every
            // chunk but the last is exactly buffer.length bytes. With a 10-byte file and a 4-byte
            // buffer the channel receives 4, 4, then 2 bytes, read reaches 10, and the method
            // returns true.
            while (read < size && bytesRead != -1) {
                int localRead = 0;

                do {
                    bytesRead = reader.read(buffer, localRead,
                        buffer.length - localRead);

                    if (bytesRead != -1) {
                        localRead += bytesRead;
                    }

                } while (bytesRead != -1 && localRead != buffer.length);

                read = read + localRead;
                // Only the first localRead bytes of buffer hold data from this pass.
                writer.write(localRead, buffer);
            }

            reader.close();
            writer.close();

            if (read == size) {
                response = true;
            }
        } catch (ClosedChannelException ex) {
            ex.printStackTrace();

            throw new InvalidStateException(
                    "Destination channel was misteriously closed during copy operation:" +
                    ex.getMessage(), destination.getFullName()
            );
        } catch (IOException ex) {
            ex.printStackTrace();

            throw new InvalidStateException(
                    "Problems reading from local file (" + localFile.getPath() +
                    "):" + ex.getMessage()
            );
        }

        return response;
    }

    public String getName() {
        return "CORBA";
    }

    public String getDetailedInfo() {
        return "CORBA" + SystemProperties.getProperty("CORBA_BUFFER_SIZE");
    }
}
