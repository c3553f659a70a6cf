/*
 * Screen that shows and edits the ability loadout of one subordinate entity, for either skills or
 * magic depending on the AbilityType given. The constructor reads the entity's ability storage and
 * loadPreset fills three slot fields from the selected preset; method_25426 then builds the tab,
 * return, preset and category buttons. Each frame, method_25420 draws the preset row and the three
 * slots and then re-reads the storage. Preset, clear and scroll actions send
 * RequestSubordinateAbilityModeChangePacket requests keyed by the entity's UUID and also change
 * the local fields. Category buttons open a per-category screen through ScreenHelperSubordinates.
 */
package com.quateto.tensura_better_subs.client.screen;

import com.quateto.tensura_better_subs.network.c2s.RequestSubordinateAbilityModeChangePacket;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.TensuraSkill;
import io.github.manasmods.tensura.ability.magic.Magic;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.client.TensuraKeybinds;
import io.github.manasmods.tensura.client.screen.AbilityCategoriesScreen;
import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.IAbility;
import io.github.manasmods.tensura.util.client.RenderHelper;

import java.awt.Color;
import java.util.Collection;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

public class AbilityCategoriesScreenEntity extends SimpleScreen {
    public static final class_2561 TITLE = ScreenHelperSubordinates.getMenuName(1);
    protected static final class_2960 BACKGROUND_SKILL = class_2960.method_60655("tensura", "textures/gui/skill/skill_gui.png");
    protected static final class_2960 BACKGROUND_MAGIC = class_2960.method_60655("tensura", "textures/gui/magic/magic_gui.png");
    protected static final class_2960 PRESET_BUTTON = class_2960.method_60655("tensura", "textures/gui/skill/preset_button.png");
    protected static final class_2960 RESISTANCE = class_2960.method_60655("tensura", "textures/gui/skill/resistance.png");
    protected static final class_2960 COMMON = class_2960.method_60655("tensura", "textures/gui/skill/common.png");
    protected static final class_2960 INTRINSIC = class_2960.method_60655("tensura", "textures/gui/skill/intrinsic.png");
    protected static final class_2960 EXTRA = class_2960.method_60655("tensura", "textures/gui/skill/extra.png");
    protected static final class_2960 UNIQUE = class_2960.method_60655("tensura", "textures/gui/skill/unique.png");
    protected static final class_2960 ULTIMATE = class_2960.method_60655("tensura", "textures/gui/skill/ultimate.png");
    protected static final class_2960 ASPECTUAL = class_2960.method_60655("tensura", "textures/gui/magic/aspectual_magic_button.png");
    protected static final class_2960 SPIRITUAL = class_2960.method_60655("tensura", "textures/gui/magic/spiritual_magic_button.png");
    protected static final class_2960 SUMMONING = class_2960.method_60655("tensura", "textures/gui/magic/summoning_magic_button.png");
    protected static final class_2960 MISCELLANEOUS = class_2960.method_60655("tensura", "textures/gui/magic/misc_magic_button.png");
    /**
     * Chosen once in the constructor. It picks the background, title, tab index and which category
     * buttons are built; SKILL is tested directly and every other value takes the magic branch.
     */
    protected final AbilityCategoriesScreen.AbilityType abilityType;
    protected final SimpleButton returnButton;
    /**
     * Holds TITLE for skills and the translatable "tensura.magic_menu" text for any other type. It
     * is drawn at the top of the background each frame.
     */
    protected class_2561 title;
    /**
     * Ability storage of the entity. It is read in the constructor and re-read at the end of every
     * frame and after a middle-click clear, so the preset and slot lookups follow the latest
     * stored state.
     */
    protected IAbility abilityData;
    /**
     * Skills of the three visible slots of selectedPreset, filled by loadPreset. A middle click
     * sets one to null. A null value marks an empty slot, and the slot's instance field is then
     * not read, because every use tests the skill first.
     */
    protected ManasSkill slot1;
    protected ManasSkill slot2;
    protected ManasSkill slot3;
    /**
     * Instance paired with slot1: the entity's learned instance of that skill, or a default one if
     * it is not learned. Its mode count and interaction check drive scrolling.
     */
    protected ManasSkillInstance slot1Instance;
    protected ManasSkillInstance slot2Instance;
    protected ManasSkillInstance slot3Instance;
    /**
     * activePreset is the preset the entity uses, drawn in green; selectedPreset is the one being
     * viewed and edited. They differ once the user picks another preset and has not yet confirmed
     * it.
     */
    protected int activePreset;
    protected int selectedPreset;
    /**
     * Cooldown counted in frames: set to 10 by a successful scroll and lowered by one in each
     * method_25420 call. Scroll input is ignored while it is above zero.
     */
    private int interactionCd;
    protected class_1309 entity;

