// Stand-in for Fabric API: client-side play payloads; the stand-in client plays as one server player, in memory.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import java.util.HashMap;
import java.util.Map;

public final class ClientPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    /** The server player this client is connected as; null while not in a world. */
    private static ServerPlayer player;

    private ClientPlayNetworking() {
    }

    /** False when the type already has a receiver; throws when the type is not registered server-to-client. */
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type,
                                                                              PlayPayloadHandler<T> handler) {
        PayloadTypeRegistry.playS2C().requireRegistered(type);
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Encodes and decodes the payload through its registered codec and hands it to the server's receiver. */
    public static void send(CustomPacketPayload payload) {
        if (player == null) throw new IllegalStateException("Cannot send packets when not in game!");
        ServerPlayNetworking.receive(player, PayloadTypeRegistry.playC2S().transfer(payload));
    }

    /** Host's part: connects this client as the given server player (null: leaves the world). */
    public static void connect(ServerPlayer serverPlayer) {
        player = serverPlayer;
    }

    /** Host's part: a payload the server sent to target; runs its receiver when this client plays as target. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void receive(ServerPlayer target, T payload) {
        if (target != player) return;
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
        if (handler != null) handler.receive(payload, new Context());
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /** What a receiver is handed besides the payload (the client issue adds client()). */
    public static final class Context {
    }
}
