/* Stand-in for AndEngine's TMX extension: parses the object groups of a TMX file for real; no tiles, no tilesets. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {

	private final ArrayList<TMXObjectGroup> groups = new ArrayList<TMXObjectGroup>();

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return groups;
	}
}