    public AbilityCategoriesScreenEntity(AbilityCategoriesScreen.AbilityType abilityType, class_1309 entity) {
        super(TITLE, 254, 163);
        this.entity = entity;
        this.abilityType = abilityType;
        // Every type except SKILL falls back to the magic menu title.
        this.title = abilityType == AbilityCategoriesScreen.AbilityType.SKILL ? TITLE : class_2561.method_43471("tensura.magic_menu");
        this.abilityData = TensuraStorages.getAbilityFrom(this.entity);
        this.activePreset = this.abilityData.getActivePreset();
        this.selectedPreset = this.activePreset;
        // method_25420 draws the widgets itself through renderWidgets, after the background and
        // title and before the tab icon and slot text.
        this.shouldRenderWidgets = false;
        // Return button at size 18 by 10; its real position is set in method_25426 once guiLeft
        // and guiTop are known. Clicking it plays a sound and opens subordinate screen 4 for the
        // same entity.
        this.returnButton = new SimpleButton(0, 0, 18, 10, null, null, class_2561.method_43471("tooltip.tensura.return"), (self) -> {
            ScreenHelperSubordinates.clicked(class_3417.field_15015, () -> {
                ScreenHelperSubordinates.openScreen(4, this.entity);
            });
        });
        // Fills the slot fields for the starting preset, which equals the active one, so the first
        // frame already shows its skills.
        this.loadPreset();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Moves the whole layout one pixel left. Every button added below is placed from this
        // adjusted guiLeft.
        this.guiLeft--;
        // Tab index 1 for skills and 2 for magic. It tells getMenuTabs which tab this screen is.
        final int tab = this.abilityType == AbilityCategoriesScreen.AbilityType.SKILL ? 1 : 2;
        ScreenHelperSubordinates.getMenuTabs(tab, this.guiLeft, this.guiTop, this.entity).forEach((tabButton) -> {
            this.method_37063(tabButton);
        });
        this.returnButton.method_46421(this.guiLeft + 5);
        this.returnButton.method_46419(this.guiTop + 28);
        this.method_37063(this.returnButton);

        // Nine preset buttons in a row, 10 pixels apart starting at guiLeft + 128; preset i sits
        // at x = guiLeft + 128 + 10 * i.
        for(int i = 0; i < 9; ++i) {
            // Copies the loop index so the click and highlight lambdas can capture it.
            final int preset = i;
            SimpleButton button = new SimpleButton(this.guiLeft + 128 + i * 10, this.guiTop + 40, 10, 11, PRESET_BUTTON, null, null, (self) -> {
                // Clicking the already selected preset again makes it the active one
                if (preset == this.selectedPreset && this.activePreset != this.selectedPreset) {
                    // The packet carries the step from the active preset, not the preset number.
                    // With active 2 and selected 5 the offset is 3; with active 5 and selected 2
                    // it is -3.
                    NetworkManager.sendToServer(RequestSubordinateAbilityModeChangePacket.changePresetPacket(this.entity.method_5667(), preset - this.activePreset, true));
                    // Marks the preset active at once, without waiting for a server reply, so the
                    // green number moves on the next frame.
                    this.activePreset = this.selectedPreset;
                } else {
                    // Any other click, including one on the selected preset when it is already
                    // active, only selects the preset and reloads the three slots from it. Nothing
                    // is sent to the server.
                    this.selectedPreset = preset;
                    this.loadPreset();
                }

            });
            button.setUvOffsetCheck(() -> {
                // The button uses its offset texture state while its preset is selected or while
                // the mouse is over it.
                return this.selectedPreset == preset || button.method_49606();
            });
            this.method_37063(button);
        }

        // Skill screens get six category buttons; every other ability type gets the magic layout.
        if (this.abilityType == AbilityCategoriesScreen.AbilityType.SKILL) {
            this.addSkillCategories();
        } else {
            this.addMagicCategories();
        }

    }

