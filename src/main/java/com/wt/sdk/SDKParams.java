/*
 * Holds string-to-string settings and parses them on read. Each typed getter returns null for a
 * missing key. A bad number throws the parse method's NumberFormatException, while getBoolean
 * gives false for anything but "true" in any case.
 */
package com.wt.sdk;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {

	private Map<String, String> configs;
    
    public SDKParams(){
    	this.configs = new HashMap<String, String>();
    }
    
    /**
     * Entries are copied into this object's own map, so later changes to configsMap do not show
     * here; a null map gives empty params.
     */
    public SDKParams(Map<String, String> configsMap){
    	this();
    	if (configsMap != null){
    		for (String key : configsMap.keySet()){
    			this.put(key, configsMap.get(key));
    		}
    	}
    }
    
    public boolean contains(String key){
    	return this.configs.containsKey(key);
    }
    
    public Boolean getBoolean(String key) {
		String s = this.getString(key);
		return (s == null) ? null : Boolean.parseBoolean(s);
	}

	public Byte getByte(String key) {
		String s = this.getString(key);
		return (s == null) ? null : Byte.parseByte(s);
	}

	public Double getDouble(String key) {
		String s = this.getString(key);
		return (s == null) ? null : Double.parseDouble(s);
	}

	public Float getFloat(String key) {
		String s = this.getString(key);
		return (s == null) ? null : Float.parseFloat(s);
	}

	public Integer getInt(String key) {
		String s = this.getString(key);
		return (s == null) ? null : Integer.parseInt(s);
	}

	
	public Long getLong(String key) {
		String s = this.getString(key);
		return (s == null) ? null : Long.parseLong(s);
	}	
	
	public Short getShort(String key) {
		String s = this.getString(key);
		return (s == null) ? null : Short.parseShort(s);
	}

	public String getString(String key) {
		// A key stored with a null value also returns null, the same as a missing key.
		return (this.configs.containsKey(key)) ? this.configs.get(key) : null;
	}
    
    public void put(String key, String value){
    	this.configs.put(key, value);
    }

	
	@Override
	public String toString(){
		// Writes one "key=value" line per entry, in HashMap order, which is not fixed.
		StringBuilder sb = new StringBuilder();
		for (String key : this.configs.keySet()){
			sb.append(key).append("=").append(this.configs.get(key)).append("\n");
		}
		return sb.toString();
	}
}
