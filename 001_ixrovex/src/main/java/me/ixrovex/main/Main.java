package me.ixrovex.main;

import me.ixrovex.commands.CreateSignCommand;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * @Description Main-File, registers Commands and EventListeners
 * @Description Loads Config/Sets Config Contents on Startup
 */

public class Main extends JavaPlugin implements Listener {

	//Startup when the Server gets started.
	public void onEnable() {
		
		// Commands and listeners are registered before the config is loaded, so handlers read it
		// lazily when events arrive; SignListener reads the stored sign locations through getConfig().
		regCmds();
		regEvents();

		loadConfig();

		System.out.println(ChatColor.GREEN + "Successfully activated " + this.getDescription().getName() + "v" + this.getDescription().getVersion());
	}

	
	
	//Deactivation of the Plugin.
	public void onDisable() {
		System.out.println(ChatColor.RED + this.getDescription().getName() + " Successfully deactivated.");
	}


	//Creates the Config-File with its default values, or reloads it if the data folder exists.
	public void loadConfig() {
		// An existing data folder counts as an existing config, so defaults are written only on
		// the very first start.
		if(!this.getDataFolder().exists()) {

			String firstline = "SignFirstLine #Otherwise known as the SignName";
			String secondline = "SignSecondLine #Otherwise known as Command(Buy, sell, redirect), use your own it will get replaced.";
			String Prefix = "YourServerName.com";
			// The key "Link" gets this long comment-like text as its value, and SignListener
			// prints it on the fourth sign line.
			String ThirdLineText = "# In here you can put whatever you would like on the third line on the Sing, Links, Infos, names etc. If you dont want anything in here, clear the Line in the ' ' ";
			String SignThirdLine = "SignThirdLine #Otherwise known as Link";
			String PlayerMessage = "PlayerMessageWhenClickign #Otherwise known as message which send to player after clicking on a sign, example: Check out our new Forums at http://yourwebsite.com";

			getConfig().options().header("Designed for public use, author: SampleDev. You accept the TOS when using this Plugin!");
			System.out.println("Header set");
			getConfig().set("SignName", firstline);
			System.out.println("SignName set");
			getConfig().set("CommandLine", secondline);
			System.out.println("SecondLine set");
			// "TextLine" is the value where SignListener replaces $player$ with the creator's
			// display name.
			getConfig().set("TextLine", SignThirdLine);
			System.out.println("ThirdLine set");
			getConfig().set("PlayerMessageWhenClicking", PlayerMessage);
			System.out.println("PlayerMessage set.");
			getConfig().set("messagePrefix", Prefix);
			System.out.println("Prefix set");
			getConfig().set("Link", ThirdLineText);
			System.out.println("ThirdLineText set.");
			// Saving here writes the defaults and the header to disk, so later reloads find them.
			saveConfig();
			System.out.println("Config saved");

		}else {
			reloadConfig();
		}
	}

	//Creates the Command-Objects and sets their Exectuor-Class.(Command-Object-Name,  new CommandClass).
	public void regCmds() {
		getCommand("signhelp").setExecutor(new Commands(this));
		getCommand("getsign").setExecutor(new CreateSignCommand());
	}
	
	//Creates the Events-Object and directly registers it at the PluginManager.
	public void regEvents() {
		getServer().getPluginManager().registerEvents(new SignListener(this), this);
	}

}
