/*
 * Holds every link in the static LINKS map, one entry per direction, and saves it as the soullinks
 * data. The instance has no state of its own: m_7176_ writes the map out entry by entry, and load
 * clears and refills it, then returns a new empty instance.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class SoulLinkData extends SavedData {
    public static final Map<UUID, UUID> LINKS = new HashMap<>();

    public static void linkPlayers(Level level, UUID p1, UUID p2) {
        // put returns the previous partner, which remove then unlinks from its own side. With A↔B
        // and C↔D, linking A with C drops B's and D's entries, leaving only A↔C.
        LINKS.remove(LINKS.put(p1, p2)); LINKS.remove(LINKS.put(p2, p1));
        if (level instanceof ServerLevel serverLevel) {
            get(serverLevel).m_77762_();
        }
    }

    @Override
    @NotNull
    public CompoundTag m_7176_(CompoundTag nbt) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, UUID> entry : LINKS.entrySet()) {
            CompoundTag linkTag = new CompoundTag();
            linkTag.m_128362_("Player1", entry.getKey());
            linkTag.m_128362_("Player2", entry.getValue());
            list.add(linkTag);
        }
        nbt.m_128365_("PlayerLinks", list);
        return nbt;
    }

    public static SoulLinkData load(CompoundTag nbt) {
        LINKS.clear();
        ListTag list = nbt.m_128437_("PlayerLinks", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag linkTag = list.m_128728_(i);
            LINKS.put(linkTag.m_128342_("Player1"), linkTag.m_128342_("Player2"));
        }
        return new SoulLinkData();
    }

    public static SoulLinkData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(SoulLinkData::load, SoulLinkData::new, "soullinks");
    }

    public static void breakLink(Level level, UUID playerUUID) {
        // A UUID with no entry changes nothing and leaves the data unflagged.
        UUID partnerUUID = LINKS.remove(playerUUID);
        if (partnerUUID != null) {
            LINKS.remove(partnerUUID);
            if (level instanceof ServerLevel serverLevel) {
                get(serverLevel).m_77762_();
            }
        }
    }
}
