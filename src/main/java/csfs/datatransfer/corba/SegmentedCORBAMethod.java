/*
 * Splits a local file into equal byte ranges, one per remote random access channel, and copies
 * them at the same time through a SegmentedCORBAManager. The channel count and buffer size are
 * parsed from the method string. A directory gives an InvalidStateException; any other failure,
 * including a failed segment, is wrapped in a ServerException.
 */
package csfs.datatransfer.corba;

import csfs.datatransfer.DataTransferMethod;
import csfs.impl.util.ServerExceptionBuilder;
import csfs.impl.util.SystemProperties;
import csfs.remote.InvalidStateException;
import csfs.remote.NotFileException;
import csfs.remote.RandomAccessChannel;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;

import java.io.File;

/**
 * Implements a file copy using only CORBA technology but in parallel mode.
 *
 */
public class SegmentedCORBAMethod implements DataTransferMethod {


    public SegmentedCORBAMethod() {
    }

    public boolean copy(File localFile, RemoteFile destination, String method) throws NotFileException, InvalidStateException, ServerException {
        boolean response = false;

        try {
            if (!localFile.isFile()) {
                throw new InvalidStateException("It is not possible to copy a directory");
            }

            // For "name-65536-4", index points past the last '-', so numChannels is 4 and
            // bufferStr is "65536", the text between the first and last '-'.
            int index = method.lastIndexOf('-') + 1; //traco separa numero de canais CORBA do tamanho do buffer.
            int numChannels = Integer.parseInt(method.substring(index));
            String bufferStr = method.substring(method.indexOf('-') + 1, index - 1);
            int corbaBuffer = Integer.parseInt(bufferStr);
            long size = localFile.length();
            // A channel count of zero makes this division throw, and the generic catch turns it
            // into a ServerException.
            long block = size / numChannels;

            SegmentedCORBAManager manager = new SegmentedCORBAManager();

            for (int i = 0; i < numChannels; i++) {
                RandomAccessChannel channel = destination.getRandomAccessChannel();

                // The last segment takes the remainder: for a 10-byte file and 3 channels block is
                // 3, segments start at 0, 3 and 6, and the last one is 10 - 6 = 4 bytes long.
                if (i != (numChannels - 1)) {
                    manager.addSegment(i * block, block, localFile, channel, corbaBuffer);
                } else {
                    manager.addSegment(i * block, size - (i * block), localFile, channel, corbaBuffer);
                }
            }

            // Blocks until every segment thread has ended and rethrows a segment's exception.
            manager.copyFile();
            response = true;
        } catch (InvalidStateException ex) {
            // Rethrown as is so the catch below does not wrap it into a ServerException.
            throw ex;
        } catch (Exception ex) {
            throw ServerExceptionBuilder.createServerException(ex);
        }

        return response;
    }

    public String getName() {
        return "SegmentedCORBA";
    }

    public String getDetailedInfo() {
        return "SegmentedCORBA" + SystemProperties.getProperty("CORBA_BUFFER_SIZE");
    }


}
