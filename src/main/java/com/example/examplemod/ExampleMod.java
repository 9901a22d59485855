/*
 * Registers one item, soul_binder, under the mod id linkedsoul through a deferred register whose
 * supplier builds a SoulBinderItem once registration runs.
 */
package com.example.examplemod;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's entry point. Registers the Soul Binder; ModEvents subscribes itself to the Forge bus.
 */
@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "linkedsoul";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final RegistryObject<Item> SOUL_BINDER = ITEMS.register("soul_binder", () -> new SoulBinderItem(new Item.Properties()));

    public ExampleMod() {
        // The loader constructs this class before it posts RegisterEvent on this bus, so attaching
        // here is what lets the entry register.
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
