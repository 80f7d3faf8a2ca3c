/* Stand-in for AndEngine's TMX extension: parses the object groups of a TMX file for real; no tiles, no tilesets. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {

	private final String name;
	private final ArrayList<TMXObject> objects = new ArrayList<TMXObject>();

	TMXObjectGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return objects;
	}
}
