// Stand-in for Minecraft's NBT list.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends ArrayList<CompoundTag> {
    public CompoundTag m_128728_(int index) { return get(index); }
}
