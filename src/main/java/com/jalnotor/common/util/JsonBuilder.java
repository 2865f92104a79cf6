package com.jalnotor.common.util;

import java.util.List;

/**
 * Convenient lightweight Json Builder
 *
 */
public final class JsonBuilder {
	/*
	 * the buffer for json, init with {
	 */
	private StringBuilder buffer = new StringBuilder();
	/*
	 * a flag to indicate if json has already been closed with }
	 */
	private boolean closed = false;
	
	public JsonBuilder(){
		// The buffer starts as "{", so a length of 1 means no property yet. Every comma check
		// depends on this.
		buffer.append("{");
	}
	
	//insert '\' before special characters for escaping.
	private static String escapeJson(String input) {
        // null input returns null. The first loop only scans, so strings needing no escaping are
        // returned as they are.
        if (input != null) {
            boolean flag0 = true;
            int length = input.length();
            for (int i = 0; i < length; ++i) {
                char c = input.charAt(i);
                if ((c < 32) || (c == '"') || (c == '\\') || (c == '\n') || (c == '\r') || (c == '\t') || (c == 12) || (c == 8)) {
                    flag0 = false;
                    break;
                }
            }
            if (!flag0) {
	            StringBuilder stringBuilder = new StringBuilder(input.length());
	            for (int i = 0; i < input.length(); ++i) {
	                char c = input.charAt(i);
	                switch (c) {
		                case '"':
		                    stringBuilder.append("\\\"");
		                    break;
		                case '\\':
		                    stringBuilder.append("\\\\");
		                    break;
		                case '\n':
		                    stringBuilder.append("\\n");
		                    break;
		                case '\r':
		                    stringBuilder.append("\\r");
		                    break;
		                case 9:
		                    stringBuilder.append("\\t");
		                    break;
		                case 8:
		                    stringBuilder.append("\\b");
		                    break;
		                case 12:
		                    stringBuilder.append("\\f");
		                    break;
		                default:
		                    if (c < 32) {
		                        stringBuilder.append("\\u00");
		                        String tmpString = Integer.toHexString(c);
		                        if (tmpString.length() == 1) {
		                            stringBuilder.append('0');
		                        }
		                        stringBuilder.append(tmpString);
		                    } else {
		                        stringBuilder.append(c);
		                    }
	                }
	            }
            	input = stringBuilder.toString();
            }
            return input;
        }
        input = null;
        return input;
    }
	
	/**
	 * close the json string with }
	 */
	public JsonBuilder close(){
		// Each call appends another "}". Add properties before close or toString.
		buffer.append('}');
		closed = true;
		return this;
	}
	
	/**
	 * append an int property with a given key name
	 * the append property will be like
	 * "keyName":123
	 * @param keyName key name
	 * @param value int value
	 * This method will automatically insert a , if there's already property in the buffer
	 */
	public JsonBuilder addInt(String keyName, int value){
		if(buffer.length() > 1){
			buffer.append(",");
		}
		// Key names are not escaped, only string values are.
		buffer.append("\"").append(keyName).append("\"")
			  .append(":")
			  .append(value);
		return this;
	}
	
	/**
	 * append a long property with a given key name
	 * the append property will be like
	 * "keyName":12345678900
	 * @param keyName key name
	 * @param value long value
	 * This method will automatically insert a , if there's already property in the buffer
	 */
	public JsonBuilder addLong(String keyName, long value){
		if(buffer.length() > 1){
			buffer.append(",");
		}
		buffer.append("\"").append(keyName).append("\"")
			  .append(":")
			  .append(value);
		return this;
	}
	
	/**
	 * append a String property with a given key name
	 * the append property will be like
	 * "keyName":"valueVal"
	 * @param keyName key name
	 * @param keyVal String value
	 * This method will automatically insert a , if there's already property in the buffer
	 */
	public JsonBuilder addString(String keyName, String keyVal){
		// A null key or value skips the property, so the key is absent rather than null.
		if(keyName != null && keyVal != null){
			if(buffer.length() > 1){
				buffer.append(",");
			}
			buffer.append("\"").append(keyName).append("\"")
				  .append(":\"")
				  .append(escapeJson(keyVal))
				  .append("\"");
		}
		return this;
	}
	
	/**
	 * append a string array property with a given key name
	 * e.g. addStringArray("ids", a list of "1" and "2");
	 * the json built will be like
	 * "ids":["1","2"]
	 * @param keyName key name
	 * @param keyVals the array items
	 * @return this builder
	 */
	public JsonBuilder addStringArray(String keyName, List<String> keyVals){
		if(keyName != null){
			if(buffer.length() > 1){
				buffer.append(",");
			}
			buffer.append("\"").append(keyName).append("\"")
			      .append(":");
			// A null list is written as [] rather than skipped.
			if(keyVals !=null){
				buffer.append("[");
				int index = 0;
				for(String keyVal : keyVals){
					if(index > 0){
						buffer.append(",");
					}
					// escapeJson(null) appends as "null" inside quotes, so a null item becomes
					// "null".
					buffer.append("\"").append(escapeJson(keyVal)).append("\"");
					index++;
				}
				buffer.append("]");
			}else{
				buffer.append("[]");
			}
		}
		return this;
	}

	/**
	 * Each nested builder is closed by its toString, so it takes no more properties after this.
	 */
	public JsonBuilder addObjectArray(String keyName, List<JsonBuilder> keyVals){
		if(keyName != null){
			if(buffer.length() > 1){
				buffer.append(",");
			}
			buffer.append("\"").append(keyName).append("\"")
			.append(":");
			if(keyVals !=null){
				buffer.append("[");
				int index = 0;
				for(JsonBuilder keyVal : keyVals){
					if(index > 0){
						buffer.append(",");
					}
					buffer.append(keyVal.toString());
					index++;
				}
				buffer.append("]");
			}else{
				buffer.append("[]");
			}
		}
		return this;
	}
	
	/**
	 * if the json string has not closed, close it and return the json string
	 */
	@Override
	public String toString(){
		// The closed flag makes repeated calls return the same string.
		if(!closed){
			close();
		}
		return buffer.toString();
	}
	
}
