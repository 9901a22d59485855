/*
 * JUnit tests that start a server on a temporary world with Steve and Alex joined and drive the
 * mod through commands, item calls, entity methods and ticks. They then read the outcome from
 * SoulLinkData.LINKS, entity fields and level.shown, the list of lines the level records. Commands
 * go through runCommand, which turns a thrown syntax error into a 0 result plus a failure line.
 * Mods load only once per process, so every server shares the same handlers. LINKS is static, so
 * the tests count on each new server's start to replace it, as the last test checks.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the mod as the stand-in server loads it, with Steve and Alex online.
 */
class LinkedSoulTest {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * Each test gets its own empty folder, so nothing one test saves is loaded by the next.
     */
    @TempDir Path world;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer steve, alex;

    /**
     * Also called partway through a test to restart: a new server over the same folder has a new,
     * empty storage cache and so reads the saved file.
     */
    @BeforeEach
    void start() {
        server = new MinecraftServer(world);
        level = server.m_129783_();
        steve = server.join("Steve");
        alex = server.join("Alex");
    }

    /**
     * Console-like source named Server with permission 4; a refused or malformed command returns 0
     * and leaves a failure line in level.shown.
     */
    int run(String command) { return server.runCommand(new CommandSourceStack("Server", 4, level), command); }

    /**
     * Links through SoulLinkData directly, skipping the command.
     */
    void link() { SoulLinkData.linkPlayers(level, steve.m_20148_(), alex.m_20148_()); }

    /**
     * True only when each UUID maps to the other's in LINKS, so a one-way entry does not count.
     */
    boolean linked(LivingEntity a, LivingEntity b) {
        return b.m_20148_().equals(SoulLinkData.LINKS.get(a.m_20148_())) && a.m_20148_().equals(SoulLinkData.LINKS.get(b.m_20148_()));
    }

    @Test
    void linkCommandLinksBothWaysAndFlagsTheSave() {
        assertEquals(1, run("linkedsoul link Steve Alex"));
        assertTrue(linked(steve, alex));
        assertEquals(List.of("Server sees: §aSuccessfully linked §fSteve §awith §fAlex", "Steve sees: §dYour soul is now linked to Alex",
                "Alex sees: §dYour soul is now linked to Steve"), level.shown);
        // The data must be flagged dirty, because DimensionDataStorage.save skips entries that are
        // not.
        assertTrue(SoulLinkData.get(level).dirty);
        server.join("Kai");
        run("linkedsoul link Steve Kai");
        // Relinking Steve to Kai leaves two entries, not three, so a new link replaces Steve's old
        // pairing instead of adding to it.
        assertEquals(2, SoulLinkData.LINKS.size());
    }

    @Test
    void linkCommandRefusesSelfLinksNonOpsAndUnknownPlayers() {
        assertEquals(0, run("linkedsoul link Steve Steve"));
        assertEquals(List.of("Server sees failure: §cYou cannot link a player to themselves!"), level.shown);
        // Only the source differs from the passing link command: it is named Steve and has
        // permission 0.
        assertEquals(0, server.runCommand(new CommandSourceStack("Steve", 0, level), "linkedsoul link Steve Alex"));
        // EntityArgument throws when no joined player has that name, and runCommand turns this
        // into 0.
        assertEquals(0, run("linkedsoul link Steve Nobody"));
        assertTrue(SoulLinkData.LINKS.isEmpty());
    }

    @Test
    void releaseCommandBreaksBothDirections() {
        link();
        assertEquals(1, run("linkedsoul release Alex"));
        assertTrue(SoulLinkData.LINKS.isEmpty());
        assertEquals(0, run("linkedsoul release Alex"));
        assertTrue(level.shown.contains("Server sees failure: §cThis player has no active link."));
    }

    @Test
    void soulBinderBindsACreatureThenSealsTheLink() {
        Item binder = ForgeRegistries.ITEMS.get("linkedsoul:soul_binder");
        // Player.m_21120_ returns mainHand, so the item methods act on this stack; a count of 2
        // lets a later check see one taken.
        ItemStack stack = steve.mainHand = new ItemStack(binder, 2);
        LivingEntity pig = server.spawn("Pig");
        assertEquals(InteractionResult.PASS, binder.m_7203_(level, steve, HAND).result());
        assertFalse(binder.m_5812_(stack));
        assertEquals(InteractionResult.SUCCESS, binder.m_6880_(stack, steve, pig, HAND));
        // Pig is the entity type's name, because Entity.m_7755_ falls back to it while customName
        // is null.
        assertEquals("Pig", stack.m_41783_().m_128461_("LinkedPlayerName"));
        pig.customName = Component.m_237113_("Babe");
        // Binding again after the rename overwrites the stored name with Babe, as the tooltip
        // below shows.
        binder.m_6880_(stack, steve, pig, HAND);
        assertTrue(binder.m_5812_(stack));
        List<Component> tooltip = new ArrayList<>();
        binder.m_7373_(stack, level, tooltip, null);
        assertEquals("§7Bound to: §dBabe", tooltip.get(0).getString());

        // Using the bound binder links Steve and the pig both ways and takes one from the stack: 2
        // becomes 1.
        assertEquals(InteractionResult.SUCCESS, binder.m_7203_(level, steve, HAND).result());
        assertTrue(linked(steve, pig));
        assertEquals(1, stack.count);
        // With f_35937_ set on Steve's abilities, a further use leaves the count at 1.
        steve.m_150110_().f_35937_ = true;
        binder.m_7203_(level, steve, HAND);
        assertEquals(1, stack.count);
    }

