// Stand-in for the Bukkit API, because the real one is not served here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file's values, with the defaults that copyDefaults may merge into them.
 */
public class FileConfiguration extends ConfigurationSection {

	public class Options {

		/**
		 * With true, each default value that the file lacks is copied in, so save writes it out.
		 */
		public Options copyDefaults(boolean value) {
			if(value) {
				merge(defaults, map);
			}
			return this;
		}
	}

	private final File file;
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	/**
	 * Reads file when it exists, and the defaults from the given resource when there is one.
	 */
	public FileConfiguration(File file, URL defaults) {
		super(new LinkedHashMap<String, Object>());
		this.file = file;
		try {
			if(file.exists()) {
				map.putAll(read(new FileInputStream(file)));
			}
			if(defaults != null) {
				this.defaults.putAll(read(defaults.openStream()));
			}
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> read(InputStream source) throws IOException {
		try(InputStream in = source) {
			return strings(new Yaml().load(in));
		}
	}

	/**
	 * Copies a loaded YAML map with every key turned to text, so an ID 1234 reads as "1234".
	 */
	private static Map<String, Object> strings(Object loaded) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>();
		if(loaded instanceof Map) {
			for(Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
				Object value = entry.getValue();
				copy.put(String.valueOf(entry.getKey()), value instanceof Map ? strings(value) : value);
			}
		}
		return copy;
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> from, Map<String, Object> into) {
		for(Map.Entry<String, Object> entry : from.entrySet()) {
			if(entry.getValue() instanceof Map) {
				if(into.get(entry.getKey()) == null) {
					into.put(entry.getKey(), new LinkedHashMap<String, Object>());
				}
				if(into.get(entry.getKey()) instanceof Map) {
					merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) into.get(entry.getKey()));
				}
			}else {
				into.putIfAbsent(entry.getKey(), entry.getValue());
			}
		}
	}

	public Options options() {
		return new Options();
	}

	/**
	 * Writes the values to the file, making its folder.
	 */
	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
