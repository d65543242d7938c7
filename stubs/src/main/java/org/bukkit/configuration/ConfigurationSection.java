// Stand-in for the Bukkit API: a section of a YAML config, read by paths such as "General.Debug".
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	
	private final Map<String, Object> values;
	
	public ConfigurationSection(Map<String, Object> values)
	{
		this.values = values;
	}
	
	@SuppressWarnings("unchecked")
	private Object get(String path)
	{
		Object value = values;
		
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		
		return value;
	}
	
	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}
	
	/**
	 * deep is ignored here, giving only top-level keys; Bukkit with true also lists nested keys as
	 * dotted paths.
	 */
	public Set<String> getKeys(boolean deep)
	{
		return values.keySet();
	}
	
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path)
	{
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}
	
	public List<String> getStringList(String path)
	{
		Object value = get(path);
		List<String> list = new ArrayList<String>();
		
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		
		return list;
	}
}
