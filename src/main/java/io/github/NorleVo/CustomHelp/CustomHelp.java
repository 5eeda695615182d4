/*
 * Serves configurable help pages from config.yml for /help, for /? when shortHelp is set, and for
 * /chelp reload. onEnable writes the default config if none exists and registers tab completion.
 * onCommand matches the command name and argument count against an ordered chain of cases, reads
 * string lists under customHelpMain or customHelpSpecific, and sends each line with '&' colour
 * codes translated. checkHelp decides which command names count as help, and throwError maps
 * numeric codes to reply messages.
 */
package io.github.NorleVo.CustomHelp;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomHelp extends JavaPlugin {
	
	final FileConfiguration config = this.getConfig();
    
    public void onEnable(){
    	
        // The default config is copied only when config.yml is absent, so an existing file with
        // user edits is never overwritten.
        File file = new File(this.getDataFolder(), "config.yml");
        if (!file.exists()) {
            saveDefaultConfig();
        }
        
        // Register the tab completer for "help" and, if enabled, "?"
        this.getCommand("help").setTabCompleter(new CustomHelpTabCompleter(this));
        // shortHelp is read only once here, so turning it on later and reloading routes "?"
        // through onCommand but does not give it tab completion until the next enable.
        if ( checkHelp("?") ) this.getCommand("?").setTabCompleter(new CustomHelpTabCompleter(this));
    }
 
    public void onDisable(){}
 
    /**
     * The branch order matters: a lone numeric argument is treated as a main page before any
     * category lookup, so "/help 2" reads customHelpMain.2 even if a category named "2" exists.
     * "/help reload" falls through to the category branch, because the reload branch requires the
     * command name chelp.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	try{
	    	//Check if the config value shortHelp is on, and check bukkit command
	    	if ( checkHelp(cmd.getName()) && args.length == 0 ){
	    		// With no arguments, page 1 is shown, and an empty or missing list gives error
	    		// code 4.
	    		List<String> arr = this.getConfig().getStringList("customHelpMain.1");
	    		if ( arr.isEmpty() ){
	    			throwError(sender, 4);
	    			return true;
	    		}
	    		
	    		Iterator<String> iter = arr.iterator();
	    		
	    		while (iter.hasNext()){
	    			String msg = iter.next();
	    			msg = ChatColor.translateAlternateColorCodes('&', msg);
	    			sender.sendMessage(msg);
	    		}
	    		
	    		return true;
	    	}
	    	
	    	//Chek if the first arg is an number
	    	if ( checkHelp(cmd.getName()) && args.length == 1 && StringUtils.isNumeric(args[0]) ){
	        	List<String> arr = this.getConfig().getStringList("customHelpMain."+ args[0]);
	        	if ( arr.isEmpty() ){
	        		throwError(sender, 1);
	    			return true;
	        	}
	        		
	    		Iterator<String> iter = arr.iterator();
	    		
	    		while (iter.hasNext()){
	    			String msg = iter.next();
	    			msg = ChatColor.translateAlternateColorCodes('&', msg);
	    			sender.sendMessage(msg);
	    		}
	    		
	    		return true;
	       	}
	    	
	    	//Check if command /chelp reload
	    	if ( cmd.getName().equals("chelp") && args.length == 1 && args[0].equals("reload") ){
	    		sender.sendMessage("Reloading CustomHelp's Config!");
	    		this.reloadConfig();
	    		sender.sendMessage("Configuration file succesfully reloaded!");
	    		return true;
	    	}
	    	
	    	//Check if command /chelp help
	    	if ( cmd.getName().equals("chelp") && args.length == 1 && args[0].equals("help") ) {
	    		sender.sendMessage("§e--[Help Syntax]--");
	    		throwError(sender, 0);
	    		return true;
	    	}
	    	
	    	//Check if command /<help> <category>
	    	if ( checkHelp(cmd.getName()) && args.length == 1 ){
		    	// Category existence is checked before permission, so a missing category reports
		    	// "not found" regardless of the sender's permissions.
		    	List<String> arr = this.getConfig().getStringList("customHelpSpecific." + args[0] + ".1");
		    	if ( arr.isEmpty() ){
		    		throwError(sender, 2);
	    			return true;
		    	}
		    	
		    	// Each category is guarded by the permission node help.<category>, e.g.
		    	// help.rules.
		    	if ( !sender.hasPermission("help." + args[0]) ) {
		    		throwError(sender, 3);
	    			return true;
		    	}
		    		
		    	Iterator<String> iter = arr.iterator();
		    		
		    	while (iter.hasNext()){
		    		String msg = iter.next();
		    		msg = ChatColor.translateAlternateColorCodes('&', msg);
		    		sender.sendMessage(msg);
		    	}
		    		
		    	return true;
	    	}
	    	
	    	//Check if command /<help> <category> <page>
	    	if ( checkHelp(cmd.getName()) && args.length == 2 ){
	    		// The page argument is not checked for being numeric; it is used directly as a
	    		// key, so any text that names an existing list is shown.
	    		List<String> arr = this.getConfig().getStringList("customHelpSpecific." + args[0] + "." + args[1]);
	    		if ( arr.isEmpty() ){
	    			throwError(sender, 1);
	    			return true;
	    		}
	    		
	    		if ( !sender.hasPermission("help." + args[0]) ){
	    			throwError(sender, 3);
	    			return true;
	    		}
	    			
	    		Iterator<String> iter = arr.iterator();
	    		
	    		while (iter.hasNext()){
	    			String msg = iter.next();
	    			msg = ChatColor.translateAlternateColorCodes('&', msg);
	    			sender.sendMessage(msg);
	    		}

	    		return true;
	    	}
	    	
	    	sender.sendMessage("§cUnexpected arguments!");
	    	throwError(sender, 0);
	    	return true;
    	}catch(Exception e){
    		System.out.println("CustomHelp Error: "+ e);
    		return true;
    	}
    }
    
    /**
     * Codes 1 to 4 each send a single message, and 0 or any other value prints the full usage
     * text.
     */
    public void throwError(CommandSender sender, int type){
    	switch(type){
    	case 1:
    		sender.sendMessage("[Help] Page not found.");
    		break;
    	case 2:
    		sender.sendMessage("[Help] Category not found.");
    		break;
    	case 3:
    		sender.sendMessage("[Help] You do not have any permissions to view this category.");
    		break;
    	case 4:
    		sender.sendMessage("[Help] An error orcurred loading category. Is it empty?");
    		break;
    	default:
    		sender.sendMessage("Usage: /help [page]");
    		sender.sendMessage("Usage: /help <category> [page]");
    		sender.sendMessage("Usage: /chelp reload");
    		break;
    	}
    }
    
    /**
     * shortHelp is read on each call, so a config reload changes whether "?" is accepted without a
     * restart.
     */
    public boolean checkHelp(String command){
    	
    	if ( command.equalsIgnoreCase("help") ) return true;
    	else if ( this.getConfig().getBoolean("shortHelp") && command.equalsIgnoreCase("?") ) return true;
    	else return false;
    	
    }
}
