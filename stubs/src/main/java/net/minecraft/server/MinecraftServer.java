// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import com.mojang.brigadier.*;

import net.minecraft.commands.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.storage.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.fml.javafmlmod.*;

public class MinecraftServer {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ServerLevel overworld = new ServerLevel(this);
    public final DimensionDataStorage storage;

    public MinecraftServer(Path world) {
        storage = new DimensionDataStorage(world.resolve("data"));
        FMLJavaModLoadingContext.loadMods();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public ServerLevel m_129783_() { return overworld; }

    public void execute(Runnable task) { tasks.add(task); }

    public ServerPlayer join(String name) { return overworld.add(new ServerPlayer(this, name)); }

    public LivingEntity spawn(String type) { return overworld.add(new LivingEntity(new EntityType(Component.m_237113_(type)), overworld, UUID.randomUUID())); }

    public int runCommand(CommandSourceStack source, String line) {
        try {
            return dispatcher.execute(line, source);
        } catch (CommandDispatcher.CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    /**
     * Only players tick here, each wrapped in a START and an END PlayerTickEvent, with queued
     * tasks run after them; the game also ticks every level and every non-player entity.
     */
    public void tick() {
        for (Entity entity : overworld.entities.values()) {
            if (!(entity instanceof ServerPlayer player)) continue;
            MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(Phase.START, player));
            player.f_19797_++;
            MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(Phase.END, player));
        }
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void save() throws IOException { storage.save(); }
}
