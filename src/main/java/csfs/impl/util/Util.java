package csfs.impl.util;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;

/**
 * Contains utility methods and constants.
 */
public class Util {

	/**
	 * Checks if <code>f</code> is a valid file.
	 * <code>f</code> is said to be valid if it is in the <code>CANONICAL_ROOT_DIR</code> folder.
	 * @param f the file to be tested.
	 * @return <code>true</code> if the file is in the <code>CANONICAL_ROOT_DIR</code> folder.
	 */
	public static boolean isValid(File f){
		boolean response;
		try{

			String rootDir=SystemProperties.getProperty("CANONICAL_ROOT_DIR");
			String absolutePath = f.getCanonicalPath();
			String rootPrefix = rootDir.endsWith(File.separator) ? rootDir : rootDir + File.separator;
            response=absolutePath.equals(rootDir) || absolutePath.startsWith(rootPrefix);
			if(response && absolutePath.indexOf("..")!=-1){
				String relativePath = absolutePath.substring(rootDir.length()+1);
				File probe = new File(rootDir);
				String allowedPath = probe.getCanonicalPath();
				String[] elements = stringToStringArray(relativePath,""+Util.getLocalFileSeparator());
				for(int i=0;i<elements.length && response;i++){
					probe = new File(probe,elements[i]);
					String currentPath = probe.getCanonicalPath();
					if(elements[i].equals("..")){
						response = currentPath.startsWith(allowedPath);
					}
					else{
						if(!currentPath.startsWith(allowedPath)){
							allowedPath = currentPath;
						}
					}
				}
			}
        }catch(IOException exc){
            exc.printStackTrace();
			response=false;
        }
		return response;
	}


	/**
	 * Converts a <code>String</code> into an array of <code>String</code> objects.
	 * All tokens in <code>path</code> separated by the '/'
	 * character are considered to be an element in the array.
	 * @param path the <code>String</code> associated with the path.
	 * @return the array of <code>String</code> objects.
	 */
	public static String[] stringToStringArray(String path){
		return stringToStringArray(path,"/");
	}

	/**
	 * Converts a <code>String</code> into an array of <code>String</code> object.
	 * @param path the <code>String</code> associated with the path.
	 * @param tokenChars the characters to be used as tokens for dividing a path.
	 * @return the array of <code>String</code> that represents <code>path</code>.
	 */
	public static String[] stringToStringArray(String path,String tokenChars){
		StringTokenizer tokenizer=new StringTokenizer(path,tokenChars);
		int tokens=tokenizer.countTokens();
		String[] response=new String[tokens];
		for(int i=0;i<response.length;i++)
			response[i]=tokenizer.nextToken();
		return response;
	}

	/**
	 * Converts an array of <code>String</code> objects into a <code>String</code>.
	 * The elements of the array are joined, separated by the '/'
	 * character.<br>
	 * For instance, the array
	 * <pre>
	 * String[] path={&quot;a&quot;,&quot;b&quot;}
	 * </pre>
	 * becomes &quot;a/b&quot;.
	 * @param path the array to be converted.
	 * @return the resulting <code>String</code>.
	 */
	public static String stringArrayToString(String[] path) {
		StringBuffer buf=new StringBuffer();
		for(int i=0;i<path.length;i++){
			buf.append(path[i]);
			if(i+1<path.length)
				buf.append('/');
		}
		return buf.toString();
	}

	/**
	 * Converts the given path from the local separator to the '/' separator.
	 * @param path the path with the local separator.
	 * @return the path with the '/' separator.
	 */
	public static String localFileSeparatorToSystemFileSeparator(String path) {
		String response = path;
		char fileSeparator = getLocalFileSeparator();
		if(fileSeparator!='/'){
			response=path.replace(fileSeparator,'/');
		}
		return response;
	}

