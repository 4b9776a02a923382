/*
 * Serves as the plugin's entry point. On enable it prints a coloured console banner and writes the
 * default config.yml if none exists. It then binds the perfectbonusblock command to setBlock and
 * registers Finde as an event listener, passing both this instance so they read and save the same
 * configuration.
 */
package torrivan.perfectbonusblock;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class PerfectBonusBlock extends JavaPlugin {

    private static PerfectBonusBlock instance;
    @Override
    public void onEnable() {
        // The § sequences are Minecraft colour codes applied to the banner text.
        System.out.println("§c--------§ePerfectBonusBlock§c---------");
        System.out.println("§a>>                                <<");
        System.out.println("§a>>         §ePlugin enable          §a<<");
        System.out.println("§a>>                                <<");
        System.out.println("§c------------------------------------");
        // Runs before the command and listener are wired, so config.yml exists when Finde checks
        // for the file.
        this.saveDefaultConfig();
        getCommand("perfectbonusblock").setExecutor(new setBlock(this));
        Bukkit.getPluginManager().registerEvents(new Finde(this), this);
    }

    @Override
    public void onDisable() {
        System.out.println("§c--------§ePerfectBonusBlock§c---------");
        System.out.println("§a>>                                <<");
        System.out.println("§a>>         §ePlugin disable         §a<<");
        System.out.println("§a>>                                <<");
        System.out.println("§c------------------------------------");
    }
}
