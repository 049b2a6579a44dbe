package csfs.impl.util;

/**
 * Defines constants to be used by several classes and interfaces.
 */
public class Constants {
	/**
	 * Specifies the character used to separate elements in a path.
	 */
	public static final char PATH_SEPARATOR = '/';


}