	/**
	 * Gets the local file separator used.
	 * @return the local file separator.
	 */
	public static char getLocalFileSeparator(){
		char fileSeparator;
		String fileSeparatorProp = SystemProperties.getProperty("FILE_SEPARATOR");
		if(fileSeparatorProp==null){
			fileSeparator  = File.separatorChar;
		}
		else{
			fileSeparator = fileSeparatorProp.charAt(0);
		}
		return fileSeparator;
	}

	/**
	 * Converts the given path from the '/' separator to the local separator.
	 * @param path the path with the '/' separator.
	 * @return the path with the local separator.
	 */
	public static String systemFileSeparatorToLocalFileSeparator(String path) {
		String response = path;
		char fileSeparator = getLocalFileSeparator();
		if(fileSeparator!='/'){
			response=path.replace('/',fileSeparator);
		}
		return response;
	}


	/**
	 * Converts the given path from the specified remote separator to the '/' separator.
	 * @param path the path with the remote separator.
	 * @param remoteFileSeparator the remote file separator to be replaced by '/'.
	 * @return the path with the '/' separator.
	 */
	public static String remoteFileSeparatorToSystemFileSeparator(String path,char remoteFileSeparator) {
		String response = path;
		if(remoteFileSeparator!='/'){
			response=path.replace(remoteFileSeparator,'/');
		}
		return response;
	}

	/**
	 * Builds an array of <code>String</code> that represents the path specified by
	 * <code>systemPath</code> appended to the file path <code>element</code>
	 * @param systemPath the folder path.
	 * @param element the file or folder path.
	 * @return an array of the components of the file or folder whose path was built.
	 */
	public static String[] getPathArray(String systemPath,String[] element){
		String fullPath=systemPath+'/'+stringArrayToString(element);
		return stringToStringArray(fullPath);
	}

	/**
	 * Builds an array of <code>String</code> that represents the path specified by
	 * <code>systemPath</code> appended to the file path <code>element</code>
	 * @param systemPath the folder path.
	 * @param element the file or folder path.
	 * @return an array of the components of the file or folder whose path was built.
	 */
	public static String[] getPathArray(String systemPath,String element){
		String fullPath=systemPath+'/'+element;
		return stringToStringArray(fullPath);
	}

	/**
	 * Given a <code>ByteBuffer</code>, this method fetches a value in the format &lt;value&gt;\n
	 * and converts it into a <code>String</code>. The read pointer will be left after the
	 * read value.
	 * @param buffer the buffer from where the <code>String</code> will be read.
	 * @return the read <code>String</code>, decoded from UTF-8, without the <code>\n</code> character.
	 * If the buffer is empty, then return the empty <code>String</code>.
	 */
	public static String readStringFromBuffer(ByteBuffer buffer){
		int position = buffer.position();
		int limit = buffer.limit();
		ByteArrayOutputStream response = new ByteArrayOutputStream();
		while(position<limit){
			byte b = buffer.get();
			position++;
			if(b == '\n'){
				break;
			}
			else{
				response.write(b);
			}
		}
		return response.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Reads from the channel until the buffer is full.
	 * @param channel the channel the header comes from.
	 * @param buffer the buffer sized to the header.
	 * @exception EOFException if the connection closes before the buffer is full.
	 */
	public static void readHeader(ReadableByteChannel channel, ByteBuffer buffer) throws IOException{
		while(buffer.hasRemaining()){
			if(channel.read(buffer) == -1){
				throw new EOFException("Connection closed before the header was read");
			}
		}
	}

	/**
	 * Given a <code>ByteBuffer</code>, this method fetches a value in the format &lt;value&gt;\n
	 * and converts it into a long value. The buffer position will be left after the
	 * read value.
	 * @param buffer the buffer from where the value will be read.
	 * @return the decoded long value.
	 */
	public static long readLongFromBuffer(ByteBuffer buffer){
		int position = buffer.position();
		int limit = buffer.limit();
		long response = 0;
		while(position<limit){
			byte b = buffer.get();
			position++;
			if(b == '\n'){
				break;
			}
			else{
				response = response*10+(b-'0');
			}
		}
		return response;
	}

}
