/*
 * Draws and drives the client screen for a custom enchanting table: a background with two input
 * slots, up to NewEnchantingTableScreenHandler.BOOK_ENCHANTMENT_COUNT enchantment rows, optional
 * scroll arrows, a confirm checkmark and an animated book model. The background pass reads state
 * from the handler (validEnchantments, selectedEnchantments, learned and book-mode flags, costs)
 * and records which row is under the cursor in highlightedEnchantmentIndex. The click handler
 * reads that index from the last drawn frame. Each click or scroll is turned into a numeric button
 * id: 0 confirms, 1 and 2 scroll, and 4 plus a row index picks a row. Clicks run the id through
 * the local handler before sending it on; scrolling sends it without that check. The tick pass and
 * drawBook share the page angle and turning speed fields, which clicks and scrolls also nudge.
 */
package net.dordanex.fullyenchanced.client.screen;

import java.util.List;

import moriyashiine.enchancement.common.Enchancement;
import moriyashiine.enchancement.common.util.EnchancementUtil;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_465;
import net.minecraft.class_5250;
import net.minecraft.class_557;
import net.minecraft.class_5602;
import net.minecraft.class_6880;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.common.screenhandlers.NewEnchantingTableScreenHandler;

public class NewEnchantingTableScreen extends class_465<NewEnchantingTableScreenHandler> {
	private static final class_2960 TEXTURE = FullyEnchanced.id("textures/gui/new_enchanting_table.png");
	private static final class_2960 BOOK_TEXTURE = class_2960.method_60654("textures/entity/enchanting_table_book.png");
	private static final class_2960 FONT_ID = class_2960.method_60655("minecraft", "alt");

	private static final class_2960 UP_ARROW_TEXTURE = Enchancement.id("container/enchanting_table/up_arrow");
	private static final class_2960 UP_ARROW_HIGHLIGHTED_TEXTURE = Enchancement.id("container/enchanting_table/up_arrow_highlighted");
	private static final class_2960 DOWN_ARROW_TEXTURE = Enchancement.id("container/enchanting_table/down_arrow");
	private static final class_2960 DOWN_ARROW_HIGHLIGHTED_TEXTURE = Enchancement.id("container/enchanting_table/down_arrow_highlighted");
	private static final class_2960 CHECKMARK_TEXTURE = Enchancement.id("container/enchanting_table/checkmark");
	private static final class_2960 CHECKMARK_HIGHLIGHTED_TEXTURE = Enchancement.id("container/enchanting_table/checkmark_highlighted");

	/**
	 * Built in method_25426 from the game's model loader, so it is null until the screen has been
	 * initialised and drawBook must not run before that.
	 */
	private class_557 bookModel;

	/**
	 * Tooltip lines shared by the checkmark and the enchantment rows; null means nothing is
	 * cached, and every row the cursor is outside resets it.
	 */
	private List<class_2561> infoTexts = null;

	/**
	 * Last seen stack of handler slot 0, compared on each tick to detect a change and jitter the
	 * book's target angle.
	 */
	private class_1799 stack = class_1799.field_8037;

	/**
	 * Current and next values are paired so drawBook can interpolate between them with the partial
	 * tick.
	 */
	private float pageAngle;
	private float nextPageAngle;
	private float approximatePageAngle;
	private float pageTurningSpeed;
	private float nextPageTurningSpeed;
	private float pageRotationSpeed;

	/**
	 * Row under the cursor in the last background pass, or -1; only allowed or already selected
	 * rows set it.
	 */
	private int highlightedEnchantmentIndex = -1;

