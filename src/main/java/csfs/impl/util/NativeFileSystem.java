package csfs.impl.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stores information about the native filesystem specific funcionality
 */
public class NativeFileSystem {

	private static final String[] ENABLE_EXECUTION_PERMISSION_COMMAND={"chmod", "+x"};
	private static final String[] DISKSPACE_COMMAND={"df", "-m"};
	// the figures follow a blank, so that a device name ending in digits is not taken as one
	private static final String DISKSPACE_REGEX = "\\s(\\d+)\\s+(\\d+)\\s+(\\d+)";
	private static final int DISKSPACE_TOTAL_GROUP = 1;
	private static final int DISKSPACE_USED_GROUP = 2;
	private static final int DISKSPACE_FREE_GROUP = 3;


	public static long getSpace(String path, int group){
		try{
			Process p = Runtime.getRuntime().exec(withArgument(DISKSPACE_COMMAND, path));
			BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));

			String line = " ";
			String tmp = null;
			while((tmp = reader.readLine()) != null ){
				line+=tmp+" ";
			}
			reader.close();

			Pattern pattern = Pattern.compile(DISKSPACE_REGEX);

			Matcher matcher = pattern.matcher(line);
			matcher.find();
			String strMbytes = matcher.group(group);

			long mBytes = Long.parseLong(strMbytes);
			return mBytes;
		}
        catch(Exception e){
			Logger.global.severe(e.getMessage());
		}

		return -1;
	}

	/**
	 * Gets the freespace on the given path. It returns the number of
	 * available megabytes.
	 */
	public static long getFreeSpace(String path){
		return getSpace(path, DISKSPACE_FREE_GROUP);
	}

	/**
	 *Get the total amount of space of the disk fs given by the <code>path</code>.
	 * Returns the number of megabytes.
	 */
	public static long getTotalSpace(String path){
		return getSpace(path, DISKSPACE_TOTAL_GROUP);
	}

	/**
     * Enables the execution permission for *nix platforms and does nothing on Windows
     * platforms.
     * @param filePath the file path.
     * @throws IOException if the command could not be run, failed, or its error output could not be read.
     */
    public static final void enableExecutionPermission(String filePath) throws IOException{
        if(!System.getProperty("os.name").toLowerCase().startsWith("windows")){
            Process p=Runtime.getRuntime().exec(withArgument(ENABLE_EXECUTION_PERMISSION_COMMAND, filePath));
            int result=0;
            try{
                result=p.waitFor();
            }catch(InterruptedException e){e.printStackTrace();}
            if(result!=0){
                StringBuffer output=getErrorMessage(p);
                Logger.global.severe("ERRO atribuindo permissao de execucao:"+output.toString());
                throw new IOException("chmod +x "+filePath+": "+output);
            }                     
        }
	}

	/** The command followed by one more argument, passed on as it is. */
	private static String[] withArgument(String[] command, String argument){
		String[] response = java.util.Arrays.copyOf(command, command.length + 1);
		response[command.length] = argument;
		return response;
	}

	private static StringBuffer getErrorMessage(Process p) throws IOException{
		BufferedReader reader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
        StringBuffer output=new StringBuffer();
        String line=null;
        while((line=reader.readLine())!=null){
            output.append(line);
        }
        reader.close();
		return output;
	}



}
