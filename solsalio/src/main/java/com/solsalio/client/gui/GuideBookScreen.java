/*
 * Draws a two-page book whose content comes from a static list of spreads, each holding a title
 * key and separate element lists for the left and right page. The render pass draws the backdrop,
 * the book texture, the wrapped title, both pages' elements through renderElements, and the page
 * numbers. While drawing links it records their screen-space hit boxes in clickableLinks, and the
 * click handler scans those boxes to jump to another spread. Because only render fills that list,
 * a click can only hit links drawn in the previous frame. The three buttons built in method_25426
 * move currentSpread back, forward or to 1.
 */
package com.solsalio.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

@Environment(EnvType.CLIENT)
public class GuideBookScreen extends class_437 {

    /**
     * The texture is drawn with region size and texture size both set to BOOK_WIDTH x BOOK_HEIGHT,
     * so the image maps one to one onto the book area.
     */
    private static final class_2960 BOOK_TEXTURE = new class_2960("solsalio", "textures/gui/guide_book.png");

    /**
     * Both method_25426 and render centre the book with these values, so changing them moves the
     * buttons and the pages together; for a screen 854 wide, bookX = (854 - 400) / 2 = 227.
     */
    private static final int BOOK_WIDTH = 400;
    private static final int BOOK_HEIGHT = 256;

    /**
     * Offsets are relative to the book origin; with padding, left text starts 7 + 15 = 22 units in
     * and may be 190 - 30 = 160 wide.
     */
    private static final int LEFT_PAGE_X = 7;
    private static final int LEFT_PAGE_Y = 6;
    private static final int LEFT_PAGE_W = 190;
    private static final int LEFT_PAGE_H = 244;

    /**
     * Right text starts 202 + 15 = 217 units in and may be 191 - 30 = 161 wide.
     */
    private static final int RIGHT_PAGE_X = 202;
    private static final int RIGHT_PAGE_Y = 6;
    private static final int RIGHT_PAGE_W = 191;
    private static final int RIGHT_PAGE_H = 244;

    /**
     * renderElements picks behaviour with instanceof checks, so an element type it does not test
     * for is passed over without taking any vertical space.
     */
    @Environment(EnvType.CLIENT)
    public interface GuideElement {}

    @Environment(EnvType.CLIENT)
    public record TextElement(String key) implements GuideElement {}

    @Environment(EnvType.CLIENT)
    public record HeaderElement(String key) implements GuideElement {}

    @Environment(EnvType.CLIENT)
    public record ImageElement(String image, int width, int height) implements GuideElement {}

    /**
     * size is both the side of the square image and the minimum height of the row it occupies.
     */
    @Environment(EnvType.CLIENT)
    public record ImageTextElement(String image, String textKey, int size) implements GuideElement {}

    /**
     * targetSpread is an index into PAGES, not a printed page number; spread 2 shows pages 5 and
     * 6.
     */
    @Environment(EnvType.CLIENT)
    public record InternalLinkElement(String key, int targetSpread) implements GuideElement {}

    /**
     * One entry is a facing pair of pages; the title is drawn only at the top of the left page.
     */
    @Environment(EnvType.CLIENT)
    public record GuidePage(String titleKey, List<GuideElement> leftElements, List<GuideElement> rightElements) {}

    private static final int TEXT_PADDING = 15;
    /**
     * Built once at class load; list order defines the spread indices used by the link targets,
     * the contents button (spread 1) and the page numbering.
     */
    private static final List<GuidePage> PAGES = buildPages();

    /**
     * Page numbers derive from this index as 2n+1 and 2n+2.
     */
    private int currentSpread = 0;
    // Link hit areas collected during the last render pass
    private final java.util.List<ClickableLink> clickableLinks = new java.util.ArrayList<>();

    public GuideBookScreen() {
        super(class_2561.method_43473());
    }

