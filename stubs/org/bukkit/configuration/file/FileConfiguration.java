// Stand-in for the Bukkit API's FileConfiguration: a YAML file read by dotted paths, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public static class Options {
		private String header;
		private boolean copyDefaults;

		public Options header(String header) {
			this.header = header;
			return this;
		}

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}

	private FileConfiguration(Map<String, Object> values) {
		this.values = values != null ? values : new LinkedHashMap<>();
	}

	/**
	 * A missing file gives an empty configuration as in Bukkit, but a read error throws
	 * UncheckedIOException here, where Bukkit's YamlConfiguration.loadConfiguration logs it and
	 * returns an empty one.
	 */
	public static FileConfiguration load(File file) {
		if (!file.exists())
			return new FileConfiguration(null);
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			return new FileConfiguration(new Yaml().load(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean b && b;
	}

	public String getString(String path) {
		Object v = get(path);
		return v != null ? v.toString() : null;
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> l ? l.stream().map(String::valueOf).toList() : List.of();
	}

	private Object get(String path) {
		Object v = find(path);
		return v != null ? v : defaults.get(path);
	}

	private Object find(String path) {
		Object v = values;
		for (String key : path.split("\\."))
			v = v instanceof Map<?, ?> m ? m.get(key) : null;
		return v;
	}

	/** Writes the header as # lines, then the values, with the missing defaults when copyDefaults is on. */
	@SuppressWarnings("unchecked")
	public void save(File file) {
		if (options.copyDefaults)
			defaults.forEach((path, value) -> {
				if (find(path) != null)
					return;
				Map<String, Object> m = values;
				String[] keys = path.split("\\.");
				for (int i = 0; i < keys.length - 1; i++)
					m = (Map<String, Object>) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
				m.put(keys[keys.length - 1], value);
			});
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		StringBuilder out = new StringBuilder();
		if (options.header != null)
			for (String line : options.header.split("\n", -1))
				out.append('#').append(line).append('\n');
		out.append(new Yaml(dump).dump(values));
		// Bukkit's save declares IOException; this stub wraps the failure in UncheckedIOException
		// instead.
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
