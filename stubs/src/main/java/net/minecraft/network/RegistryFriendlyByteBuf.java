// Stand-in for Minecraft: the packet buffer of the play phase (registries are global in the stand-in).
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