    private static List<GuidePage> buildPages() {
        List<GuidePage> pages = new ArrayList<>();

        pages.add(new GuidePage("solsalio.guide.page1.title", List.of(
                new TextElement("solsalio.guide.page1.left")
        ), List.of(
                new TextElement("solsalio.guide.page1.right")
        )));

        // This contents spread sits at index 1, the index the contents button jumps to. Its damage
        // link targets 1 as well, because the damage text is on this spread's own right page.
        pages.add(new GuidePage("solsalio.guide.toc.title", List.of(
                new InternalLinkElement("solsalio.guide.toc.intro", 0),
                new InternalLinkElement("solsalio.guide.toc.damage", 1),
                new InternalLinkElement("solsalio.guide.toc.immunity", 2),
                new InternalLinkElement("solsalio.guide.toc.dispel", 2),
                new InternalLinkElement("solsalio.guide.toc.disable", 3),
                new InternalLinkElement("solsalio.guide.toc.heroes", 3),
                new InternalLinkElement("solsalio.guide.toc.items", 4),
                new InternalLinkElement("solsalio.guide.toc.credits", 5)
        ), List.of(
                new TextElement("solsalio.guide.damage.title"),
                new TextElement("solsalio.guide.damage.left"),
                new TextElement("solsalio.guide.damage.right")
        )));

        pages.add(new GuidePage("solsalio.guide.immunity.title", List.of(
                new TextElement("solsalio.guide.immunity.left"),
                new TextElement("solsalio.guide.immunity.right")
        ), List.of(
                new HeaderElement("solsalio.guide.dispel.title"),
                new TextElement("solsalio.guide.dispel.left"),
                new TextElement("solsalio.guide.dispel.right")
        )));

        pages.add(new GuidePage("solsalio.guide.disable.title", List.of(
                new TextElement("solsalio.guide.disable.left"),
                new TextElement("solsalio.guide.disable.right")
        ), List.of(
                new HeaderElement("solsalio.guide.heroes.title"),
                new TextElement("solsalio.guide.heroes.intro")
        )));

        pages.add(new GuidePage("solsalio.guide.items.title", List.of(
                new TextElement("solsalio.guide.items.text")
        ), List.of(
                new TextElement("solsalio.guide.effects.title"),
                new TextElement("solsalio.guide.effects.text")
        )));

        // The empty right list makes renderElements loop zero times, so the right page shows only
        // its number, 12.
        pages.add(new GuidePage("solsalio.guide.credits.title", List.of(
                new TextElement("solsalio.guide.credits.text")
        ), List.of()));

        return pages;
    }

