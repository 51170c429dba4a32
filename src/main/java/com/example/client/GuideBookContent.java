/*
 * Holds the text and icon data of an in-game guide book, plus the arithmetic that lays it out as
 * two-page spreads. The book is a fixed sequence: a Resume page, a generated Summary page, then
 * each Topic in list order. Page numbers are 1-based, so Topic i (counted from 0) lands on page 3
 * + i. The Summary rows and TABLE_OF_CONTENTS are both derived from TOPICS, but the icon lookups
 * key on hard-coded page numbers, so reordering or inserting Topics shifts those cases. All lists
 * are built once during class initialization, in declaration order.
 */
package com.example.client;

import com.example.ModDataComponents;
import com.example.ModItems;
import com.example.ModMobEffects;
import com.example.OldBundleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class GuideBookContent {

   /**
    * Private so the class acts only as a static holder and nothing can create an instance of it.
    */
   private GuideBookContent() {}

   /**
    * One book page: a title and its paragraphs in display order. The generated Summary page stores
    * its "Title ....... page" rows as paragraphs too, so every page has the same shape.
    */
   public record GuidePage(String title, List<String> paragraphs) {
      /**
       * Varargs shortcut used by every hand-written page. List.of makes the paragraph list
       * immutable and throws NullPointerException if any paragraph is null.
       */
      public GuidePage(String title, String... paragraphs) {
         this(title, List.of(paragraphs));
      }
   }

   /**
    * One Summary row: a Topic title and its 1-based book page number, e.g. the first Topic maps to
    * page 3.
    */
   public record TocEntry(String title, int page) {}

   // ── Written pages (Resume, Summary and Topics) ─────────────────────────────
   //
   // EDIT THE GUIDE TEXT HERE. Each book page is a GuidePage below: the first
   // argument is the title, the rest are the paragraphs. The Summary page is
   // generated for you - its rows and page numbers are computed from the Topics
   // below, so do not hand-edit it.

   private static final GuidePage RESUME = new GuidePage(
           "Resume",
           "This guide was made to teach Adventurers how to survive, create and get stronger.",
           "The first thing an Adventurer should do is craft the Amaranth Paper with 1 Magic Crystal and 1 Paper, it will show your stats and important info while in the offhand, and will unlock the Info GUI with the key, in the next page you will find a summary.");

   /**
    * Topic pages in book order; index i becomes page 3 + i, so Level and Stats is page 3 and
    * Denizen, the fourteenth entry, is page 16. Moving an entry renumbers the Summary and
    * TABLE_OF_CONTENTS automatically, but the page-number cases in pageIcons and pageEffectIcons
    * must be moved by hand to stay on the right Topic.
    */
   private static final List<GuidePage> TOPICS = List.of(
           new GuidePage(
                   "Level and Stats",

                    "Every human in this world was blessed with Level and Stats by God, Leveling up allows you to break your limits, grow stronger and unlock your hidden potential, you can Level Up by training your Stats or by simply Fighting and completing objectives.",

                    "Levels unlock the ability to learn new Skills and Spells, on Level 1 you can learn a Tier 1 Skill, on Level 2 you can learn a Tier 2 Spell, on level 4 you can learn a Tier 3 Skill, on Level 5 your eyes evolve and you can lock on into targets, on Level 6 you can learn a Tier 4 Spell, on Level 8 you can learn a Tier 5 Skill."
                   ,

                    "Stats can be trained doing whatever is related to them, much like muscles they will grow from repetition, you will only feel a difference in strength when achieving certain milestones, we describe those as Tiers or letters from J to SSS;"
                    ,

                    "When you level up you will receive Gifts, these Gifts can be assigned to one of the Four Stats to improve it by One tier, you can't refund Gifts after using them."
                    ,

                    "Mobs also grow in strength, the stronger you are the more stronger foes you will be facing, they have variants and some even have powers that make them even deadlier, they can't be easily trapped, be careful."

           ),

            new GuidePage(
                    "Quests",

                    "Nitwits are different from other Villagers, they have a different mindset, although they refuse to get a job they are willing to give one for their own benefits, nobody knows how they make money or get the rewards, people think they manipulate everyone and even control the Villagers Currency, some theories even tell they are the reason why Illagers exist."
                    ,

                    "Nitwits can grant Quests, objectives/requests that will reward you in experience or goods, you shouldn't trust them, but its only fair to use them for your own objectives, since their Quests are filled with Hidden/Forgotten Knowledge about the past of this world. If your Lucky you might find a Nitwit thats willing to give you many quests in a sequence, we will call them Story or Green Quests, others will give Random or Yellow requests."
            ),

            // grimoire
            new GuidePage(
                    "Grimoires",

                    "Can be crafted with Magic Crystals, and each Tier rolls a specific slot of Skill or Spell, there are rarities for each Tier, and even Legendary variations, when you get that Skill/Spell for the first time It will be Unlocked/Learned forever inside of your Adventurer Codex, you can select the Tier you want to replace, and the Skill/Spell you want to use."
            ),

            // crystals
            new GuidePage(
                    "Magic Crystals",

                    "Basic Magic Crystals can be used in a lot of ways, to make Grimoires that can be used to get Skills/Spells, to charge the Mana Well and much more, dropped by most agressive mobs."
                    ,

                    "Magic Crystal Pieces can be used to craft Magic Crystals."
                    ,
                    "Magic Crystal Chunks can be used in a Mana Well providing 5x more mana, or grinded in a Grindstone for Magic Crystals."
                    ,

                    "Volatile Crystals can be used to make a Tier 2 Grimoire and to create a big explosion with a Mana Well, dropped by Creepers."
                    ,
                    "Blazing Crystals can be used to make a Tier 3 Grimoire and to perfect Refined Mana Potions, dropped by Blazes."
                    ,
                    "Rift Crystals can be used to make a Tier 4 Grimoire, Rift Sword and charge it and to make a Draconic Crystal, dropped by Enderman."
                    ,
                    "Draconic Crystals crafted with Rift Crystals and Dragons Breath, can be used to make a Tier 5 Grimoire."
            ),

            // others
            new GuidePage(
                    "Other Useful Drops"
                    ,

                    "Crystallized Bones can crafted Crystallized Bone Meal that grows a 3x3 area, drops from Skeletons."
                    ,

                    "Crystallized Spider Eyes can craft a Crystal Knife that poisons enemies, be eaten for bad effects, or put in a Soup or Sandwich to make them deadly, drops from Spiders."
                    ,

                    "Crystallized Slime can be used to remove curses from items, drops from Slimes."
                    ,

                    "Crystallized Rotten Flesh can be used to make Mana Potions, drops from Zombies"
                    ,

                    "Magic String can be used to repair items with durability, drops from Spiders."
                    ,

                    "Magic Blaze Powder can craft Magic Blaze Torches that Smites nearby undead and heals passive entities, drops from Blazes."
                    ,

                    "Withering Crystals can be used in a Mana Well and by the Blacksmith Skill, drops from Wither Skeletons."
                    ,

                    "Old Bundles can give the player many different items when opened, they might give you valuables or rare items, they drop from humanoid undead mobs and have different loot based on your dimension, they break on use and carry whatever that being has when alive."
                    ,

                    "Drake Claws can be used to make Crystarite, drops from Nightstalker Drakes."
                    ,

                    "Drake Beef can be eaten or cooked, drops from Nightstaker Drakes."
                    ,

                    "Drake Scale is dropped by Nightstalker Drakes."
            ),

            // potions
            new GuidePage(
                    "Mana Potions"
                    ,

                    "Infuse a Crystallized Rotten Flesh into any Potion or even Water to make a Mana Potion, refine it in your inventory with an Amethyst Shard to make a Refined Mana Potion, then infuse it with a Blazing Crystal to make Advanced Mana Potion."
                    ,

                    "The Advanced Mana Potion can be used to make the Mana Well, an very useful block, and the Magic Staff."
                    ,

                    "The Magic Staff can be used to cast spells 20% more powerful for 20% less mana."
            ),

            // mana well
            new GuidePage(
                    "Mana Well"
                    ,

                    "The Mana Well works by converting Magic Crystals into Mana, this Mana can be absorbed by Players while they Sneak, or used to make other Infusions."
                    ,

                    "Using a Quartz on a Mana Well with at least 100 Mana will turn it into a Enchanting XP Manager, you can deposit Vanilla XP by Sneaking, by converting more Quartz into XP or withdraw by Right Clicking with an empty hand or Glass Bottle. You can turn it into a Personal Enchanting XP Manager by crafting a Magic Ender Eye with 1 Magic Blaze Powder, 1 Rift Crystal and 1 Ender pearl then use it on a XP Mana Well."
                    ,

                    "Can be used with an Volatile Crystal or Withering Crystal."
                    ,

                    "Can make Enchanted Golden Apples or Enchanted Arcane Beetroot by placing 10 Gold or Lapis Blocks in a Full Mana Well, then an Apple or a Beetroot, respectively."
                    ,

                    "Can be used to Upgrade Netherite Items into Crystarite by using a Drake Claw and a Minotaur Horn on a Full Mana Well, then the item."
            ),

            // food
            new GuidePage(
                    "Food Recipes"
                    ,

                    "You can craft Arcane Beetroots with 8 Lapis and 1 Beetroot in a Crafting Table, eating them will grant Knowledge Effect, Enchanted Arcane Beetroots will grant Knowledge Effect level 2."
                    ,

                    "You can make Sandwiches by placing Bread in any block while Sneaking, then stacking Ingredients on it, closing with another Bread to finish, eating them will grant Strength Knowledge Effect."
                    ,

                    "You can make Soups by placing a Cauldron on top of a Magma Block to heat the water, placing up to 4 Food Ingredients, up to 3 Flowers for their Suspicious Effects, and optionally Redstone or Nether Wart to buff the duration of the Suspicious Effects, mix the broth with an Wooden Shovel, and collect with Bowls, Soups will grant Defence Knowledge Effect."
                    ,

                    "You can make Desserts with Sweet Berries or Glow Berries, they have a chance of regenerating health when eaten, and will grant Agility Knowledge Effect."
                    ,

                    "Mana Potions can be drunk to restore mana, and give Magic Knowledge Effect"
            ),

            // knowledge
            new GuidePage(
                    "Helpful Effects"
                    ,

                    "Knowledge Effect boost your brains capacity and improves Level XP Gain, there are also Strength, Defence, Agility and Magic Knowledge that boosts Stats XP gain, these effects can be achieved through specific Food, Stats Effects can't stack with each other but can with the Level Effect."

            ),

            // magic creatures
            new GuidePage(
                    "Magic Creatures"
                    ,

                    "Starvies are small lizards that spawn in Spruce biomes, they can be tamed and bred with Rotten Flesh, once tamed they will open their Mouth and allow you to Store Items inside their stomach, you can carry them on your back by sneaking and right clicking."
                    ,

                    "Nightstalker Drakes are big Dragons that spawn in Plains and Savanna Biomes during the night, they are powerful enemies and will attack on sight, they can be tamed and bred with Pork, once tamed they can be Ridden, used to Follow the owner or Guard any place, they can grow stronger by fighting just like Players, they don't seem to have Stats, only Levels, when killed they give a lot of XP and drop Drake Scales, Beef and Claws, Drake Claws can be used to make Crystarite."
                    ,

                    "Minotaurs are very dangerous foes, they see you from very far away and rush with Kill Intent, they are very territorial and also attack hostile mobs, they have a chance to spawn with Battle Axes and maybe drop them when killed, there's no record of one being tamed, when killed they give a lot of XP and Beef, Leather and Minotaur Horn, Minotaur Horn can be used to craft Crystarite."
            ),

            // weapons
            new GuidePage(
                    "Legendary Weapons",
                    "There are a few Rare weapons that can be found or crafted."
                    ,

                    "Crystal Knifes can be crafted with Crystallized Spider Eye and a Magic Crystals, has very low durability but inflicts Poison on hit."
                    ,

                    "Rift Sword can be crafted with Netherite and Rift Crystals, can be charged with more Rift Crystals in a Mana Well, its a powerful blade with dimensional powers."
                    ,

                    "Scythe is an old weapon that was made by an very ancient evil civilization, its seen as Taboo, can rarely be found being held by Wither Skeletons, that might drop it, they have a bigger sweeping edge than the sword and can be used to block a single hit every 3 seconds much like a shield."
                    ,

                    "Battle Axe is a powerful axe that can rarely be found being held by Minotaurs, that might drop it, they have a powerful impact and can be used both as an Weapon and a Tool."
            ),

            // weapons
            new GuidePage(
                    "Weapon Mastery and Item Upgrade"
                    ,

                    "While using a weapon you will learn how to control and make better use of it, you will get XP while using it and eventually reach new Levels, with each new Level you will use the Weapon better and learn new Techniques."
                    ,

                    "You can keep track of your training inside of your Adventurer's Codex, in the Weapon Mastery tab."
                    ,

                    "Brooch can be dropped by any entities, come in different rarities, affixes and can be equipped into armor by right clicking with it on the item in your inventory, removed by right clicking with the armor on a empty slot."
            ),

            // currency
            new GuidePage(
                    "Currency"
                    ,

                    "There is an ancient currency that is still used for magic items, Emeralds are still used as the main currency for common stuff but Coins will be very important to see and buy items, there are Copper, Iron, Gold and Emerald Coins, they scale in value 1:10 respectively (10 Copper = 1 Iron)."
                    ,

                    "You can easily store these coins, that would otherwise occupy too much space, with a Coin Bundle, you can also convert coins into the next or previous tier with it. The ones that will use this currency the most are the Denizens, ancient creatures that still reside within this world."
            ),

            // denizen
            new GuidePage(
                    "Denizen"
                    ,

                    "One of the oldest creatures in this world, they chose to reside deep within the caves, where they spend most of their time, they love flowers and colors, and will usually wear very colorful clothes."
                    ,

                    "They also trade with you, in a more free way, if they aren't afraid of you that is, they can buy any magical items or their favorite desserts from you in exchange for coins, they will have up to 9 items to sell, and will help you convert your coins into the next or previous tier."
            )
   );

   /**
    * Static fields initialize in declaration order, so this must stay below TOPICS. If it were
    * declared above, buildSummaryPage would read a still-null TOPICS and class initialization
    * would fail. ALL_PAGES below depends the same way on RESUME and SUMMARY already being set.
    */
   private static final GuidePage SUMMARY = buildSummaryPage();

   /** The whole book, in order. */
   public static final List<GuidePage> ALL_PAGES = buildAllPages();

   /** Summary rows: each Topic's title paired with its absolute page number. */
   public static final List<TocEntry> TABLE_OF_CONTENTS = buildToc();

   /**
    * Concatenates Resume, Summary and the Topics so that list index equals page number minus 1;
    * e.g. index 2 holds page 3, the first Topic. The spread helpers below rely on exactly this
    * index-to-page mapping.
    */
   private static List<GuidePage> buildAllPages() {
      List<GuidePage> pages = new ArrayList<>();
      pages.add(RESUME);
      // Summary must stay second so Topic numbering starts at page 3. Inserting any other page
      // before the Topics would break every 3 + i offset and every case number in pageIcons and
      // pageEffectIcons.
      pages.add(SUMMARY);
      pages.addAll(TOPICS);

      // Read-only wrapper: add, remove or set calls on ALL_PAGES throw
      // UnsupportedOperationException, so page order cannot change at runtime.
      return Collections.unmodifiableList(pages);
   }

   /**
    * Produces the same page numbers as the Summary page with the same 3 + i offset. The two loops
    * must change together, and both assume exactly two pages precede the Topics.
    */
   private static List<TocEntry> buildToc() {
      List<TocEntry> entries = new ArrayList<>();
      for (int i = 0; i < TOPICS.size(); i++) {
         // 3 is the two leading pages plus 1 for 1-based numbering. With 14 Topics this yields
         // pages 3 through 16.
         entries.add(new TocEntry(TOPICS.get(i).title(), 3 + i));
      }
      return Collections.unmodifiableList(entries);
   }

   /**
    * Renders the Topics as "Title ....... page" rows. Page numbers are computed
    * from the Topic order, so editing a Topic only means editing its GuidePage.
    */
   private static GuidePage buildSummaryPage() {
      List<String> lines = new ArrayList<>();
      for (int i = 0; i < TOPICS.size(); i++) {
         // For example, Quests at index 1 produces the row "Quests ....... 4". If TOPICS were
         // empty, the Summary would have its title and no rows.
         lines.add(TOPICS.get(i).title() + " ....... " + (3 + i));
      }
      return new GuidePage("Summary", lines);
   }

   /**
    * Number of two-page spreads, rounded up so an odd page count still gets a last spread with an
    * empty right side. 16 pages give (16 + 1) / 2 = 8; 17 pages would give 9.
    */
   public static int totalSpreads() {
      return (ALL_PAGES.size() + 1) / 2;
   }

   /**
    * Maps a 1-based page number to its 1-based spread: pages 1 and 2 give spread 1, and page 3
    * gives (3 + 1) / 2 = 2. Page 0 yields spread 0, which leftPage and rightPage treat as out of
    * range and answer with null.
    */
   public static int spreadForPage(int pageNumber) {
      return (pageNumber + 1) / 2;
   }

   /**
    * The odd page 2 * spread - 1 sits on the left; spread 2 gives index 2, the page-3 Topic.
    * Returns null instead of throwing for spreads below 1 or past the end, so callers must
    * null-check.
    */
   public static GuidePage leftPage(int spread) {
      int index = (spread - 1) * 2;
      return index >= 0 && index < ALL_PAGES.size() ? ALL_PAGES.get(index) : null;
   }

   /**
    * The right side is the following even page; spread 8 of the 16-page book gives index 15, the
    * Denizen page. In an odd-length book, the last spread's right side comes back null.
    */
   public static GuidePage rightPage(int spread) {
      int index = (spread - 1) * 2 + 1;
      return index >= 0 && index < ALL_PAGES.size() ? ALL_PAGES.get(index) : null;
   }

   // ── Optional page attachments ──────────────────────────────────────────────
   //
   // Each book page (by page number: 1 Resume, 2 Summary, 3 Level and
   // Stats, 4 Quests, ... Topic N is page N + 2) can have item icons and effect
   // icons. Pages not listed here get an empty list.

   /** Item icons for a given book page number. Empty list = no item icons. */
   public static List<ItemStack> pageIcons(int pageNumber) {
      // Keys are absolute page numbers, not Topic indices, so each case must match its Topic's 3 +
      // i position. A fresh list of new ItemStacks is built on every call. Pages 1, 2 and 11, and
      // any number past 16, fall through to the empty default.
      return switch (pageNumber) {
         case 3 -> List.of(
                 new ItemStack(ModItems.AMARANTH_PAPER)
         );
         // Quests page: the green and yellow bundles match the Green (Story) and Yellow (Random)
         // quest colours the page text describes.
         case 4 -> List.of(
                 new ItemStack(Items.DYED_BUNDLE.pick(DyeColor.GREEN)),
                 new ItemStack(Items.DYED_BUNDLE.pick(DyeColor.YELLOW))
         );
         // Grimoires page: one grimoire per Tier, 1 through 5, in ascending order as the page text
         // lists them.
         case 5 -> List.of(
                 new ItemStack(ModItems.FIRST_GRIMOIRE),
                 new ItemStack(ModItems.SECOND_GRIMOIRE),
                 new ItemStack(ModItems.THIRD_GRIMOIRE),
                 new ItemStack(ModItems.FOURTH_GRIMOIRE),
                 new ItemStack(ModItems.FIFTH_GRIMOIRE)
         );
         case 6 -> List.of(
                 new ItemStack(ModItems.MAGIC_CRYSTAL),
                 new ItemStack(ModItems.MAGIC_CRYSTAL_PIECE),
                 new ItemStack(ModItems.MAGIC_CRYSTAL_CHUNK),
                 new ItemStack(ModItems.VOLATILE_CRYSTAL),
                 new ItemStack(ModItems.BLAZING_CRYSTAL),
                 new ItemStack(ModItems.RIFT_CRYSTAL),
                 new ItemStack(ModItems.DRACONIC_CRYSTAL)
         );
         case 7 -> List.of(
                 new ItemStack(ModItems.CRYSTALLIZED_BONE),
                 new ItemStack(ModItems.CRYSTALLIZED_BONE_MEAL),
                 new ItemStack(ModItems.CRYSTALLIZED_SPIDER_EYE),
                 new ItemStack(ModItems.CRYSTALLIZED_SLIME_BALL),
                 new ItemStack(ModItems.CRYSTALLIZED_ROTTEN_FLESH),
                 new ItemStack(ModItems.MAGIC_STRING),
                 new ItemStack(ModItems.MAGIC_BLAZE_POWDER),
                 new ItemStack(ModItems.WITHERING_CRYSTAL),
                 new ItemStack(ModItems.OLD_BUNDLE),
                 new ItemStack(ModItems.DRAKE_CLAW),
                 new ItemStack(ModItems.DRAKE_BEEF),
                 new ItemStack(ModItems.DRAKE_SCALE)
         );
         case 8 -> List.of(
                 new ItemStack(ModItems.BASIC_MANA_POTION),
                 new ItemStack(ModItems.REFINED_MANA_POTION),
                 new ItemStack(ModItems.ADVANCED_MANA_POTION),
                 new ItemStack(ModItems.MAGIC_STAFF)
         );
         case 9 -> List.of(
                 new ItemStack(ModItems.MANA_WELL),
                 new ItemStack(ModItems.ENCHANTED_ARCANE_BEETROOT),
                 new ItemStack(Items.ENCHANTED_GOLDEN_APPLE),
                 new ItemStack(Items.QUARTZ),
                 new ItemStack(Items.EXPERIENCE_BOTTLE),
                 new ItemStack(ModItems.MAGIC_ENDER_EYE)
         );
         // Food Recipes page: it shows the basic mana potion again because its last paragraph
         // covers drinking Mana Potions, which page 8 also shows.
         case 10 -> List.of(
                 new ItemStack(Items.BREAD),
                 new ItemStack(ModItems.HOMEMADE_SOUP),
                 new ItemStack(ModItems.SWEET_BERRY_DESSERT),
                 new ItemStack(ModItems.GLOW_BERRY_DESSERT),
                 new ItemStack(ModItems.BASIC_MANA_POTION)
         );
         // Page 11 is absent because Helpful Effects shows effect icons from pageEffectIcons
         // instead; 12 is Magic Creatures, shown with spawn eggs.
         case 12 -> List.of(
                 new ItemStack(ModItems.MINOTAUR_SPAWN_EGG),
                 new ItemStack(ModItems.STARVY_SPAWN_EGG),
                 new ItemStack(ModItems.NIGHTSTALKER_DRAKE_SPAWN_EGG)
         );
         case 13 -> List.of(
                 new ItemStack(ModItems.CRYSTAL_KNIFE),
                 new ItemStack(ModItems.RIFT_SWORD),
                 new ItemStack(ModItems.SCYTHE),
                 new ItemStack(ModItems.BATTLE_AXE)
         );
         case 14 -> List.of(
                 new ItemStack(Items.IRON_SWORD),
                 new ItemStack(ModItems.BROOCH)
         );
         case 15 -> List.of(
                 new ItemStack(ModItems.COPPER_COIN),
                 new ItemStack(ModItems.IRON_COIN),
                 new ItemStack(ModItems.GOLD_COIN),
                 new ItemStack(ModItems.EMERALD_COIN),
                 new ItemStack(ModItems.COIN_BUNDLE)
         );
         case 16 -> List.of(
                 new ItemStack(ModItems.DENIZEN_SPAWN_EGG)
         );
         // Any other page number, including 0 or negatives, gets an immutable empty list, never
         // null.
         default -> List.of();
      };
   }

   /** Effect icons for a given book page number. Empty list = no effect icons. */
   public static List<Holder<MobEffect>> pageEffectIcons(int pageNumber) {
      // Only page 11, Helpful Effects, has effect icons: the five Knowledge effects its paragraph
      // names, listed in the same order. Like pageIcons, this case must move if that Topic's
      // position changes.
      return switch (pageNumber) {
         case 11 -> List.of(
                 ModMobEffects.KNOWLEDGE, ModMobEffects.STRENGTH_KNOWLEDGE, ModMobEffects.DEFENCE_KNOWLEDGE,
                 ModMobEffects.AGILITY_KNOWLEDGE, ModMobEffects.MAGIC_KNOWLEDGE
         );
         default -> List.of();
      };
   }

   private static ItemStack bundleStack(OldBundleItem.BundleType type) {
      ItemStack stack = new ItemStack(ModItems.OLD_BUNDLE);
      stack.set(ModDataComponents.BUNDLE_TYPE, type);
      return stack;
   }
}
