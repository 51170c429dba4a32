/*
 * Registers the mod's item data components in the built-in data component registry under the
 * "adventurermod" namespace. Each field hands a fresh builder to a lambda that sets the
 * component's save codec and its network stream codec, then registers the built type. The
 * registrations run when the class is first loaded. Calling the empty initialize() from setup is
 * what triggers that load. The rolled and socketed brooch components share the BroochRoll type and
 * codecs but are distinct component types, so a stack can carry either one or both.
 */
package com.example;

import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;

/** Each is saved with the stack and sent to clients, so both codecs are given. */
public class ModDataComponents {

    public static final DataComponentType<OldBundleItem.BundleType> BUNDLE_TYPE = register("bundle_type",
            builder -> builder.persistent(OldBundleItem.BundleType.CODEC)
                    .networkSynchronized(OldBundleItem.BundleType.STREAM_CODEC));

    public static final DataComponentType<BroochRoll> ROLLED_BROOCH = register("rolled_brooch",
            builder -> builder.persistent(BroochRoll.CODEC).networkSynchronized(BroochRoll.STREAM_CODEC));

    public static final DataComponentType<CoinBundleContents> COIN_BUNDLE_CONTENTS = register("coin_bundle_contents",
            builder -> builder.persistent(CoinBundleContents.CODEC).networkSynchronized(CoinBundleContents.STREAM_CODEC));

    /**
     * The network form here and for soup and sandwich contents is made from the save codec by
     * ByteBufCodecs.fromCodec, not from a dedicated stream codec.
     */
    public static final DataComponentType<UUID> QUEST_GIVER = register("quest_giver",
            builder -> builder.persistent(UUIDUtil.CODEC)
                    .networkSynchronized(ByteBufCodecs.fromCodec(UUIDUtil.CODEC)));

    /** The roll of a brooch set into armour. */
    public static final DataComponentType<BroochRoll> SOCKETED_BROOCH = register("socketed_brooch",
            builder -> builder.persistent(BroochRoll.CODEC).networkSynchronized(BroochRoll.STREAM_CODEC));

    public static final DataComponentType<SoupContents> SOUP_CONTENTS = register("soup_contents",
            builder -> builder.persistent(SoupContents.CODEC).networkSynchronized(ByteBufCodecs.fromCodec(SoupContents.CODEC)));

    public static final DataComponentType<SandwichContents> SANDWICH_CONTENTS = register("sandwich_contents",
            builder -> builder.persistent(SandwichContents.CODEC)
                    .networkSynchronized(ByteBufCodecs.fromCodec(SandwichContents.CODEC)));

    /**
     * The lambda receives an empty builder and returns it configured. build() then makes the type,
     * which is registered and returned, so each field holds the same instance the registry does.
     */
    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
                Identifier.fromNamespaceAndPath("adventurermod", name), builder.apply(DataComponentType.builder()).build());
    }

    public static void initialize() {
    }
}