    /**
     * The buttons sit 25 units above the book's bottom edge and abut each other around the centre.
     * The arrow on the left spans centre-55 to centre-35, the middle button centre-35 to
     * centre+35, and the arrow on the right centre+35 to centre+55.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        int bookX = (this.field_22789 - BOOK_WIDTH) / 2;
        int bookY = (this.field_22790 - BOOK_HEIGHT) / 2;
        int bottomY = bookY + BOOK_HEIGHT - 25;

        class_4185 prev = class_4185.method_46430(class_2561.method_43470("◀"), btn -> {
            // Guard keeps currentSpread from going below 0.
            if (currentSpread > 0) {
                currentSpread--;
                this.method_41843();
            }
        }).method_46434(bookX + BOOK_WIDTH / 2 - 55, bottomY, 20, 20).method_46431();
        this.method_37063(prev);

        class_4185 toc = class_4185.method_46430(class_2561.method_43471("solsalio.guide.toc_button"), btn -> {
            currentSpread = 1;
            this.method_41843();
        }).method_46434(bookX + BOOK_WIDTH / 2 - 35, bottomY, 70, 20).method_46431();
        this.method_37063(toc);

        class_4185 next = class_4185.method_46430(class_2561.method_43470("▶"), btn -> {
            // With six spreads this stops at index 5, the last valid one.
            if (currentSpread + 1 < PAGES.size()) {
                currentSpread++;
                this.method_41843();
            }
        }).method_46434(bookX + BOOK_WIDTH / 2 + 35, bottomY, 20, 20).method_46431();
        this.method_37063(next);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The whole screen is filled with half-transparent black first, so the book appears over a
        // dimmed backdrop.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);

        int bookX = (this.field_22789 - BOOK_WIDTH) / 2;
        int bookY = (this.field_22790 - BOOK_HEIGHT) / 2;

        graphics.method_25290(BOOK_TEXTURE, bookX, bookY, 0.0F, 0.0F, BOOK_WIDTH, BOOK_HEIGHT, BOOK_WIDTH, BOOK_HEIGHT);

        // The list is cleared before the early return, so an out-of-range spread leaves no stale
        // hit boxes that clicks could still hit. A link target at or past PAGES.size() therefore
        // shows only the empty book.
        clickableLinks.clear();
        if (currentSpread >= PAGES.size()) {
            return;
        }

        GuidePage spread = PAGES.get(currentSpread);
        class_2561 title = class_2561.method_43471(spread.titleKey());
        int titleX = bookX + LEFT_PAGE_X + TEXT_PADDING;
        int titleY = bookY + LEFT_PAGE_Y + TEXT_PADDING;
        int titleMaxWidth = LEFT_PAGE_W - TEXT_PADDING * 2;

        // Wrapping the title to 160 units at 12 units per line gives titleHeight, which pushes the
        // left page's content down.
        java.util.List<class_5481> titleLines = this.field_22793.method_1728(title, titleMaxWidth);
        for (class_5481 line : titleLines) {
            graphics.method_51430(this.field_22793, line, titleX, titleY, 0x3B2A1A, false);
            titleY += 12;
        }
        int titleHeight = titleLines.size() * 12;

        // Content stops at bookY + 230 on both pages, which keeps it clear of the page numbers
        // drawn at bookY + 235.
        int leftMaxY = bookY + LEFT_PAGE_Y + LEFT_PAGE_H - 20;
        int rightMaxY = bookY + RIGHT_PAGE_Y + RIGHT_PAGE_H - 20;

        // A one-line title gives bookY + 6 + 15 + 12 + 8 = bookY + 41; the right page has no title
        // and starts at bookY + 21.
        int leftStartY = bookY + LEFT_PAGE_Y + TEXT_PADDING + titleHeight + 8;
        // This scale applies only to text and link elements; headers draw at full size and the
        // image-with-text row uses its own 0.75.
        float contentScale = 0.7f;

        renderElements(graphics, spread.leftElements(), bookX + LEFT_PAGE_X + TEXT_PADDING, leftStartY, leftMaxY,
                LEFT_PAGE_W - TEXT_PADDING * 2, mouseX, mouseY, contentScale);

        int rightStartY = bookY + RIGHT_PAGE_Y + TEXT_PADDING;

        renderElements(graphics, spread.rightElements(), bookX + RIGHT_PAGE_X + TEXT_PADDING, rightStartY, rightMaxY,
                RIGHT_PAGE_W - TEXT_PADDING * 2, mouseX, mouseY, contentScale);

        int leftNum = currentSpread * 2 + 1;
        int rightNum = currentSpread * 2 + 2;
        graphics.method_51433(this.field_22793, String.valueOf(leftNum), bookX + LEFT_PAGE_X + TEXT_PADDING,
                bookY + LEFT_PAGE_Y + LEFT_PAGE_H - 15, 0x000000, false);
        String rightStr = String.valueOf(rightNum);
        // The right number is measured so its right edge lines up with the page's right padding.
        int w = this.field_22793.method_1727(rightStr);
        graphics.method_51433(this.field_22793, rightStr, bookX + RIGHT_PAGE_X + RIGHT_PAGE_W - TEXT_PADDING - w,
                bookY + RIGHT_PAGE_Y + RIGHT_PAGE_H - 15, 0x000000, false);

        // super.method_25394 is called last, so anything it draws lands above the book.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Stacks elements downward from y and stops once currentY reaches maxY. Anything that does not
     * fit is dropped, not moved to the next page. x, y and the mouse position are unscaled screen
     * coordinates.
     */
    private void renderElements(class_332 graphics, List<GuideElement> elements, int x, int y, int maxY, int width, int mouseX, int mouseY, float scale) {
        int currentY = y;
        for (GuideElement element : elements) {
            if (currentY >= maxY) break;

            // Headers use 12 units per line plus a 6-unit gap. This branch has no continue, but
            // the later instanceof checks cannot match a header.
            if (element instanceof HeaderElement header) {
                class_2561 content = class_2561.method_43471(header.key());
                java.util.List<class_5481> lines = this.field_22793.method_1728(content, width);
                int localY = 0;
                for (class_5481 line : lines) {
                    if (currentY + localY >= maxY) break;
                    graphics.method_51430(this.field_22793, line, x, currentY + localY, 0x3B2A1A, false);
                    localY += 12;
                }
                currentY += localY + 6;
            }

            if (element instanceof TextElement text) {
                class_2561 content = class_2561.method_43471(text.key());
                // The push, translate and scale steps let lines be drawn at local coordinates
                // starting from 0. The pop afterwards restores the transform for later elements.
                graphics.method_51448().method_22903();
                graphics.method_51448().method_46416(x, currentY, 0);
                graphics.method_51448().method_22905(scale, scale, 1f);

                // Dividing by the scale lets wrapped text fill the page after shrinking: 160 / 0.7
                // = 228 local units.
                int scaledWidth = (int) (width / scale);
                int localY = 0;
                for (class_5481 line : this.field_22793.method_1728(content, scaledWidth)) {
                    // localY is converted back to screen units for the limit test; local 100 is 70
                    // on screen.
                    if (currentY + (int) (localY * scale) >= maxY) break;
                    graphics.method_51430(this.field_22793, line, 0, localY, 0x000000, false);
                    localY += 10;
                }
                graphics.method_51448().method_22909();
                // Three lines give localY 30, which is 21 on screen, plus a 14-unit gap, for an
                // advance of 35.
                currentY += (int) (localY * scale) + 14;
                continue;
            }

            if (element instanceof InternalLinkElement link) {
                class_2561 content = class_2561.method_43471(link.key());
                graphics.method_51448().method_22903();
                graphics.method_51448().method_46416(x, currentY, 0);
                graphics.method_51448().method_22905(scale, scale, 1f);

                int scaledWidth = (int) (width / scale);
                int localY = 0;
                java.util.List<class_5481> lines = this.field_22793.method_1728(content, scaledWidth);
                for (class_5481 line : lines) {
                    if (currentY + (int) (localY * scale) >= maxY) break;
                    int lineWidth = this.field_22793.method_30880(line);
                    boolean hovered = mouseX >= x && mouseX <= x + (int) (lineWidth * scale) &&
                            mouseY >= currentY + (int) (localY * scale) &&
                            mouseY <= currentY + (int) ((localY + 10) * scale);
                    int color = hovered ? 0xFF5050FF : 0xFF0000AA;
                    graphics.method_51430(this.field_22793, line, 0, localY, color, false);
                    if (hovered) {
                        // The underline is drawn in local coordinates, one unit tall, directly
                        // under the 10-unit line.
                        graphics.method_25294(0, localY + 10, lineWidth, localY + 11, color);
                    }
                    // Each wrapped line gets its own box, in screen units, 7 tall at scale 0.7. A
                    // multi-line link is therefore clickable line by line, not over its whole
                    // bounding rectangle.
                    clickableLinks.add(new ClickableLink(x, currentY + (int) (localY * scale), (int)(lineWidth * scale), (int)(10f * scale), link.targetSpread()));
                    localY += 10;
                }
                graphics.method_51448().method_22909();
                currentY += (int) (localY * scale) + 6;
                continue;
            }

            // The image is fitted to the page width and remaining height, and capped at 1 so it is
            // never enlarged. A 320x160 image with width 160 and 100 units left gives min(0.5,
            // 0.625) = 0.5 and draws at 160x80.
            if (element instanceof ImageElement img) {
                int maxImgWidth = width;
                int maxImgHeight = maxY - currentY;
                float imgScale = Math.min((float) maxImgWidth / img.width(), (float) maxImgHeight / img.height());
                imgScale = Math.min(imgScale, 1.0f);
                
                int drawW = (int) (img.width() * imgScale);
                int drawH = (int) (img.height() * imgScale);
                
                // The test is strict, so an image whose height exactly reaches maxY is not drawn
                // and ends the page.
                if (currentY + drawH < maxY) {
                    class_2960 imgLoc = new class_2960(img.image());
                    graphics.method_25290(imgLoc, x, currentY, 0.0F, 0.0F, drawW, drawH, drawW, drawH);
                    currentY += drawH + 6;
                    continue;
                }
                // Page is full: stop rendering further elements
                break;
            }

            if (element instanceof ImageTextElement imageText) {
                if (currentY + imageText.size() < maxY) {
                    class_2960 imgLoc = new class_2960(imageText.image());
                    graphics.method_25290(imgLoc, x, currentY, 0.0F, 0.0F, imageText.size(), imageText.size(), imageText.size(), imageText.size());
                    
                    class_2561 textContent = class_2561.method_43471(imageText.textKey());
                    graphics.method_51448().method_22903();
                    graphics.method_51448().method_46416(x + imageText.size() + 6, currentY, 0);
                    graphics.method_51448().method_22905(0.75f, 0.75f, 1f);
                    
                    // The text column is what remains beside the icon, widened for the 0.75 scale;
                    // with size 32 and width 160 it is (160 - 32 - 6) / 0.75 = 162 local units.
                    int scaledWidth = (int) ((width - imageText.size() - 6) / 0.75f);
                    int localY = 0;
                    for (class_5481 line : this.field_22793.method_1728(textContent, scaledWidth)) {
                        if (currentY + (int) (localY * 0.75f) >= maxY) break;
                        graphics.method_51430(this.field_22793, line, 0, localY, 0x000000, false);
                        localY += 10;
                    }
                    graphics.method_51448().method_22909();
                    
                    // The row advances by the taller of icon and text. Four lines give 30 * 0.75 =
                    // 22, so a 32 icon sets the height to 32 + 6.
                    currentY += Math.max(imageText.size(), (int)(localY * 0.75f)) + 6;
                    continue;
                }
                // Page is full: stop rendering further elements
                break;
            }
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The scan runs backwards so that, where boxes overlap, the one recorded later in the
        // render pass wins. A hit consumes the click; any other click goes to super.method_25402.
        for (int i = clickableLinks.size() - 1; i >= 0; i--) {
            ClickableLink link = clickableLinks.get(i);
            if (mouseX >= link.x() && mouseX <= link.x() + link.width() &&
                mouseY >= link.y() && mouseY <= link.y() + link.height()) {
                currentSpread = link.targetSpread();
                this.method_41843();
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Environment(EnvType.CLIENT)
    public record ClickableLink(int x, int y, int width, int height, int targetSpread) {}

    @Override
    public boolean method_25421() {
        return false;
    }
}
