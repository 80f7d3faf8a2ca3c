/* Stand-in for AndEngine's TMX extension: parses the object groups of a TMX file for real; no tiles, no tilesets. */
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {

	public TMXLoadException(String message, Throwable cause) {
		super(message, cause);
	}
}
