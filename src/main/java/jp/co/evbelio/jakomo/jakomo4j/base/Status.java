/*
 * Wraps a string-to-string map for lookups with an optional default, and gives subclasses static
 * helpers that turn a JSON or XML response body into an array of maps.
 */
package jp.co.evbelio.jakomo.jakomo4j.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.evbelio.jakomo.jakomo4j.util.XmlParser;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class Status {
	private Map<String, String> mMap;

	public Status(Map<String, String> map) {
		mMap = map;
	}

	public Status() {
	}

	/**
	 * Returns defValue when the key is missing or is mapped to null.
	 */
	public String get(String key, String defValue) {
		String value = mMap.get(key);
		return (value == null ? defValue : value);
	}

	public String get(String key) {
		return mMap.get(key);
	}
	
	/**
	 * Returns null when the text fails to parse.
	 */
	protected static Map[] parseJson(String jsonStr){
		Map[] obj = null;
		try {
			JSONParser json = new JSONParser();
			Map jsonMap = (Map)json.parse(jsonStr);
			
			// With startIndex present, entry holds an array, as in
			// {"startIndex":0,"entry":[{...},{...}]}, which gives two maps; otherwise entry is one
			// object and gives a one-element array.
			if(jsonMap.containsKey("startIndex")){
				List<Map> result = new ArrayList<Map>();
				
				JSONArray jr = (JSONArray)json.parse(jsonMap.get("entry").toString());
				for (Object entry : jr) {
					result.add((Map)entry);
				}
				return result.toArray(new Map[0]);
			}else{
				obj = new Map[1];
				obj[0] = (Map) json.parse(jsonMap.get("entry").toString());
			}
		} catch (ParseException e) {
		}
		
		return obj;
		
	}

	protected static Map<String, String>[] parseXml(String responseString) {
		return new XmlParser(responseString).getMaps();
	}
}