    public void method_25420(class_332 graphics, int mX, int mY, float partialTick) {
        // Asks the client to close the screen when the entity or player no longer passes the
        // helper's check. The rest of this frame is still drawn.
        if (!ScreenHelperSubordinates.isScreenValid(this.entity, this.player)) {
            this.field_22787.method_1507(null);
        }

        // The scroll cooldown counts frames rendered, not game ticks, so its real duration depends
        // on the frame rate.
        if (this.interactionCd > 0) {
            --this.interactionCd;
        }

        if (this.abilityType == AbilityCategoriesScreen.AbilityType.SKILL) {
            graphics.method_25302(BACKGROUND_SKILL, this.guiLeft, this.guiTop, 0, 0, this.imageWidth, this.imageHeight);
        } else {
            graphics.method_25302(BACKGROUND_MAGIC, this.guiLeft, this.guiTop, 0, 0, this.imageWidth, this.imageHeight);
        }
        graphics.method_27535(this.field_22793, this.title, this.guiLeft + 105, this.guiTop + 10, Color.WHITE.getRGB());

        super.renderWidgets(graphics, mX, mY, partialTick);
        byte tabId;
        // Maps the enum ordinal to a tab icon id: ordinals 0, 1 and 2 give ids 1, 2 and 3, and any
        // other gives 0.
        switch (this.abilityType.ordinal()) {
            case 0 -> tabId = 1;
            case 1 -> tabId = 2;
            case 2 -> tabId = 3;
            default -> tabId = 0;
        }

        ScreenHelperSubordinates.renderTabIcon(graphics, this, tabId, this.guiLeft, this.guiTop, mX, mY);

        // One pass draws all nine preset numbers, shown as 1 to 9 with the active preset in green.
        // The first three passes also draw the three slot rows.
        for(int i = 0; i < 9; ++i) {
            int color = i == this.activePreset ? Color.GREEN.getRGB() : Color.LIGHT_GRAY.getRGB();
            class_2561 text = class_2561.method_43470(String.valueOf(i + 1));
            RenderHelper.drawCenteredText(graphics, this.field_22793, text, this.guiLeft + 128 + i * 10, this.guiTop + 42, 10, color, false);
            if (i < 3) {
                int xName = this.guiLeft + 148;
                // Slot rows start 88 pixels below guiTop and are 22 pixels apart, so slot 2 (i =
                // 1) is drawn at guiTop + 110.
                int yName = this.guiTop + 88 + i * 22;
                ManasSkill manasSkill = i == 0 ? this.slot1 : (i == 1 ? this.slot2 : this.slot3);
                class_5250 name = this.skillName(manasSkill);
                // Uses the colour from the name's style. If the style has none, a fixed fallback
                // colour is used for the scrolling text.
                class_5251 nameColor = name.method_10866().method_10973();
                if (nameColor == null) {
                    nameColor = class_5251.method_27717(16711680);
                }

                // An empty slot shows the "tensura.skill.empty" text from skillName with extra
                // formatting, in a fixed colour, and has no icon or hover text.
                if (manasSkill == null) {
                    name = name.method_10862(name.method_10866());
                    graphics.method_27535(this.field_22793, name.method_27692(class_124.field_1056), xName, yName, 8750469);
                } else {
                    class_2960 icon = manasSkill.getSkillIcon();
                    ManasSkillInstance instance = this.getSkillInstance(manasSkill);
                    // A learned skill with negative mastery has its name recoloured with the same
                    // constant used for empty slot text. A skill the entity has not learned gives
                    // a null instance and keeps its own colour.
                    if (instance != null && instance.getMastery() < 0) {
                        name = name.method_54663(8750469);
                    }

                    // Hit boxes for row i: the name box spans x 146 to 220 and y 84 + 22i to 99 +
                    // 22i; the icon box spans x 126 to 146 and y 81 + 22i to 101 + 22i. The same
                    // boxes are used by getHoveredSlot and method_25402.
                    boolean hoveringName = RenderHelper.mouseOver(mX, mY, this.guiLeft + 146, this.guiLeft + 220, this.guiTop + 84 + i * 22, this.guiTop + 99 + i * 22);
                    boolean hoveringIcon = RenderHelper.mouseOver(mX, mY, this.guiLeft + 126, this.guiLeft + 146, this.guiTop + 81 + i * 22, this.guiTop + 101 + i * 22);
                    // Draws the name as scrolling text within 69 pixels of width.
                    RenderHelper.drawScrollingText(graphics, this.field_22793, name, xName, yName, 69, nameColor.method_27716());
                    if (icon != null) {
                        graphics.method_25290(icon, this.guiLeft + 128, this.guiTop + 83 + i * 22, 0.0F, 0.0F, 16, 16, 16, 16);
                    }

                    if (hoveringName || hoveringIcon) {
                        class_5250 displayName;
                        // Tensura skills show their coloured name in the hover text; other skills
                        // use their chat display name.
                        if(manasSkill instanceof TensuraSkill skill) {
                            displayName = skill.getColoredName();
                        } else {
                            displayName = manasSkill.getChatDisplayName(false);
                        }

                        class_5250 hoverMessage = displayName.method_27661();
                        class_2960 identifier = SkillAPI.getSkillRegistry().getId(manasSkill);
                        if (identifier != null) {
                            // Appends the registry id in grey on a second line, to a copy so the
                            // skill's own name is not changed.
                            hoverMessage.method_27693("\n").method_10852(class_2561.method_43470(identifier.toString()).method_54663(5592405));
                        }

                        // Sets this hover text while drawing the slots, so it follows the pointer
                        // over either the name or the icon.
                        this.method_47415(hoverMessage);
                    }
                }
            }
        }
        // Re-reads the storage after drawing, so the next frame and the next input handler use
        // fresh data.
        this.abilityData = TensuraStorages.getAbilityFrom(this.entity);
    }

