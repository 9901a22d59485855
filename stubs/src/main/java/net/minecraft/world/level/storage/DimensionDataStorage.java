// Stand-in for Minecraft's saved data storage.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public record DimensionDataStorage(Path folder, Map<String, SavedData> cache) {
    public DimensionDataStorage(Path folder) { this(folder, new HashMap<>()); }

    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(folder.resolve(key + ".dat")))) {
                return load.apply((CompoundTag) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                return factory.get();
            }
        });
    }

    public void save() throws IOException {
        Files.createDirectories(folder);
        for (String name : cache.keySet()) {
            SavedData data = cache.get(name);
            if (!data.dirty) continue;
            // The data is written with Java object serialization here; the game writes compressed
            // NBT files.
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(folder.resolve(name + ".dat")))) {
                out.writeObject(data.m_7176_(new CompoundTag()));
            }
            data.dirty = false;
        }
    }
}
