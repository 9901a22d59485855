// Stand-in for Forge's mod loading.
package net.minecraftforge.fml.javafmlmod;

import java.net.*;
import java.nio.file.*;
import java.util.*;

import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.registries.*;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private static boolean loaded;
    private final EventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    public EventBus getModEventBus() { return modEventBus; }

    /** Once a process: in the folder of each mods.toml, constructs its @Mod class and registers its event subscribers. */
    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader loader = FMLJavaModLoadingContext.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                if (url.getProtocol().equals("jar")) FileSystems.newFileSystem(url.toURI(), Map.of());
                Path toml = Path.of(url.toURI()), root = toml.getParent().getParent();
                // The greedy pattern keeps only the last modId in the file, so each mods.toml
                // gives one mod, whereas FML reads each [[mods]] entry.
                String modId = Files.readString(toml).replaceAll("(?s).*modId=\"([^\"]+)\".*", "$1");
                for (Path file : Files.walk(root).filter(file -> file.toString().endsWith(".class")).toList()) {
                    Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId)) MinecraftForge.EVENT_BUS.register(type);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
        // One RegisterEvent covers all registries here; Forge posts one per registry.
        INSTANCE.modEventBus.post(new RegisterEvent());
    }
}
