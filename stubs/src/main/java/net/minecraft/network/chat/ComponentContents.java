// Stand-in for Minecraft: what a component shows before style and siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();

    record Literal(String text) implements ComponentContents {
    }
}