	public NewEnchantingTableScreen(NewEnchantingTableScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		// Grows the background height by 16 and moves the other layout field up by 16 to make room
		// for the taller texture.
		field_2779 += 16;
		field_25268 -= 16;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		this.bookModel = new class_557(this.field_22787.method_31974().method_32072(class_5602.field_27685));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The parent render draws the background first, then slots and items; the hovered item
		// tooltip goes on top.
		super.method_25394(context, mouseX, mouseY, delta);
		this.method_2380(context, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		int posX = (field_22789 - field_2792) / 2;
		// Background is drawn 16 px above true centre; the click handler repeats this exact
		// formula so hit boxes line up with what is drawn.
		int posY = (field_22790 - field_2779) / 2 - 16;

		context.method_25290(TEXTURE, posX, posY, 0.0F, 0.0F, field_2792, field_2779, 256, 256);

		// Draw the input item slots
		int leftSlotX = posX + 10;
		int leftSlotY = posY + 58;
		int rightSlotX = leftSlotX + 22;
		int rightSlotY = leftSlotY;
		context.method_25290(TEXTURE, leftSlotX, leftSlotY, 176.0F, 57.0F, 18, 18, 256, 256);
		context.method_25290(TEXTURE, rightSlotX, rightSlotY, 176.0F, 57.0F, 18, 18, 256, 256);
		// Overlays a 16x16 sprite, inset by 3,1, on top of the second slot frame.
		context.method_25290(TEXTURE, rightSlotX + 3, rightSlotY + 1, 176.0F, 75.0F, 16, 16, 256, 256);

		if (field_22787 != null && field_22787.field_1724 != null && field_2797.canEnchant(field_22787.field_1724, true)) {
			// Draw the up and down arrows
			if (field_2797.validEnchantments.size() > NewEnchantingTableScreenHandler.BOOK_ENCHANTMENT_COUNT) {
				// Arrows are only drawn, and only respond to clicks, when there are more options
				// than rows to show them in.
				if (isInUpButtonBounds(posX, posY, mouseX, mouseY)) {
					context.method_52706(UP_ARROW_HIGHLIGHTED_TEXTURE, posX + 154, posY + 34, 16, 16);
				} else {
					context.method_52706(UP_ARROW_TEXTURE, posX + 154, posY + 34, 16, 16);
				}
				if (isInDownButtonBounds(posX, posY, mouseX, mouseY)) {
					context.method_52706(DOWN_ARROW_HIGHLIGHTED_TEXTURE, posX + 154, posY + 51, 16, 16);
				} else {
					context.method_52706(DOWN_ARROW_TEXTURE, posX + 154, posY + 51, 16, 16);
				}
			}

			// Draw the enchant button
			if (isInEnchantButtonBounds(posX, posY, mouseX, mouseY)) {
				context.method_52706(CHECKMARK_HIGHLIGHTED_TEXTURE, posX + 154, posY + 72, 16, 16);
				// Costs are built only when no tooltip is cached. Because any row the cursor is
				// outside clears infoTexts later in this pass, the list is in practice rebuilt on
				// the next frame whenever a row is drawn.
				if (infoTexts == null) {
					class_5250 xpCost = class_2561.method_43469("tooltip.fullyenchanced.xp_cost", this.field_2797.getXpCost()).method_27692(class_124.field_1060);
					class_5250 amethystCost = class_2561.method_43469("tooltip.fullyenchanced.amethyst_cost", this.field_2797.getAmethystCost()).method_27692(class_124.field_1060);
					// Creative players skip the affordability check, so both costs keep their
					// first format; otherwise a cost turns to the second format when the level is
					// below the XP cost or slot 1 holds fewer items than the amethyst cost.
					if (!field_22787.field_1724.method_7337()) {
						if (field_22787.field_1724.field_7520 < this.field_2797.getXpCost()) xpCost.method_27692(class_124.field_1061);
						if (this.field_2797.method_7611(1).method_7677().method_7947() < this.field_2797.getAmethystCost()) amethystCost.method_27692(class_124.field_1061);
					}
					infoTexts = List.of(xpCost, amethystCost);
				}
				if (!field_2797.selectedEnchantments.isEmpty()) {
					context.method_51434(field_22793, infoTexts, mouseX, mouseY);
				}
			} else {
				context.method_52706(CHECKMARK_TEXTURE, posX + 154, posY + 72, 16, 16);
				infoTexts = null;
			}

			// Draw the enchant options
			highlightedEnchantmentIndex = -1;
			// Rows are 19 px apart, so row i sits at posY + 16 + i*19 for text; with 7 valid
			// options and 4 rows, i runs 0..3 through the handler's view index.
			for (int i = 0; i < field_2797.validEnchantments.size() && i < NewEnchantingTableScreenHandler.BOOK_ENCHANTMENT_COUNT; ++i) {
				class_6880<class_1887> enchantment;
				// If there are only 4 or less, just take them in order as normal
				if (field_2797.validEnchantments.size() <= NewEnchantingTableScreenHandler.BOOK_ENCHANTMENT_COUNT) {
					enchantment = field_2797.validEnchantments.get(i);
					// If more than four, we need to use the view index
				} else {
					enchantment = field_2797.getEnchantmentFromViewIndex(i);
				}

				class_1799 slotStack = field_2797.method_7611(0).method_7677();
				boolean bookMode = field_2797.isBookMode();
				boolean isLearned = field_2797.isLearned(enchantment);
				// Book mode allows every row. Otherwise a row must pass the method_8201 check
				// against the current selection and must keep the stack under its limit. For
				// example, a stack that already has 2 enchantments with 1 selected is tested at 4.
				boolean isAllowed = bookMode ||
					class_1890.method_8201(field_2797.selectedEnchantments, enchantment)
						&& !EnchancementUtil.exceedsLimit(slotStack, slotStack.method_58657().method_57541() + field_2797.selectedEnchantments.size() + 1);

				class_5250 enchantmentName = enchantment.comp_349().comp_2686().method_27661();
				// Separate copy used for the tooltip
				class_5250 infoTextEnchantmentName = enchantment.comp_349().comp_2686().method_27661();
				if (bookMode) {
					infoTextEnchantmentName.method_10862(class_2583.field_24360.method_27704(FONT_ID));
				}
				class_5250 enchantmentDesc = class_2561.method_43471(EnchancementUtil.getTranslationKey(enchantment) + ".desc");
				// Copy of the description in the alt font, used for tooltips of unlearned rows or
				// book mode.
				class_5250 runesEnchantmentDesc = enchantmentDesc.method_27661().method_10862(class_2583.field_24360.method_27704(FONT_ID));

				// Unlearned names of 12 or more characters are cut to 60 px and get "..." added;
				// all others are cut to 80 px. The measured width of the result places the lock
				// sprite and sizes the hover box below.
				enchantmentName = enchantmentName.getString().length() >= 12 && !isLearned
					? class_2561.method_43470(field_22793.method_27523(enchantmentName.getString(), 60) + "...")
					: class_2561.method_43470(field_22793.method_27523(enchantmentName.getString(), 80));

				// If the enchantment is not learned, we need to draw a different background
				if (!isLearned) {
					// Unlearned rows get an extra 9x10 sprite right after the text and a different
					// 3x9 marker at x+60; the text width used is that of the already trimmed name.
					context.method_25290(TEXTURE, posX + field_22793.method_27525(enchantmentName) + 70, posY + 14 + i * 19, 195.0F, 60.0F, 9, 10, 256, 256);
					context.method_25290(TEXTURE, posX + 60, posY + 15 + i * 19, 199.0F, 48.0F, 3, 9, 256, 256);
				} else {
					context.method_25290(TEXTURE, posX + 60, posY + 15 + i * 19, 195.0F, 48.0F, 3, 9, 256, 256);
				}

				if (bookMode) {
					enchantmentName.method_10862(class_2583.field_24360.method_27704(FONT_ID));
				}
				// Selected rows always use one format; others pick by allowed and learned, and
				// disallowed rows add a second format to their colour.
				context.method_51439(field_22793, !field_2797.selectedEnchantments.contains(enchantment) ?
						isAllowed ? !isLearned ? enchantmentName.method_27692(class_124.field_1063)
						: enchantmentName.method_27692(class_124.field_1074)
						: !isLearned ? enchantmentName.method_27695(class_124.field_1063, class_124.field_1055)
						: enchantmentName.method_27695(class_124.field_1079, class_124.field_1055)
						: enchantmentName.method_27692(class_124.field_1077),
					posX + 65, posY + 16 + i * 19, 0xFFFFFF, false);

				// Hover box spans x from 64 to 67 plus the name width, and 16 px down from the row
				// top, inclusive on both ends.
				if (!isInBounds(posX, posY + 11 + (i * 19), mouseX, mouseY, 64, 67 + field_22793.method_27525(enchantmentName), 0, 16)) {
					infoTexts = null;
					continue;
				}

				if (isAllowed || field_2797.selectedEnchantments.contains(enchantment)) highlightedEnchantmentIndex = i;

				// If there is no preview text, then we shouldn't show a dash
				if (infoTexts == null && isLearned && !bookMode) {
					// With an empty description only the trimmed name is shown; learned rows
					// outside book mode show the plain name and description joined by " - ".
					infoTexts = enchantmentDesc.getString().isEmpty() ? List.of(enchantmentName) : List.of(
						infoTextEnchantmentName,
						class_2561.method_43470(" - ").method_27692(class_124.field_1080).method_10852(enchantmentDesc)
					);
				} else {
					// Unlearned rows or book mode recolour the name and show the description in
					// the alt font instead.
					infoTexts = enchantmentDesc.getString().isEmpty() ? List.of(enchantmentName) : List.of(
						infoTextEnchantmentName.method_27692(class_124.field_1080),
						class_2561.method_43470(" - ").method_27692(class_124.field_1080).method_10852(runesEnchantmentDesc)
					);
				}

				context.method_51434(field_22793, infoTexts, mouseX, mouseY);
			}
		}


		context.method_51448().method_22903();
		context.method_51448().method_22905(0.5F, 0.5F, 0.5F);
		context.method_51448().method_22905(1.0F, 1.0F, 1.0F);
		context.method_51448().method_22909();
		// The book uses the unshifted vertical centre, so it sits 22 px below posY, with the
		// partial tick passed in for interpolation.
		this.drawBook(context, (this.field_22789 - this.field_2792) / 2 + 7, (this.field_22790 - this.field_2779) / 2 + 6, this.field_22787.method_60646().method_60637(true));
	}

	@Override
	protected void method_37432() {
		class_1799 stack = this.field_2797.method_7611(0).method_7677();
		// On a change of slot 0, the target angle is moved by a random step from -3 to 3 until it
		// differs from nextPageAngle by more than 1, so the book always turns.
		if (!class_1799.method_7973(stack, this.stack)) {
			this.stack = stack;

			while (this.nextPageAngle <= this.approximatePageAngle + 1.0F && this.nextPageAngle >= this.approximatePageAngle - 1.0F) {
				this.approximatePageAngle = this.approximatePageAngle + (this.field_22787.field_1724.method_59922().method_43048(4) - this.field_22787.field_1724.method_59922().method_43048(4));
			}
		}

		this.pageAngle = this.nextPageAngle;
		this.pageTurningSpeed = this.nextPageTurningSpeed;
		// Turning speed climbs or falls by 0.2 per tick depending on slot 0's stack, then is
		// clamped to 0..1.
		this.nextPageTurningSpeed = this.field_2797.field_7761.get(0).method_7677().method_7923() ? this.nextPageTurningSpeed + 0.2F : this.nextPageTurningSpeed - 0.2F;
		this.nextPageTurningSpeed = class_3532.method_15363(this.nextPageTurningSpeed, 0.0F, 1.0F);
		// Rotation speed eases 90% of the way toward the gap times 0.4, clamped to ±0.2. For
		// example, a gap of 3 gives 1.2, clamped to 0.2, so a still book moves 0.18 this tick.
		this.pageRotationSpeed = this.pageRotationSpeed + (class_3532.method_15363((this.approximatePageAngle - this.nextPageAngle) * 0.4F, -0.2F, 0.2F) - this.pageRotationSpeed) * 0.9F;
		this.nextPageAngle = this.nextPageAngle + this.pageRotationSpeed;
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		int posX = (field_22789 - field_2792) / 2;
		// Must match the background pass's posX and posY, or clicks land beside the drawn sprites.
		int posY = (field_22790 - field_2779) / 2 - 16;

		// The enchant button was clicked
		if (field_2797.canEnchant(field_22787.field_1724, field_22787.field_1724.method_7337()) && isInEnchantButtonBounds(posX, posY, (int) mouseX, (int) mouseY) && !field_2797.selectedEnchantments.isEmpty() && field_2797.method_7604(field_22787.field_1724, 0)) {
			// Sends id 0 only after the local handler accepted it. Here canEnchant gets the
			// creative flag, while the draw pass always passes true.
			field_22787.field_1761.method_2900(field_2797.field_7763, 0);
			return true;
		}

		// Up sends id 1 and turns the book forward one step; down sends id 2 and turns it back.
		if (field_2797.validEnchantments.size() > NewEnchantingTableScreenHandler.BOOK_ENCHANTMENT_COUNT) {
			if (isInUpButtonBounds(posX, posY, (int) mouseX, (int) mouseY) && field_2797.method_7604(field_22787.field_1724, 1)) {
				field_22787.field_1761.method_2900(field_2797.field_7763, 1);
				field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
				nextPageAngle++;
				return true;
			} else if (isInDownButtonBounds(posX, posY, (int) mouseX, (int) mouseY) && field_2797.method_7604(field_22787.field_1724, 2)) {
				field_22787.field_1761.method_2900(field_2797.field_7763, 2);
				field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
				nextPageAngle--;
				return true;
			}
		}

		// Row ids start at 4, so the first visible row sends 4. The index comes from the last
		// drawn frame, not from this click position.
		if (highlightedEnchantmentIndex >= 0 && field_2797.method_7604(field_22787.field_1724, highlightedEnchantmentIndex + 4)) {
			field_22787.field_1761.method_2900(field_2797.field_7763, highlightedEnchantmentIndex + 4);
			field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
			return true;
		}

		return super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		if (field_2797.validEnchantments.size() > NewEnchantingTableScreenHandler.BOOK_ENCHANTMENT_COUNT) {
			// Scroll up (positive amount) sends id 1 and turns the book back one step, the
			// opposite of the arrow clicks. A zero amount is handled as scrolling down.
			int delta = verticalAmount > 0 ? -1 : 1;
			field_2797.updateViewIndex(verticalAmount > 0); // If true, scrolling up. If false, scrolling down
			// Unlike clicks, this id is sent without first running it through method_7604 locally;
			// updateViewIndex is called directly instead.
			field_22787.field_1761.method_2900(field_2797.field_7763, verticalAmount > 0 ? 1 : 2);
			nextPageAngle += delta;
			return true;
		}
		return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
	}

	private void drawBook(class_332 context, int x, int y, float delta) {
		// Both values are interpolated between the last and next tick using the delta passed in.
		float deltaTurningSpeed = class_3532.method_16439(delta, this.pageTurningSpeed, this.nextPageTurningSpeed);
		float deltaPageAngle = class_3532.method_16439(delta, this.pageAngle, this.nextPageAngle);
		class_308.method_34742();
		context.method_51448().method_22903();
		// The book is drawn at depth 100 and scaled by 50 with X mirrored, then tilted and rotated
		// so it opens as the turning speed reaches 1.
		context.method_51448().method_46416(x + 23, y + 15, 100.0F);
		context.method_51448().method_22905(-50.0F, 50.0F, 50.0F);
		context.method_51448().method_22907(class_7833.field_40714.rotationDegrees(25.0F));
		context.method_51448().method_46416((1.0F - deltaTurningSpeed) * 0.2F, (1.0F - deltaTurningSpeed) * 0.1F, (1.0F - deltaTurningSpeed) * 0.25F);
		context.method_51448().method_22907(class_7833.field_40716.rotationDegrees(-(1.0F - deltaTurningSpeed) * 90.0F - 90.0F));
		context.method_51448().method_22907(class_7833.field_40714.rotationDegrees(180.0F));
		// The two flip amounts use angle + 0.25 and angle + 0.75, half a turn apart, scaled by
		// 1.6, shifted by -0.3 and clamped to 0..1.
		float leftFlipAmount = class_3532.method_15363(class_3532.method_22450(deltaPageAngle + 0.25F) * 1.6F - 0.3F, 0.0F, 1.0F);
		float rightFlipAmount = class_3532.method_15363(class_3532.method_22450(deltaPageAngle + 0.75F) * 1.6F - 0.3F, 0.0F, 1.0F);
		this.bookModel.method_17073(0.0F, leftFlipAmount, rightFlipAmount, deltaTurningSpeed);
		class_4588 vertexConsumer = context.method_51450().getBuffer(this.bookModel.method_23500(BOOK_TEXTURE));
		this.bookModel.method_60879(context.method_51448(), vertexConsumer, class_765.field_32767, class_4608.field_21444);
		// Flushes the buffered book geometry before the matrix pop and the lighting reset that
		// follow.
		context.method_51452();
		context.method_51448().method_22909();
		class_308.method_24211();
	}


	private static boolean isInBounds(int posX, int posY, int mouseX, int mouseY, int startX, int endX, int startY, int endY) {
		// Inclusive on both ends, so a box from 154 to 170 is 17 px wide.
		return mouseX >= posX + startX && mouseX <= posX + endX && mouseY >= posY + startY && mouseY <= posY + endY;
	}

	private static boolean isInUpButtonBounds(int posX, int posY, int mouseX, int mouseY) {
		// Up spans rows 34..50 and down spans 51..67, so they share no pixel; at y offset 50 only
		// up matches.
		return isInBounds(posX, posY, mouseX, mouseY, 154, 170, 34, 50);
	}

	private static boolean isInDownButtonBounds(int posX, int posY, int mouseX, int mouseY) {
		return isInBounds(posX, posY, mouseX, mouseY, 154, 170, 51, 67);
	}

	private static boolean isInEnchantButtonBounds(int posX, int posY, int mouseX, int mouseY) {
		return isInBounds(posX, posY, mouseX, mouseY, 154, 170, 72, 88);
	}

}
