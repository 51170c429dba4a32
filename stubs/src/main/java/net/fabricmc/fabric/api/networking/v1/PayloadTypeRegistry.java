// Stand-in for Fabric API: the payload types of one direction with their stream codecs.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import java.util.HashMap;
import java.util.Map;

public final class PayloadTypeRegistry<B extends FriendlyByteBuf> {
    /**
     * Only the play registries exist here; Fabric also has configuration ones.
     */
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> PLAY_S2C = new PayloadTypeRegistry<>("clientbound");
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> PLAY_C2S = new PayloadTypeRegistry<>("serverbound");
    private final String direction;
    private final Map<CustomPacketPayload.Type<?>, CustomPacketPayload.TypeAndCodec<? super B, ?>> types = new HashMap<>();
    private PayloadTypeRegistry(String direction) { this.direction = direction; }
    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> playS2C() { return PLAY_S2C; }
    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> playC2S() { return PLAY_C2S; }

    public <T extends CustomPacketPayload> CustomPacketPayload.TypeAndCodec<? super B, T> register(
            CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (types.containsKey(type)) {
            throw new IllegalArgumentException("Packet type " + type + " is already registered for " + direction + " play");
        }
        CustomPacketPayload.TypeAndCodec<? super B, T> entry = new CustomPacketPayload.TypeAndCodec<>(type, codec);
        types.put(type, entry);
        return entry;
    }

    public void requireRegistered(CustomPacketPayload.Type<?> type) {
        if (!types.containsKey(type)) {
            throw new IllegalArgumentException("No payload type has been registered for " + type.id() + " for " + direction + " play");
        }
    }

    /**
     * Transfer has no Fabric counterpart: it encodes and decodes the payload in memory, as a
     * connection would, and throws if bytes are left unread.
     */
    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> T transfer(T payload) {
        requireRegistered(payload.type());
        StreamCodec<? super B, T> codec = (StreamCodec<? super B, T>) types.get(payload.type()).codec();
        B buf = (B) new RegistryFriendlyByteBuf();
        codec.encode(buf, payload);
        T received = codec.decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + payload.type().id() + " was larger than expected, found "
                    + buf.readableBytes() + " bytes extra");
        }
        return received;
    }
}
