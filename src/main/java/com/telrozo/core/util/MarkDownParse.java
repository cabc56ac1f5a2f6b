/*
 * Rewrites a small Markdown subset into HTML through a fixed chain of regex replacements: links,
 * then bold, star italics, underscore italics and finally line breaks.
 */
package com.telrozo.core.util;

import java.util.regex.Pattern;

/**
 * Turns the small Markdown subset the feeds use into HTML for Html.fromHtml: links, bold, italics
 * and line breaks.
 */
public class MarkDownParse {

    /**
     * Link text cannot contain "]" and the URL cannot contain ")" or whitespace, so "[a](b c)"
     * stays as written.
     */
    private static final Pattern LINK = Pattern.compile("\\[([^\\]]*)\\]\\(([^)\\s]*)\\)");
    /**
     * The backreference makes "**" close only "**" and "__" only "__"; the inner text must start
     * and end with a non-space, so "** x **" is left alone.
     */
    private static final Pattern BOLD = Pattern.compile("(\\*\\*|__)(?=\\S)(.+?)(?<=\\S)\\1");
    // A single "_" only counts at word edges, so names like "first_name" or URLs keep theirs.
    private static final Pattern ITALIC_STAR = Pattern.compile("\\*(?=\\S)(.+?)(?<=\\S)\\*");
    private static final Pattern ITALIC_UNDERSCORE = Pattern.compile("(?<![\\w/])_(?=\\S)(.+?)(?<=\\S)_(?!\\w)");
    private static final Pattern LINE_BREAK = Pattern.compile("\\r\\n|\\r|\\n");

    /**
     * "**Goal** by _Smith_\n[Replay](http://x)" gives
     * "&lt;b&gt;Goal&lt;/b&gt; by &lt;i&gt;Smith&lt;/i&gt;&lt;br/&gt;&lt;a href=\"http://x\"&gt;Replay&lt;/a&gt;".
     * HTML already in the text is kept as it is. Null gives "".
     */
    public static String formatAsHTML(String text) {
        if (text == null) {
            return "";
        }
        // Bold runs before the single-star italic, otherwise "**x**" would be read as italics
        // around "*x*".
        String html = LINK.matcher(text).replaceAll("<a href=\"$2\">$1</a>");
        html = BOLD.matcher(html).replaceAll("<b>$2</b>");
        html = ITALIC_STAR.matcher(html).replaceAll("<i>$1</i>");
        html = ITALIC_UNDERSCORE.matcher(html).replaceAll("<i>$1</i>");
        return LINE_BREAK.matcher(html).replaceAll("<br/>");
    }
}