    public void renderTooltip(class_332 graphics, int mX, int mY) {
        // Slot numbers from getHoveredSlot are 1 to 3, and 0 means no slot. Zero skips the lookup.
        int hoveredSlot = this.getHoveredSlot(mX, mY);
        if (hoveredSlot != 0) {
            class_2561 tooltip = null;
            switch (hoveredSlot) {
                case 1:
                    tooltip = this.getSlotTooltip(hoveredSlot, this.slot1, this.slot1Instance);
                    break;
                case 2:
                    tooltip = this.getSlotTooltip(hoveredSlot, this.slot2, this.slot2Instance);
                    break;
                case 3:
                    tooltip = this.getSlotTooltip(hoveredSlot, this.slot3, this.slot3Instance);
            }

            if (tooltip != null) {
                this.method_47415(tooltip);
            }
        }

    }

    /**
     * Tests only the name boxes of the three rows, at y 84 to 99, 106 to 121 and 128 to 143 from
     * guiTop, all spanning x 146 to 220. Icons are not counted here, so scrolling over an icon
     * does nothing.
     */
    protected int getHoveredSlot(double mX, double mY) {
        int x1 = this.guiLeft + 146;
        int x2 = this.guiLeft + 220;
        if (RenderHelper.mouseOver(mX, mY, x1, x2, this.guiTop + 84, this.guiTop + 99)) {
            return 1;
        } else if (RenderHelper.mouseOver(mX, mY, x1, x2, this.guiTop + 106, this.guiTop + 121)) {
            return 2;
        } else {
            return RenderHelper.mouseOver(mX, mY, x1, x2, this.guiTop + 128, this.guiTop + 143) ? 3 : 0;
        }
    }

    /**
     * Returns null when the instance is null, when the skill is not a TensuraSkill or when it has
     * no coloured name. Otherwise it returns a copy of the coloured name with the mode name on a
     * second line. hoveredSlot is 1-based, so slot 1 reads stored slot index 0 of the selected
     * preset.
     */
    protected class_5250 getSlotTooltip(int hoveredSlot, ManasSkill skill, ManasSkillInstance instance) {
        if (instance != null && skill instanceof TensuraSkill tensuraSkill) {
            class_2561 component = tensuraSkill.getColoredName();
            if (component == null) {
                return null;
            } else {
                class_5250 name = component.method_27661();
                name.method_27693("\n").method_10852(tensuraSkill.getModeName(instance, this.abilityData.getAbilitySlot(this.selectedPreset, hoveredSlot - 1).getMode()));
                return name;
            }
        } else {
            return null;
        }
    }

