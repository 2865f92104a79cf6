package com.jalnotor.common.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.map.JsonNode;
import org.codehaus.jackson.map.JsonTypeMapper;
import org.codehaus.jackson.map.impl.BooleanNode;
import org.codehaus.jackson.map.impl.NumericNode;

/**
 * An utility class to handle json string
 */
public final class JsonWrapper {
	private static final JsonWrapper EMPTY = new JsonWrapper((JsonNode)null);
	private JsonNode node;
	
	public JsonWrapper(String json) throws IOException{
		// A null json leaves node null, so every getter returns its default. Parse errors surface
		// as IOException.
		if(json != null){
			node = new JsonTypeMapper().read(new JsonFactory().createJsonParser(new StringReader(json)));
		}
	}
	
	public JsonWrapper(JsonNode node){
		this.node = node;
	}
	
	/**
	 * Null, empty or "1.5" all give 0.
	 */
	private static int parseIntOrZero(String value){
		int intValue = 0;
		try{
			intValue = Integer.parseInt(value);
		}catch(Exception e){
			//ignore
		}
		
		return intValue;
	}
	
	private static long parseLongOrZero(String value){
		long longValue = 0;
		try{
			longValue = Long.parseLong(value);
		}catch(Exception e){
			try{
				// Falls back to a double and truncates: "12.9" gives 12 and "1e3" gives 1000.
				longValue = (long)Double.parseDouble(value);
			}catch(Exception e1){
				longValue = 0;
			}
		}
		
		return longValue;
	}
	
	/**
	 * Unparsable text gives 0.
	 */
	private static float parseFloatOrZero(String value){
		float floatVlaue = 0;
		try{
			floatVlaue = Float.parseFloat(value);
		}catch(Exception e){
			try{
				floatVlaue = (float)Double.parseDouble(value);
			}catch(Exception e1){
				floatVlaue = 0.0f;
			}
		}
		
		return floatVlaue;
	}
	
	/**
	 * get a string property with given key
	 * @param propertyName key
	 * @return
	 * 		property string value, null if not property was found
	 */
	public String getString(String propertyName){
		JsonNode node = getNode(propertyName);
		String value = null;
		if(node != null){
			value = node.getValueAsText();
		}
		return value;
	}
	
	/**
	 * get a int property with given key
	 * @param propertyName key
	 * @return
	 * 		property int value, 0 if not property was found
	 */
	public int getInt(String propertyName){
		int value = 0;
		
		JsonNode node = getNode(propertyName);
		
		if(node != null){
			if(node instanceof NumericNode){
				value = ((NumericNode)node).getIntValue();
			}else{
				// Non-numeric nodes are parsed from their text, so the string "42" gives 42.
				value = parseIntOrZero(node.getValueAsText());
			}
		}
		
		return value;
	}
	
	/**
	 * get a long property with given key
	 * @param propertyName key
	 * @return
	 * 		property long value, 0 if not property was found
	 */
	public long getLong(String propertyName){
		long value = 0;
		
		JsonNode node = getNode(propertyName);
		
		if(node != null){
			if(node instanceof NumericNode){
				value = ((NumericNode)node).getLongValue();
			}else{
				value = parseLongOrZero(node.getValueAsText());
			}
		}
		
		return value;
	}
	
	/**
	 * get a float property with given key
	 * @param propertyName key
	 * @return
	 * 		property float value, 0 if not property was found
	 */
	public float getFloat(String propertyName){
		float value = 0.0f;
		
		JsonNode node = getNode(propertyName);
		
		if(node != null){
			if(node instanceof NumericNode){
				value = (float)((NumericNode)node).getDoubleValue();
			}else{
				value = parseFloatOrZero(node.getValueAsText());
			}
		}
		
		return value;
	}
	
	/**
	 * Never returns null. A missing property gives an empty list, and null elements are skipped.
	 */
	public List getList(String propertyName){
		JsonNode node = getNode(propertyName);
		List result = new ArrayList();
		
		if(node != null){
			Iterator iter = node.getElements();
			JsonNode next;
			while(iter.hasNext()){
				next = (JsonNode)iter.next();
				if(next != null){
					result.add(next);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * get a boolean property with given key
	 * @param propertyName key
	 * @return
	 * 		property boolean value, false if not property was found
	 */
	public boolean getBoolean(String propertyName){
		boolean value = false;
		
		JsonNode node = getNode(propertyName);
		
		if(node != null){
			if(node instanceof BooleanNode){
				value = ((BooleanNode)node).getBooleanValue();
			}else{
				// Text "true" in any case gives true. Anything else, including null text, gives
				// false.
				value = Boolean.parseBoolean(node.getTextValue());
			}
		}
		
		return value;
	}
	
	/**
	 * get a JsonNode with given path
	 * a path is the property keys concat together using "."
	 * e.g. returnedLike.renrenId
	 * @param propertyPath
	 * @return
	 * 		return null if not property was found
	 */
	public JsonNode getNode(String propertyPath){
		// The whole path is tried as one field name first, so a key containing "." wins. With
		// {"a.b":1,"a":{"b":2}}, "a.b" returns 1.
		JsonNode currentNode = null;
		
		if(propertyPath != null){
			if(node != null){
				currentNode = node.getFieldValue(propertyPath);
				
				if(currentNode == null){
					currentNode = node;
					StringTokenizer tokenizer = new StringTokenizer(propertyPath, ".");
					String token;
					while(tokenizer.hasMoreTokens()){
						token = tokenizer.nextToken().trim();
						// StringTokenizer skips empty tokens, so "a..b" acts like "a.b", but a
						// space-only token such as in "a. .b" gives null.
						if(token == null || token.length() == 0){
							currentNode = null;
							break;
						}
						currentNode = currentNode.getFieldValue(token);
						if(currentNode == null){
							break;
						}
					}
				}
			}
		}
		
		return currentNode;
	}
	
	@Override
	public String toString(){
		// Returns the literal "null" when there is no node.
		return node != null ? node.toString() : "null";
	}

}
