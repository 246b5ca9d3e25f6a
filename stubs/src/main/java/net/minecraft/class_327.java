// Host stand-in for Minecraft's TextRenderer: plain text metrics, 6 pixels a character and 9 a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }

    public int method_30880(class_5481 text) {
        return method_1727(text.host$string());
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    /** The text's lines (split at line breaks), each wrapped at spaces to fit the width. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && method_1727(line + " " + word) > width) {
                    String done = line.toString();
                    lines.add(() -> done);
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            String last = line.toString();
            lines.add(() -> last);
        }
        return lines;
    }
}
