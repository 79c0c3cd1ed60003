/*
 * Parses an XML string into one string map per "entry" element by walking the DOM depth-first.
 * Inside an entry, each element node sets the current key, and each non-blank text or CDATA node
 * stores its value under that key. Starting a new entry pushes the previous map into the list, and
 * the constructor adds the last map after the walk. Nodes before the first entry are ignored, and
 * getMaps returns the collected maps.
 */
package jp.co.evbelio.jakomo.jakomo4j.util;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XmlParser {
    /**
     * The name of the element being read.
     */
    private String mName = null;
    /**
     * Stays null if parsing fails before the walk starts, which makes getMaps return null.
     */
    private ArrayList<Map<String, String>> mArrayList = null;
    private Map<String, String> mMap = null;

    /**
     * コンストラクタです。引数にて取得して来たXMLファイルのデータが渡されます。
     * 
     * @param raw_data
     */
    public XmlParser(String raw_data) {
        try {
            DocumentBuilderFactory factory;
            factory = DocumentBuilderFactory.newInstance();
            try {
                // Turning these features off stops the parser from loading external entities named
                // in the data.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // 未対応のパーサではそのまま解析を続けます。
            }
            DocumentBuilder bob;
            bob = factory.newDocumentBuilder();
            ByteArrayInputStream bis = new ByteArrayInputStream(raw_data.getBytes("UTF-8"));
            Document document = bob.parse(bis);
            Node element = document.getDocumentElement();
            mArrayList = new ArrayList<Map<String, String>>();
            recursiveWalk(element);
            // Each entry's map is saved only when the next entry starts, so the last one is added
            // here; with no entry, nothing is added.
            if (mMap != null) {
                mArrayList.add(mMap);
            }
            mMap = null;
        } catch (Exception e) {
            // Failures are only printed. If the walk throws midway, earlier entries stay in the
            // list, but the entry being read is not added.
            e.printStackTrace();
        }
    }

    /**
     * 配列となったMapを返します。
     * 
     * @return 配列になったMapクラス
     */
    public Map<String, String>[] getMaps() {
        Map<String, String>[] result = null;
        if (mArrayList != null) {
            result = mArrayList.toArray(new Map[0]);
        }
        return result;
    }

    private void recursiveWalk(Node dom) {
        // Whitespace-only text between tags returns here, so it is never stored and never
        // overwrites a value.
        if (Node.TEXT_NODE == dom.getNodeType()) {
            String str = dom.getNodeValue().trim();
            if (0 == str.length()) {
                return;
            }
        }
        final String node_name = dom.getNodeName();
        if (node_name.equals("entry")) {
            if (mMap != null) {
                mArrayList.add(mMap);
            }
            mMap = new HashMap<String, String>();
        } else if (mMap != null) {
            // For <entry><id>7</id><name>A</name></entry>, the walk sets mName to id and stores
            // id=7, then sets name and stores name=A. mName is not restored when a child element
            // closes, so text that follows a nested element is stored under that child's name.
            if (node_name.equals("#text") || node_name.equals("#cdata-section")) {
                if (mName == null) {
                    return;
                }
                if (dom.getNodeValue() == null) {
                    return;
                }
                mMap.put(mName, dom.getNodeValue());
                return;
            } else {
                mName = node_name;
            }
        }
        try {
            // An IndexOutOfBoundsException during child traversal ends this node's walk but keeps
            // the values already stored.
            for (Node child = dom.getFirstChild(); (child != null); child = child.getNextSibling()) {
                recursiveWalk(child);
            }
        } catch (IndexOutOfBoundsException e) {
            // 例外を抑制します。
        }
    }
}
