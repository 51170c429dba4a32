// Stand-in for Minecraft: data a level keeps and saves; changes are marked dirty so the next save writes them.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    private boolean dirty;
    public void setDirty() { setDirty(true); }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public boolean isDirty() { return dirty; }
}
