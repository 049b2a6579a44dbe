package csfs.impl.metadata;

import csfs.remote.Metadata;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Allows access to metadata information.
 */
public class MetadataManager {
	/**
	 * The constant that defines the suffix for files containing metadata information.
	 */
	private static final String METADATA_FILE_SUFFIX = ".csfs_metadata";

	/**
	 * Saves the <code>Metadata</code> information in the specified file.
	 * @param metadata the metadata information to be saved.
	 * @param localFile the file to which the metadata information will be saved.
	 * @exception IOException if it was not possible to save the <code>Metadata</code>
	 * information in the specified file.
	 */
	public void saveMetadataInfo(Metadata[] metadata,File localFile) throws IOException{
		File dir=localFile.getParentFile();
		File metadataFile=new File(dir,localFile.getName()+METADATA_FILE_SUFFIX);
		ObjectOutputStream out=new ObjectOutputStream(
				new BufferedOutputStream(
					new FileOutputStream(metadataFile)
				)
			);
		try {
			out.writeObject(metadata);
		} finally {
			out.close();
		}
	}

	/**
	 * Updates the metadata information of the specified file by adding the
	 * given <code>Metadata</code> array to the information already locally
	 * available.
	 * @param metadata the array with the metadata information to be added.
	 * @param localFile the <code>File</code> that will have its metadata file
	 * updated with the information provided by <code>metadata</code> parameter.
	 */
	public void updateMetadata(Metadata[] metadata,File localFile) throws IOException{
		Metadata[] old=getMetadata(localFile);
		boolean[] updated=new boolean[metadata.length];
		int updateCount=0;

		for(int i=0;i<old.length;i++){
			for(int j=0;j<metadata.length;j++){
				if(old[i].field.equals(metadata[j].field)){
					old[i].value=metadata[j].value;
					updated[j]=true;
					updateCount++;
				}
			}
		}

		Metadata[] result=new Metadata[old.length+metadata.length-updateCount];
		int k=0;
		for(int i=0;i<old.length+metadata.length;i++){
			if(i < old.length){
				result[k]=old[i];
				k++;
			}
			else{
				if(!updated[i-old.length]){
					result[k]=metadata[i-old.length];
					k++;
				}
			}
		}
		saveMetadataInfo(result,localFile);
	}

	/**
	 * Fills the values of the given <code>Metadata</code> objects with the values
	 * stored for the specified file. Entries whose field is not stored, or all entries
	 * if the metadata file is missing, keep the value they already have.
	 * 
	 * @param metadata the array of <code>Metadata</code> objects whose fields will be looked up.
	 * @param localFile the file for which the metadata information will be returned.
	 */
	public void lookupMetadata(Metadata[] metadata,File localFile) throws IOException{
		Metadata[] storedMetadata=getMetadata(localFile);
		for(int i=0;i<metadata.length;i++){
			for(int j=0;j<storedMetadata.length;j++){
				if(metadata[i].field.equals(storedMetadata[j].field)){
					metadata[i].value=storedMetadata[j].value;
				}
			}
		}
	}

	public Metadata[] getAllMetadata(File localFile) throws IOException {
		return getMetadata(localFile);
	}

	/**
	 * 
	 * @param localFile the file for which the metadata information will be returned.
	 * @return the <code>Metadata</code> values outputed data. If the file has no metadata file
	 * associated with it, an empty array of <code>Metadata</code> items
	 * will be returned.
	 *
	 * @exception IOException if it was not possible to obtain the <code>Metadata</code>
	 * information.
	 */
	public Metadata[] getMetadata(File localFile) throws IOException {
		Metadata[] storedMetadata;
		try{
			File dir=localFile.getParentFile();
			File metadataFile=new File(dir,localFile.getName()+METADATA_FILE_SUFFIX);
			ObjectInputStream in=new ObjectInputStream(new BufferedInputStream(new FileInputStream(metadataFile))); 
			try {
				storedMetadata=(Metadata[]) in.readObject();
			} finally {
				in.close();
			}
		}catch(FileNotFoundException ex){
			storedMetadata = new Metadata[0];
		}catch (ClassNotFoundException ex) {
			// unreadable metadata is not the absence of metadata
			ex.printStackTrace();
			throw new IOException("metadata could not be read: " + ex.getMessage(), ex);
		}
		return storedMetadata;
	}

	/**
	 * Checks whether a file name identifies a metadata file.
	 * @param fileName a given filename.
	 * @return <code>true</code> if the <code>filename</code> corresponds to
	 * a file with metadata information or <code>false</code> otherwise.
	 */
	public boolean isMetadataFile(String fileName) {
		return fileName.endsWith(MetadataManager.METADATA_FILE_SUFFIX);
	}
}
