// Stand-in for the Kakao SDK v1 (not served): only the members the app calls.
package com.kakao.message.template;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps text, link and buttons in fields that nothing reads, whereas the Kakao SDK sends them as
 * the message.
 */
public class TextTemplate extends TemplateParams {
    private final String text;
    private final LinkObject link;
    private final List<ButtonObject> buttons;

    private TextTemplate(Builder b) {
        text = b.text;
        link = b.link;
        buttons = b.buttons;
    }

    public static Builder newBuilder(String text, LinkObject link) {
        return new Builder(text, link);
    }

    public static class Builder {
        private final String text;
        private final LinkObject link;
        private final List<ButtonObject> buttons = new ArrayList<>();

        Builder(String text, LinkObject link) {
            this.text = text;
            this.link = link;
        }

        public Builder addButton(ButtonObject button) {
            buttons.add(button);
            return this;
        }

        public TextTemplate build() {
            return new TextTemplate(this);
        }
    }
}
