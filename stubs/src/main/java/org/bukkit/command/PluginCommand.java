// Stand-in for the Bukkit API, not the real one.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private TabCompleter completer;

	public PluginCommand(String name) {
		super(name);
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public TabCompleter getTabCompleter() {
		return completer;
	}
}
