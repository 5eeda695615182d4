// Stand-in for a Minecraft server, not the real one: it starts the plug-in that plugin.yml names and
// runs the commands typed on its console, which holds the permissions named as its arguments.
package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer {
	public static void main(String[] permissions) throws Exception {
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean hasPermission(String name) {
				return Arrays.asList(permissions).contains(name);
			}
		};
		String main = new FileConfiguration(ConsoleServer.class.getResourceAsStream("/plugin.yml"), null).getString("main");
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.replaceFirst("^/", "").replace("\t", "").split(" ", -1);
			String[] args = Arrays.copyOfRange(words, 1, words.length);
			Command command = plugin.getCommand(words[0]);
			if (command == null) {
				System.out.println("Unknown command");
			} else if (!line.endsWith("\t")) {
				plugin.onCommand(console, command, words[0], args);
			} else if (command.getTabCompleter() != null) {
				System.out.println(command.getTabCompleter().onTabComplete(console, command, words[0], args));
			}
		}
		plugin.onDisable();
	}
}
