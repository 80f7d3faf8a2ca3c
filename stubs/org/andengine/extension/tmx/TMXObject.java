/* Stand-in for AndEngine's TMX extension: parses the object groups of a TMX file for real; no tiles, no tilesets. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObject {

	private final String name;
	private final String type;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final ArrayList<TMXObjectProperty> properties = new ArrayList<TMXObjectProperty>();

	TMXObject(String name, String type, int x, int y, int width, int height) {
		this.name = name;
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String getName() {
		return name;
	}

	/** Null when the object has no type attribute. */
	public String getType() {
		return type;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public ArrayList<TMXObjectProperty> getTMXObjectProperties() {
		return properties;
	}
}
