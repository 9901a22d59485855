// Stand-in for Forge's registry object.
package net.minecraftforge.registries;

import java.util.*;

public record RegistryObject<T>(Map<String, ? super T> registry, String id) {
    public T get() { return (T) registry.get(id); }
}
