/*
 * Handles "/perfectbonusblock set <name>" and "/perfectbonusblock remove <name>". The set
 * subcommand stores the block the player is looking at under blocks.<name> and saves the config.
 * It then starts a repeating task that shows flame particles on that block to the player. The
 * remove subcommand deletes the entry, which both stops the particle check and stops Finde from
 * matching it.
 */
package torrivan.perfectbonusblock;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class setBlock implements CommandExecutor {

    private PerfectBonusBlock plugin;
    File configFile;
    public setBlock(PerfectBonusBlock plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if(!cmd.getName().equalsIgnoreCase("perfectbonusblock")){
            return true;
        }
        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("massages.only_player")));
            return true;
        }
        // args[0] is the subcommand and args[1] the entry name, so both must be present.
        if(args.length < 2){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("massages.error")));
            return true;
        }
        String name = plugin.getConfig().getString("blocks."+args[1]);
        if(name == args[1]){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("massages.havename")));
            return true;
        }
        Player player = (Player) sender;
        if(args[0].equalsIgnoreCase("set")) {
            // A null transparency set means only air is passed through, searching up to 10 blocks
            // away.
            Block block = player.getTargetBlock(null, 10);
            // When nothing solid is in range the result is air, and the command returns without a
            // message.
            if (block == null || block.getType() == Material.AIR) {
                return true;
            }
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("massages.setblock")));
            // The world comes from the player, which is the world the target block was found in.
            plugin.getConfig().set("blocks." + args[1] + ".world", player.getWorld().getName());
            plugin.getConfig().set("blocks." + args[1] + ".x", block.getX());
            plugin.getConfig().set("blocks." + args[1] + ".y", block.getY());
            plugin.getConfig().set("blocks." + args[1] + ".z", block.getZ());
            // Only the presence of this value matters; the particle task tests it for null.
            plugin.getConfig().set("blocks." + args[1] + ".effect", "1");
            plugin.saveConfig();
            Location spawnLocation = block.getLocation();
            // Moves the point to the block's centre in x and z, and 0.7 up from its base.
            spawnLocation.add(0.5, 0.7, 0.5);
            // Runs every 3 ticks after a 3-tick delay, re-reading the entry each time; after a
            // remove the lookup is null and no particles spawn.
            Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
                @Override
                public void run() {
                    String effectproverka = plugin.getConfig().getString("blocks."+args[1]+".effect");
                    if(effectproverka != null) {
                        // player.spawnParticle shows the flame only to the player who ran set.
                        player.spawnParticle(Particle.FLAME, spawnLocation, 0);
                    }
                }
            }, 3, 3);
        }
        // Checked separately from "set", so any other subcommand falls through and returns true
        // with no message.
        if(args[0].equalsIgnoreCase("remove")){
            // Setting the path to null deletes the whole entry, including its world, coordinates
            // and effect.
            plugin.getConfig().set("blocks."+args[1], null);
            plugin.saveConfig();
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("massages.removeblock")));
        }
        return true;
    }
}
