package csfs.impl.util;

import java.util.Properties;

/**
 * This class loads the <code>fileserver.properties</code> file from the JAR's root folder
 * as a Java <code>Properties</code> file and provides (read) access to its properties.
 */
public class SystemProperties {
    private static Properties prop;

    static {
        prop = new Properties();
        try {
            prop.load(SystemProperties.class.getResourceAsStream("/fileserver.properties"));
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * Returns the system property associated with a specific <code>key</code>.
     *
     * @param property the key selecting the property desired.
     * @return the property associated with the <code>key</code> or <code>null</code> if no property was found.
     */
    public static String getProperty(String property) {
        return prop.getProperty(property);
    }

    /**
     * Returns the system property associated with a specific <code>key</code> as an <code>int</code>.
     *
     * @param property the key selecting the property desired.
     * @return the property associated with the <code>key</code>, or 0 if no property was found.
     * @exception NumberFormatException if the property found is not an int.
     */
    public static int getIntProperty(String property){
		int response=0;
        String str = getProperty(property);
		if(str!=null){
			response = Integer.parseInt(str);
		}
		return response;
	}

    /**
     * Sets the system property.
     * @param key the property key.
     * @param value the property's value.
     */
    public static void setProperty(String key,String value){
        prop.setProperty(key,value);
    }

}
