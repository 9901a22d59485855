// Stand-in for Minecraft's NBT compound.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> {
    public void m_128359_(String key, String value) { put(key, value); }

    public void m_128362_(String key, UUID value) { put(key, value); }

    public void m_128365_(String key, Object value) { put(key, value); }

    public UUID m_128342_(String key) { return (UUID) get(key); }

    public String m_128461_(String key) { return (String) getOrDefault(key, ""); }

    public boolean m_128441_(String key) { return containsKey(key); }

    /**
     * Ignores the element type, which the game checks.
     */
    public ListTag m_128437_(String key, int type) { return get(key) instanceof ListTag list ? list : new ListTag(); }
}