    @Test
    void healsAreHalvedForThePartnerAndNotEchoed() {
        link();
        steve.health = alex.health = 10;
        steve.m_5634_(4);
        // Steve heals 4, from 10 to 14, and Alex gets half of that, 2, reaching 12; if Alex's heal
        // were passed back, Steve would gain 1 more and end at 15.
        assertEquals(List.of(14f, 12f), List.of(steve.health, alex.health));
    }

    @Test
    void effectsAreCopiedToThePartnerOnce() {
        link();
        MobEffectInstance effect = new MobEffectInstance("speed", 200, 0);
        steve.m_7292_(effect);
        // Steve still holds exactly one effect, so adding the copy to Alex does not copy it back;
        // Alex's instance is equal but a separate object.
        assertEquals(List.of(effect), steve.effects);
        assertEquals(List.of(effect), alex.effects);
        assertNotSame(effect, alex.effects.get(0));
    }

    @Test
    void damageIsSharedAsMagicExceptMagicDamage() {
        link();
        steve.m_6469_(steve.m_269291_().m_269341_(), 3);
        steve.m_6469_(steve.m_269291_().m_269425_(), 5);
        // The generic 3 takes both from 20 to 17. The magic 5 takes Steve to 12 and is not passed
        // on, so Alex stays at 17. Alex's 3 does not come back to Steve either, or Steve would end
        // below 12.
        assertEquals(List.of(12f, 17f), List.of(steve.health, alex.health));
    }

    @Test
    void deathBlindsAPlayerPartnerThenKillsItAfterThreeSeconds() throws InterruptedException {
        link();
        // Magic damage of 20 takes Steve from 20 to 0, so LivingEntity posts LivingDeathEvent; as
        // the previous test shows, magic is not shared, so Alex's health is untouched before the
        // death.
        steve.m_6469_(steve.m_269291_().m_269425_(), 20);
        assertEquals(List.of(new MobEffectInstance("f_19610_", 100, 1)), alex.effects);
        assertTrue(level.shown.contains("players near 0.0 0.0 0.0 hear f_215779_"));
        server.tick();
        assertTrue(alex.m_6084_());
        // The sleep lets more than three seconds of real time pass before the second tick; the
        // single tick right after the death leaves Alex alive.
        Thread.sleep(3200);
        server.tick();
        assertFalse(alex.m_6084_());
    }

    @Test
    void deathKillsAnyOtherLivingPartnerAtOnce() {
        link();
        LivingEntity pig = server.spawn("Pig");
        SoulLinkData.linkPlayers(level, steve.m_20148_(), pig.m_20148_());
        steve.m_6469_(steve.m_269291_().m_269425_(), 20);
        // The pig has replaced Alex as Steve's partner and is not a player, so it dies during
        // Steve's death with no tick in between.
        assertFalse(pig.m_6084_());
        // Two entries remain, so the death does not remove the Steve and pig pair.
        assertEquals(2, SoulLinkData.LINKS.size());
    }

    @Test
    void playerTickCopiesExperienceAndShowsTheBondNearby() {
        link();
        steve.f_36078_ = 5;
        steve.f_36079_ = 100;
        steve.f_36080_ = 0.5f;
        for (int tick = 0; tick < 20; tick++) server.tick();
        assertEquals(List.of(5, 100, 0.5f), List.of(alex.f_36078_, alex.f_36079_, alex.f_36080_));
        // The packet carries 0.5, 100 and 5, the three values copied from Steve, and it is the
        // first line shown, ahead of any particle line.
        assertEquals("Alex receives ClientboundSetExperiencePacket[progress=0.5, total=100, level=5]", level.shown.get(0));
        assertEquals(4, level.shown.stream().filter(line -> line.endsWith(" see 1 f_123745_")).count());
        // At 16 blocks along x the squared distance is 256, and at that range the next twenty
        // ticks show nothing: no particles and no further packet.
        alex.x = 16;
        level.shown.clear();
        for (int tick = 0; tick < 20; tick++) server.tick();
        assertTrue(level.shown.isEmpty());
        alex.f_36078_ = 7;
        server.tick();
        // A change on Alex reaches Steve within one tick even 16 blocks apart, so the copying is
        // not limited by distance.
        assertEquals(7, steve.f_36078_);
    }

    @Test
    void savedLinksAreInForceAfterARestart(@TempDir Path other) throws Exception {
        link();
        // Writes the dirty link data under the world's data folder; start then reads it back on a
        // fresh server over the same folder.
        server.save();
        start();
        assertTrue(linked(steve, alex));
        new MinecraftServer(other);
        // A server on an empty folder leaves LINKS empty, so a start replaces the static map and
        // does not keep the previous world's links.
        assertTrue(SoulLinkData.LINKS.isEmpty());
    }
}