    /**
     * Reads stored slots 0, 1 and 2 of selectedPreset. For each non-empty slot it keeps the
     * entity's learned instance of that skill, or a default instance when the skill is not
     * learned. orElse takes an already built value, so a default instance is created even when a
     * learned one is found. An empty slot leaves its instance field unchanged.
     */
    protected void loadPreset() {
        this.slot1 = this.abilityData.getAbilitySlot(this.selectedPreset, 0).getSkill();
        this.slot2 = this.abilityData.getAbilitySlot(this.selectedPreset, 1).getSkill();
        this.slot3 = this.abilityData.getAbilitySlot(this.selectedPreset, 2).getSkill();
        Collection<ManasSkillInstance> abilities = SkillAPI.getSkillsFrom(this.entity).getLearnedSkills();
        if (this.slot1 != null) {
            this.slot1Instance = abilities.stream().filter((ability) -> {
                return ability.getSkill().equals(this.slot1);
            }).findFirst().orElse(this.slot1.createDefaultInstance());
        }

        if (this.slot2 != null) {
            this.slot2Instance = abilities.stream().filter((ability) -> {
                return ability.getSkill().equals(this.slot2);
            }).findFirst().orElse(this.slot2.createDefaultInstance());
        }

        if (this.slot3 != null) {
            this.slot3Instance = abilities.stream().filter((ability) -> {
                return ability.getSkill().equals(this.slot3);
            }).findFirst().orElse(this.slot3.createDefaultInstance());
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.field_22787 != null) {
            // The main GUI key closes the screen and calls the client's mouse handler, returning
            // true so the key is not handled again.
            if (TensuraKeybinds.MAIN_GUI.method_1417(keyCode, scanCode)) {
                this.field_22787.method_1507(null);
                this.field_22787.field_1729.method_1612();
                return true;
            }

            // A key bound in the client options is consumed with no action.
            if (this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
                return true;
            }
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mX, double mY, int button) {
        // Middle click on a slot clears it
        if (button == 2) {
            for(int i = 0; i < 3; ++i) {
                boolean hoveringName = RenderHelper.mouseOver(mX, mY, this.guiLeft + 146, this.guiLeft + 220, this.guiTop + 84 + i * 22, this.guiTop + 99 + i * 22);
                boolean hoveringIcon = RenderHelper.mouseOver(mX, mY, this.guiLeft + 126, this.guiLeft + 146, this.guiTop + 81 + i * 22, this.guiTop + 101 + i * 22);
                if (hoveringName || hoveringIcon) {
                    boolean changed = false;
                    if (i == 0 && this.slot1 != null) {
                        this.slot1 = null;
                        changed = true;
                    } else if (i == 1 && this.slot2 != null) {
                        this.slot2 = null;
                        changed = true;
                    } else if (i == 2 && this.slot3 != null) {
                        this.slot3 = null;
                        changed = true;
                    }

                    if (changed) {
                        this.entity.method_43077(class_3417.field_14770);
                        // A null skill in the packet asks the server to empty slot i of the
                        // selected preset; the local field was already cleared above so the row
                        // goes blank at once.
                        NetworkManager.sendToServer(RequestSubordinateAbilityModeChangePacket.changeAbilityPacket(this.entity.method_5667(), i, this.selectedPreset, null));
                        // Re-reads the storage so later lookups see the change.
                        this.abilityData = TensuraStorages.getAbilityFrom(this.entity);
                        return true;
                    }
                }
            }
        }

        return super.method_25402(mX, mY, button);
    }

    @Override
    public boolean method_25401(double mX, double mY, double deltaX, double deltaY) {
        int hoveredSlot = this.getHoveredSlot(mX, mY);
        // While a slot is hovered and the cooldown is zero, the scroll is consumed even if the
        // slot is empty or has only one mode. Scrolling down (negative deltaY) cycles the mode in
        // reverse.
        if (hoveredSlot != 0 && this.interactionCd == 0) {
            switch (hoveredSlot) {
                case 1:
                    if (this.slot1 != null && this.slot1Instance.getModes() > 1) {
                        this.handleScrolledSlot(hoveredSlot - 1, this.slot1, this.slot1Instance, deltaY < 0);
                    }
                    break;
                case 2:
                    if (this.slot2 != null && this.slot2Instance.getModes() > 1) {
                        this.handleScrolledSlot(hoveredSlot - 1, this.slot2, this.slot2Instance, deltaY < 0);
                    }
                    break;
                case 3:
                    if (this.slot3 != null && this.slot3Instance.getModes() > 1) {
                        this.handleScrolledSlot(hoveredSlot - 1, this.slot3, this.slot3Instance, deltaY < 0);
                    }
            }

            return true;
        } else {
            return super.method_25401(mX, mY, deltaX, deltaY);
        }
    }

    /**
     * hoveredSlot here is 0-based. The mode is changed only when the cooldown is zero, the
     * instance allows the entity to interact with the skill and the skill is a TensuraSkill.
     */
    protected void handleScrolledSlot(int hoveredSlot, ManasSkill slot, ManasSkillInstance instance, boolean reverse) {
        if (this.interactionCd == 0 && instance.canInteractSkill(this.entity) && slot instanceof TensuraSkill skill) {
            // Starts a 10-frame cooldown so that one wheel movement does not send a burst of mode
            // changes.
            this.interactionCd = 10;
            NetworkManager.sendToServer(RequestSubordinateAbilityModeChangePacket.changeModePacket(this.entity.method_5667(), hoveredSlot, this.selectedPreset, reverse));
            // Works out the next mode on the client from the slot's stored mode and writes it into
            // the ability data, so the tooltip can show it. A result of -1 means there is no next
            // mode, and the stored slot is left as it was.
            int nextMode = skill.nextMode(this.entity, instance, this.abilityData.getAbilitySlot(this.selectedPreset, hoveredSlot).getMode(), reverse);
            if (nextMode != -1) {
                this.abilityData.setAbilitySlot(this.selectedPreset, hoveredSlot, skill, nextMode);
            }
        }

    }

    protected void addSkillCategories() {
        // Six buttons in a grid of two columns and three rows. Even indices go to x 19 and odd
        // ones to x 63; indices 0 to 1, 2 to 3 and 4 to 5 go to y 45, 83 and 121. For example i =
        // 3 (EXTRA) lands at x 63, y 83.
        for(int i = 0; i < 6; ++i) {
            Skill.SkillType type;
            class_2960 texture;
            switch (i) {
                case 0:
                    type = Skill.SkillType.RESISTANCE;
                    texture = RESISTANCE;
                    break;
                case 1:
                    type = Skill.SkillType.INTRINSIC;
                    texture = INTRINSIC;
                    break;
                case 2:
                    type = Skill.SkillType.COMMON;
                    texture = COMMON;
                    break;
                case 3:
                    type = Skill.SkillType.EXTRA;
                    texture = EXTRA;
                    break;
                case 4:
                    type = Skill.SkillType.UNIQUE;
                    texture = UNIQUE;
                    break;
                default:
                    type = Skill.SkillType.ULTIMATE;
                    texture = ULTIMATE;
            }

            // The index is copied because the click lambda needs an effectively final value.
            // getSkillCategoryById turns it back into the same type the switch above chose.
            int categoryId = i;
            SimpleButton categoryButton = new SimpleButton(i % 2 == 0 ? this.guiLeft + 19 : this.guiLeft + 63, i < 2 ? this.guiTop + 45 : (i < 4 ? this.guiTop + 83 : this.guiTop + 121), 32, 32, texture, null, type.getName(), (self) -> {
                ScreenHelperSubordinates.clicked(() -> {
                    ScreenHelperSubordinates.openAbilityScreenSubordinate(this.abilityType, getSkillCategoryById(categoryId), null, this.entity);
                });
            });
            this.method_37063(categoryButton);
        }

    }

    protected void addMagicCategories() {
        // Four grid slots like the skill layout. Index 2 gets a coming-soon button at x 19, y 83
        // whose click only plays the click sound.
        for(int i = 0; i < 4; ++i) {
            Magic.MagicType type;
            class_2960 texture;
            switch (i) {
                case 0:
                    type = Magic.MagicType.ASPECTUAL;
                    texture = ASPECTUAL;
                    break;
                case 1:
                    type = Magic.MagicType.SPIRITUAL;
                    texture = SPIRITUAL;
                    break;
                case 2:
                    type = null;
                    texture = ScreenHelperSubordinates.COMING_SOON_ICON;
                    break;
                default:
                    type = Magic.MagicType.SUMMONING;
                    texture = SUMMONING;
            }

            SimpleButton categoryButton;
            if (type == null) {
                categoryButton = new SimpleButton(this.guiLeft + 19, this.guiTop + 83, 32, 32, texture, null, ScreenHelperSubordinates.getComingSoonComponent(), (self) -> {
                    ScreenHelperSubordinates.clicked();
                });
            } else {
                int categoryId = i;
                categoryButton = new SimpleButton(i % 2 == 0 ? this.guiLeft + 19 : this.guiLeft + 63, i < 2 ? this.guiTop + 45 : this.guiTop + 83, 32, 32, texture, null, type.getName(), (self) -> {
                    ScreenHelperSubordinates.clicked(() -> {
                        ScreenHelperSubordinates.openAbilityScreenSubordinate(this.abilityType, null, getMagicCategoryById(categoryId), this.entity);
                    });
                });
            }

            this.method_37063(categoryButton);
        }

        // The miscellaneous button sits alone in the third row at x 41. Id 4 falls to the default
        // case of getMagicCategoryById, which returns MISC.
        SimpleButton categoryButton = new SimpleButton(this.guiLeft + 41, this.guiTop + 121, 32, 32, MISCELLANEOUS, null, Magic.MagicType.MISC.getName(), (self) -> {
            ScreenHelperSubordinates.clicked(() -> {
                ScreenHelperSubordinates.openAbilityScreenSubordinate(this.abilityType, null, getMagicCategoryById(4), this.entity);
            });
        });
        this.method_37063(categoryButton);
    }

    /**
     * A non-null skill with a non-null name gives its coloured name; anything else gives the
     * translatable empty-slot text.
     */
    protected class_5250 skillName(ManasSkill skill) {
        return skill != null && skill.getName() != null ? ((TensuraSkill)skill).getColoredName() : class_2561.method_43471("tensura.skill.empty");
    }

    /**
     * Returns the entity's learned instance of the skill, or null when it is not learned. Unlike
     * loadPreset, it does not fall back to a default instance.
     */
    protected ManasSkillInstance getSkillInstance(ManasSkill skill) {
        Optional<ManasSkillInstance> instance = SkillAPI.getSkillsFrom(this.entity).getSkill(skill);
        return instance.orElse(null);
    }

    /**
     * Same order as addSkillCategories. Any id outside 0 to 4, including negatives, gives
     * ULTIMATE.
     */
    public static Skill.SkillType getSkillCategoryById(int id) {
        Skill.SkillType type;
        switch (id) {
            case 0:
                type = Skill.SkillType.RESISTANCE;
                break;
            case 1:
                type = Skill.SkillType.INTRINSIC;
                break;
            case 2:
                type = Skill.SkillType.COMMON;
                break;
            case 3:
                type = Skill.SkillType.EXTRA;
                break;
            case 4:
                type = Skill.SkillType.UNIQUE;
                break;
            default:
                type = Skill.SkillType.ULTIMATE;
        }

        return type;
    }

    /**
     * Same order as addMagicCategories. Id 2 gives null, matching the coming-soon slot, and any id
     * other than 0 to 3 gives MISC.
     */
    public static Magic.MagicType getMagicCategoryById(int id) {
        Magic.MagicType type;
        switch (id) {
            case 0:
                type = Magic.MagicType.ASPECTUAL;
                break;
            case 1:
                type = Magic.MagicType.SPIRITUAL;
                break;
            case 2:
                type = null;
                break;
            case 3:
                type = Magic.MagicType.SUMMONING;
                break;
            default:
                type = Magic.MagicType.MISC;
        }

        return type;
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }
}
