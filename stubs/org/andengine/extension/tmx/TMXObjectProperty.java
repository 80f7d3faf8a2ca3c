/* Stand-in for AndEngine's TMX extension: parses the object groups of a TMX file for real; no tiles, no tilesets. */
package org.andengine.extension.tmx;

public class TMXObjectProperty {

	private final String name;
	private final String value;

	TMXObjectProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
