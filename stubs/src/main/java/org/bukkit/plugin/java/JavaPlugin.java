// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private final File dataFolder;
	private FileConfiguration config;

	/**
	 * Reads plugin.yml itself, while Bukkit's constructor throws unless the server's plug-in class
	 * loader loaded the class.
	 */
	public JavaPlugin() {
		FileConfiguration description = new FileConfiguration(resource("plugin.yml"), null);
		for (String name : description.getConfigurationSection("commands").getKeys(false)) {
			commands.put(name, new Command(name));
		}
		dataFolder = new File("plugins", description.getString("name"));
	}

	private InputStream resource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			InputStream saved = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream();
			config = new FileConfiguration(saved, new FileConfiguration(resource("config.yml"), null));
		} catch (IOException e) {
			// Bukkit logs a failed config load and carries on, while this stub throws.
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream bundled = resource("config.yml")) {
			Files.copy(bundled, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
