// Stand-in for the Bukkit API, not the real one.
package org.bukkit.command;

public class Command {
	private final String name;
	private TabCompleter completer;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public TabCompleter getTabCompleter() {
		return completer;
	}
}
