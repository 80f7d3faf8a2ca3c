/* Stand-in for AndEngine's TMX extension: parses the object groups of a TMX file for real; no tiles, no tilesets. */
package org.andengine.extension.tmx;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TMXLoader {

	private final AssetManager assets;

	/** The texture manager and vbom are unused: no tiles are loaded. */
	public TMXLoader(AssetManager assets, TextureManager textureManager,
			VertexBufferObjectManager vbom) {
		this.assets = assets;
	}

	public TMXTiledMap loadFromAsset(String assetPath) throws TMXLoadException {
		try (InputStream in = assets.open(assetPath)) {
			return parse(in);
		} catch (IOException | XmlPullParserException | NumberFormatException e) {
			throw new TMXLoadException("Could not load " + assetPath, e);
		}
	}

	private TMXTiledMap parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		TMXTiledMap map = new TMXTiledMap();
		TMXObjectGroup group = null;
		TMXObject object = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				String tag = parser.getName();
				if (tag.equals("objectgroup")) {
					group = new TMXObjectGroup(parser.getAttributeValue(null, "name"));
					map.getTMXObjectGroups().add(group);
				} else if (tag.equals("object") && group != null) {
					object = new TMXObject(parser.getAttributeValue(null, "name"),
							parser.getAttributeValue(null, "type"), number(parser, "x"),
							number(parser, "y"), number(parser, "width"), number(parser, "height"));
					group.getTMXObjects().add(object);
				} else if (tag.equals("property") && object != null) {
					object.getTMXObjectProperties().add(new TMXObjectProperty(
							parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value")));
				}
			} else if (event == XmlPullParser.END_TAG) {
				if (parser.getName().equals("object")) {
					object = null;
				} else if (parser.getName().equals("objectgroup")) {
					group = null;
				}
			}
		}
		return map;
	}

	/** TMX may write "600" or "600.5"; a missing attribute counts as 0. */
	private static int number(XmlPullParser parser, String attribute) {
		String value = parser.getAttributeValue(null, attribute);
		return value == null ? 0 : (int) Float.parseFloat(value);
	}
}
