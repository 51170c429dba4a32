package com.example.quest;

import com.example.ModDataComponents;
import com.example.PlayerDataManager;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The book only points at the giver; the quest stays in the player's QuestProgress. */
public final class QuestBookFactory {

    private QuestBookFactory() {}

    public static ItemStack create(ActiveQuest quest) {
        ItemStack book = new ItemStack(Items.BOOK);
        book.set(ModDataComponents.QUEST_GIVER, quest.giverUuid);
        return book;
    }

    public static boolean isQuestBook(ItemStack stack) {
        return stack.has(ModDataComponents.QUEST_GIVER);
    }

    /** The live quest, not a copy, so what the caller writes on it is kept. */
    public static ActiveQuest resolveQuest(ItemStack stack, ServerPlayer player) {
        UUID giver = stack.get(ModDataComponents.QUEST_GIVER);
        if (giver == null) return null;
        QuestProgress progress = PlayerDataManager.get(player).questProgress;
        if (progress.storyQuest != null && giver.equals(progress.storyQuest.giverUuid)) {
            return progress.storyQuest;
        }
        return progress.randomQuests.get(giver);
    }
}
