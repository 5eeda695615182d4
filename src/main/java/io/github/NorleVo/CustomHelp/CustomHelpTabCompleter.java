/*
 * Tab completion offers every top-level key under customHelpSpecific for any argument position,
 * unfiltered by typed prefix or permission, and offers nothing when that section is absent.
 */
package io.github.NorleVo.CustomHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CustomHelpTabCompleter implements TabCompleter{

	/**
	 * Static, so every completer shares the plugin passed to the most recent constructor.
	 */
	private static CustomHelp plugin;
	 
	public CustomHelpTabCompleter(CustomHelp instance){
		plugin = instance;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		if (plugin.getConfig().getConfigurationSection("customHelpSpecific") == null) return new ArrayList<String>();
		Set<String> keys = plugin.getConfig().getConfigurationSection("customHelpSpecific").getKeys(false);
		return new ArrayList<String>(keys);
	}

}
