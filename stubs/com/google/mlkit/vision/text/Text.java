// Stand-in for ML Kit's Text (ML Kit is not served by any registry): tesseract's text, its paragraphs as blocks and their lines.
package com.google.mlkit.vision.text;

import java.util.ArrayList;
import java.util.List;

public final class Text {
    private final String text;
    private final List<TextBlock> textBlocks = new ArrayList<>();

    /** Blank lines end a paragraph; a paragraph's non-empty lines are its lines. */
    Text(String tesseractOutput) {
        text = tesseractOutput.replaceAll("\\s+$", "");
        for (String paragraph : text.split("\\n\\s*\\n")) {
            List<Line> lines = new ArrayList<>();
            for (String line : paragraph.split("\\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(new Line(line.trim()));
                }
            }
            if (!lines.isEmpty()) {
                textBlocks.add(new TextBlock(lines));
            }
        }
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static final class TextBlock {
        private final List<Line> lines;

        TextBlock(List<Line> lines) {
            this.lines = lines;
        }

        /** Its lines, joined by newlines. */
        public String getText() {
            List<String> texts = new ArrayList<>();
            for (Line line : lines) {
                texts.add(line.getText());
            }
            return String.join("\n", texts);
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static final class Line {
        private final String text;

        Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
