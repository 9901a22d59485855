// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.nbt.*;

public class ItemStack {
    public int count;
    private CompoundTag tag;

    /**
     * Unlike the game, the stack forgets its item.
     */
    public ItemStack(Item item, int count) { this.count = count; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public boolean m_41782_() { return tag != null; }

    public CompoundTag m_41783_() { return tag; }

    public void m_41774_(int amount) { count -= amount; }
}
