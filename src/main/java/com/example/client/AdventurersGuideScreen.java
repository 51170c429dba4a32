/*
 * A book screen showing two pages at a time: spread n puts page 2n-1 on the left and page 2n on
 * the right, along with each page's item and effect icons from GuideBookContent. Turning a page
 * sets the spread and re-initialises the screen, which rebuilds the arrow buttons and, on the
 * first spread only, a clickable row per table-of-contents entry. The GUI scale is locked from
 * construction until removed() unlocks it.
 */
package com.example.client;

import com.example.client.GuideBookContent.GuidePage;
import com.example.client.GuideBookContent.TocEntry;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;

/** The Adventurer's Guide book, showing GuideBookContent's pages two at a time. */
public class AdventurersGuideScreen extends Screen {
    private static final int PAGE_WIDTH = 180;
    /**
     * Spreads count from 1, so the first spread shows pages 1 and 2.
     */
    private int spread = 1;

    public AdventurersGuideScreen() {
        super(Component.literal("Adventurer's Guide"));
        // Pinned once per book: init() runs again on every resize, and lock() itself resizes.
        GuiScaleLock.lock();
    }

    @Override
    protected void init() {
        // The pages sit either side of a 20-pixel gutter: the right page starts 10 pixels right of
        // centre, and the left page ends 10 pixels left of it.
        int right = width / 2 + 10;
        // The back arrow starts 10 pixels left of the left page's edge. The forward arrow ends at
        // the right page's right edge.
        addRenderableWidget(Button.builder(Component.literal("<"), b -> turnTo(spread - 1)).bounds(right - 30 - PAGE_WIDTH, height - 25, 20, 20).build());
        addRenderableWidget(Button.builder(Component.literal(">"), b -> turnTo(spread + 1)).bounds(right + PAGE_WIDTH - 20, height - 25, 20, 20).build());
        // The Summary (page 2) is the table of contents: each row opens its Topic's spread.
        if (spread != 1) return;
        int y = 40;
        for (TocEntry entry : GuideBookContent.TABLE_OF_CONTENTS) {
            // Rows are 11 pixels apart with the first at y 51, and each spans the full page width
            // so the whole line is clickable.
            addRenderableWidget(Button.builder(Component.literal(entry.title()), b -> turnTo(GuideBookContent.spreadForPage(entry.page())))
                    .bounds(right, y += 11, PAGE_WIDTH, 10).build());
        }
    }

    /** Stops at the first and the last spread. */
    private void turnTo(int next) {
        // With 8 spreads, a request for 0 gives 1 and a request for 9 gives 8.
        spread = Math.max(1, Math.min(GuideBookContent.totalSpreads(), next));
        // Re-initialising is what adds or drops the contents rows, since init() adds them only on
        // spread 1.
        init(width, height);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Spread 3 draws page 5 on the left and page 6 on the right.
        renderPage(graphics, GuideBookContent.leftPage(spread), 2 * spread - 1, width / 2 - 10 - PAGE_WIDTH);
        renderPage(graphics, GuideBookContent.rightPage(spread), 2 * spread, width / 2 + 10);
    }

    private void renderPage(GuiGraphics graphics, GuidePage page, int number, int x) {
        // A null page draws nothing, so a spread can have a blank side.
        if (page == null) return;
        graphics.drawString(font, page.title(), x, 20, 0xFF3F2A14);
        int iconX = x - 18;
        // iconX starts one slot to the left, so the pre-increment puts the first icon at the
        // page's x. Effect icons continue the same 18-pixel row after the item icons.
        for (ItemStack icon : GuideBookContent.pageIcons(number)) graphics.renderItem(icon, iconX += 18, 32);
        for (Holder<MobEffect> effect : GuideBookContent.pageEffectIcons(number)) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Gui.getMobEffectSprite(effect), iconX += 18, 32, 18, 18);
        }
        // The Summary's rows are the table of contents buttons.
        if (number != 2) graphics.drawWordWrap(font, Component.literal(String.join("\n\n", page.paragraphs())), x, 54, PAGE_WIDTH, 0xFF3F2A14);
    }

    @Override
    public void removed() {
        // Pairs with lock() in the constructor, so the scale is restored however the book is
        // closed.
        GuiScaleLock.unlock();
    }
}
