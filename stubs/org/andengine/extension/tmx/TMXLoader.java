// Stand-in for AndEngine's TMX extension TMXLoader: keeps reading a map's XML for its layers, object groups, objects and properties.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a TMX map. Layers get their size in pixels; tiles and tilesets are not read. A missing or
 * unreadable file throws TMXLoadException.
 */
public class TMXLoader {

    private final AssetManager mAssetManager;

    /**
     * The texture and vertex buffer managers are ignored here, whereas the library's loader uses
     * them to load tileset textures and to build the layers' tiles.
     */
    public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this.mAssetManager = pAssetManager;
    }

    public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
        try (InputStream in = this.mAssetManager.open(pAssetPath)) {
            return this.load(in);
        } catch (final IOException e) {
            throw new TMXLoadException(e);
        }
    }

    public TMXTiledMap load(final InputStream pInputStream) throws TMXLoadException {
        final Element map;
        try {
            map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pInputStream).getDocumentElement();
        } catch (final Exception e) {
            throw new TMXLoadException(e);
        }
        final int tileWidth = intAttribute(map, "tilewidth");
        final int tileHeight = intAttribute(map, "tileheight");
        final TMXTiledMap tmxTiledMap = new TMXTiledMap();
        for (Node node = map.getFirstChild(); node != null; node = node.getNextSibling()) {
            if ("layer".equals(node.getNodeName())) {
                final Element layer = (Element) node;
                tmxTiledMap.getTMXLayers().add(new TMXLayer(intAttribute(layer, "width") * tileWidth,
                        intAttribute(layer, "height") * tileHeight));
            } else if ("objectgroup".equals(node.getNodeName())) {
                tmxTiledMap.getTMXObjectGroups().add(readObjectGroup(node));
            }
        }
        return tmxTiledMap;
    }

    private static TMXObjectGroup readObjectGroup(final Node pGroup) {
        final TMXObjectGroup group = new TMXObjectGroup();
        for (Node node = pGroup.getFirstChild(); node != null; node = node.getNextSibling()) {
            if ("properties".equals(node.getNodeName())) {
                for (final Element property : properties(node)) {
                    group.getTMXObjectGroupProperties().add(
                            new TMXObjectGroupProperty(property.getAttribute("name"), value(property)));
                }
            } else if ("object".equals(node.getNodeName())) {
                final Element element = (Element) node;
                final TMXObject object = new TMXObject(intAttribute(element, "x"), intAttribute(element, "y"),
                        intAttribute(element, "width"), intAttribute(element, "height"));
                for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if ("properties".equals(child.getNodeName())) {
                        for (final Element property : properties(child)) {
                            object.getTMXObjectProperties().add(
                                    new TMXObjectProperty(property.getAttribute("name"), value(property)));
                        }
                    }
                }
                group.getTMXObjects().add(object);
            }
        }
        return group;
    }

    private static ArrayList<Element> properties(final Node pProperties) {
        final ArrayList<Element> properties = new ArrayList<Element>();
        for (Node node = pProperties.getFirstChild(); node != null; node = node.getNextSibling()) {
            if ("property".equals(node.getNodeName())) {
                properties.add((Element) node);
            }
        }
        return properties;
    }

    /** A property keeps its value in the value attribute, or as text when it spans lines. */
    private static String value(final Element pProperty) {
        return pProperty.hasAttribute("value") ? pProperty.getAttribute("value") : pProperty.getTextContent();
    }

    /** Missing numbers read as 0; fractional ones are cut to whole pixels. */
    private static int intAttribute(final Element pElement, final String pName) {
        final String value = pElement.getAttribute(pName);
        return value.isEmpty() ? 0 : (int) Float.parseFloat(value);
    }
}
