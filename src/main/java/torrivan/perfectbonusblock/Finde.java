/*
 * Rewards players who right-click blocks registered under "blocks" in config.yml. When the clicked
 * block's world and integer coordinates match an entry, the player sees a title and the configured
 * console command runs. The player is then put on a cooldown for the configured number of ticks.
 * The entries it scans are the ones the setBlock command writes. The cooldown list and the
 * `different` flag are instance state shared by every event this listener receives.
 */
package torrivan.perfectbonusblock;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class Finde implements Listener {

    private PerfectBonusBlock plugin;

    /**
     * Rebuilt on each event and used only to check that config.yml exists in the plugin's data
     * folder.
     */
    File configFile;
    public Finde(PerfectBonusBlock plugin){
        this.plugin = plugin;
    }

    /**
     * Reset to true before each scan, and left true when no entry matches, including when the
     * section has no keys.
     */
    boolean different = true;

    /**
     * Holds players added after a reward and removed by the delayed task scheduled in onInteract.
     */
    ArrayList<Player> cooldown = new ArrayList<>();
    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        configFile = new File(plugin.getDataFolder(), "config.yml");
        if(!configFile.exists()){
            return;
        }
        // The interact event can fire once per hand, so skipping the off hand gives one reward per
        // click.
        if (event.getHand() == EquipmentSlot.OFF_HAND) {
            return;
        }
        // This check runs before the action and block tests, so while on cooldown any interaction
        // is cancelled and the wait message is sent.
        if(cooldown.contains(player)){
            event.setCancelled(true);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("massages.wait")));
            return;
        }
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("blocks");
        if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
            String blockW = event.getClickedBlock().getLocation().getWorld().getName();
            // Integer block coordinates are widened to double so they compare exactly with
            // getDouble; a block at 10, 64, -3 matches x: 10, y: 64, z: -3.
            double blockX = event.getClickedBlock().getLocation().getBlockX();
            double blockY = event.getClickedBlock().getLocation().getBlockY();
            double blockZ = event.getClickedBlock().getLocation().getBlockZ();
            different = true;
            for (String s : section.getKeys(false)){
                String needblockW = section.getString(s+".world");
                double needblockX = section.getDouble(s+".x");
                double needblockY = section.getDouble(s+".y");
                double needblockZ = section.getDouble(s+".z");
                // A match needs the world name and all three coordinates, and the first match
                // stops the scan.
                if(needblockW.equals(blockW) && needblockX==blockX && needblockY == blockY && needblockZ == blockZ){
                    different = false;
                    break;
                } else{
                    different = true;
                }
            }
            if(different){
                return;
            }
            // The title fades in over 10 ticks, stays for 5 and fades out over 10.
            player.sendTitle(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("massages.findeTitle")), ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("massages.findeSub")), 10, 5, 10);
            // The command runs as the console sender, not as the player.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig().getString("command"));
            cooldown.add(player);
            // The delay is read from "cooldown" in ticks; for example 100 is five seconds at 20
            // ticks per second.
            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    cooldown.remove(player);
                }
            }, plugin.getConfig().getInt("cooldown"));
            return;
        }
    }
}
