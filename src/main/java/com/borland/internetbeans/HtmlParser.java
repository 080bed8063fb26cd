/*
 * Reads a template fully into a string and cuts it into ParseUnits in a single left-to-right scan.
 * Each '<' that begins a comment, declaration, end tag or start tag closes the pending run of text
 * and becomes its own unit. A '<' that begins none of these stays inside the text. Every unit
 * records the name of the form it sits in, which is tracked as the scan passes form tags. The body
 * of a script or style element is kept as one text unit so that markup-like characters in it are
 * not parsed, and joining the units' sources gives back the input.
 */
package com.borland.internetbeans;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits an HTML or XML template into ParseUnits: text, comments, declarations,
 * start tags and end tags, in order and covering the whole input.
 */
public class HtmlParser implements Serializable {

    /* templates are read as UTF-8 */
    private static final String ENCODING = "UTF-8";

    /**
     * Parses a template file.
     */
    public ParseUnit[] parse(String path) throws IOException {
        // The FileInputStream constructor throws FileNotFoundException for a missing path before
        // any parsing; the stream it opens is closed by the two-argument parse.
        return parse(path, new FileInputStream(path));
    }

    /**
     * Parses a template read from a stream, such as a web application resource.
     */
    public ParseUnit[] parse(String name, InputStream in) throws IOException {
        // The whole stream is buffered before decoding, so a multi-byte UTF-8 character split
        // across two reads still decodes correctly.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                bytes.write(buffer, 0, n);
        } finally {
            // The stream is closed for every caller, including one that passes in a resource
            // stream, and even when a read throws.
            in.close();
        }
        return parseString(bytes.toString(ENCODING));
    }

    /**
     * Parses HTML text.
     */
    public ParseUnit[] parseString(String text) throws IOException {
        // formName is the name attribute of the last form start tag, reset to null at a form end
        // tag. textStart marks where the pending text begins and pos is the scan point.
        List units = new ArrayList();
        String formName = null;
        int textStart = 0;
        int pos = 0;
        int length = text.length();

        while (pos < length) {
            int end = markupEnd(text, pos);
            // A '<' that starts no markup, such as the one in "1 < 2", only advances pos, so it
            // stays part of the current text run.
            if (end < 0) {
                pos++;
                continue;
            }
            // Text is flushed only when non-empty, so adjacent tags produce no empty text units.
            if (textStart < pos)
                units.add(unit(ParseUnit.TEXT, text.substring(textStart, pos), null, formName));

            String source = text.substring(pos, end);
            ParseUnit unit;
            if (source.startsWith("<!--"))
                unit = unit(ParseUnit.COMMENT, source, null, formName);
            else if (source.startsWith("<!") || source.startsWith("<?"))
                unit = unit(ParseUnit.DECLARATION, source, null, formName);
            else if (source.charAt(1) == '/')
                unit = unit(ParseUnit.END_TAG, source, tagName(source, 2), formName);
            else
                unit = startTag(source, formName);
            units.add(unit);
            pos = textStart = end;

            String tag = unit.getTagName();
            // Each unit is created before formName changes. So with <form name=f>, the form start
            // tag itself gets the outer value, the inputs inside get "f", the form end tag still
            // gets "f", and units after it get null.
            if ("form".equals(tag))
                formName = unit.isStartTag() ? unit.getNameAttribute() : null;
            else if (unit.isStartTag() && !unit.isEmptyTag() &&
                    ("script".equals(tag) || "style".equals(tag))) {
                /* everything up to the end tag is text */
                int close = pos;
                // The match ignores case, and tag.length() + 2 counts the "</" as well. If no end
                // tag follows, close reaches the end of the input and the rest becomes one text
                // unit.
                while (close < length && !text.regionMatches(true, close, "</" + tag, 0, tag.length() + 2))
                    close++;
                if (close > pos)
                    units.add(unit(ParseUnit.TEXT, text.substring(pos, close), null, formName));
                // The end tag itself is left for the main loop, which parses it as an END_TAG
                // unit.
                pos = textStart = close;
            }
        }
        // Text after the last markup, or the whole input when it holds no markup.
        if (textStart < length)
            units.add(unit(ParseUnit.TEXT, text.substring(textStart), null, formName));

        ParseUnit[] result = new ParseUnit[units.size()];
        units.toArray(result);
        return result;
    }

    /* a unit without attributes: text, a comment, a declaration or an end tag */
    private static ParseUnit unit(int kind, String source, String tagName, String formName) {
        // Attribute lookups on these units return null.
        return new ParseUnit(kind, source, tagName, Collections.EMPTY_MAP, false, formName);
    }

    /* Returns the end of the comment, declaration or tag at pos, or -1 if none starts there. */
    private static int markupEnd(String text, int pos) {
        // A '<' as the last character is text.
        if (text.charAt(pos) != '<' || pos + 1 >= text.length())
            return -1;
        if (text.startsWith("<!--", pos)) {
            int end = text.indexOf("-->", pos + 4);
            // An unterminated comment runs to the end of the input, taking the rest of the
            // template as one COMMENT unit.
            return end < 0 ? text.length() : end + 3;
        }
        char c = text.charAt(pos + 1);
        if (c == '!' || c == '?') {
            // A declaration or processing instruction ends at the first '>' with no quote
            // handling. Without any '>', its '<' stays text.
            int end = text.indexOf('>', pos);
            return end < 0 ? -1 : end + 1;
        }
        if (c == '/') {
            // "</" must be followed by a letter, so "</ " or "</>" stays text.
            if (pos + 2 >= text.length() || !Character.isLetter(text.charAt(pos + 2)))
                return -1;
            int end = text.indexOf('>', pos);
            return end < 0 ? -1 : end + 1;
        }
        // A start tag needs a letter after '<', so "< 2" or "<3" stays text.
        if (!Character.isLetter(c))
            return -1;
        /* a start tag: quoted values may hold > and < */
        char quote = 0;
        // Quotes are tracked so that in value='a > b <c>' neither '>' ends the tag. If a quote is
        // never closed this returns -1 and the '<' becomes text.
        for (int i = pos + 2; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (quote != 0) {
                if (ch == quote)
                    quote = 0;
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
            } else if (ch == '>') {
                return i + 1;
            }
        }
        return -1;
    }

    /* Reads the lower-cased name that starts at pos. */
    private static String tagName(String source, int pos) {
        int end = pos;
        while (end < source.length() && isNameChar(source.charAt(end)))
            end++;
        return source.substring(pos, end).toLowerCase();
    }

    private static boolean isNameChar(char c) {
        // Also bounds attribute names in startTag. In "<br/>" the name stops at '/', giving "br".
        return !Character.isWhitespace(c) && c != '>' && c != '/' && c != '=';
    }

    private static ParseUnit startTag(String source, String formName) {
        String name = tagName(source, 1);
        Map attributes = new HashMap();
        /* the text between the name and the closing > */
        int end = source.length() - 1;
        // For "<br/>", end is 4 and charAt(3) is '/'; the shortest start tag "<a>" still leaves
        // end - 1 at 1.
        boolean empty = source.charAt(end - 1) == '/';
        int pos = 1 + name.length();

        while (pos < end) {
            char c = source.charAt(pos);
            // Skips whitespace and a stray '/', such as the one in "checked/>".
            if (Character.isWhitespace(c) || c == '/') {
                pos++;
                continue;
            }
            int nameStart = pos;
            while (pos < end && isNameChar(source.charAt(pos)))
                pos++;
            // A character that cannot start a name, such as a lone '=', is skipped so the loop
            // always advances. In "<a =x>" this leaves attribute "x" with value "x".
            if (pos == nameStart) {
                pos++;
                continue;
            }
            String attribute = source.substring(nameStart, pos).toLowerCase();
            // An attribute with no '=' keeps its own name as its value, so "checked" maps to
            // "checked".
            String value = attribute;
            int next = pos;
            while (next < end && Character.isWhitespace(source.charAt(next)))
                next++;
            if (next < end && source.charAt(next) == '=') {
                pos = next + 1;
                while (pos < end && Character.isWhitespace(source.charAt(pos)))
                    pos++;
                if (pos < end && (source.charAt(pos) == '"' || source.charAt(pos) == '\'')) {
                    int close = source.indexOf(source.charAt(pos), pos + 1);
                    // A quoted value with no closing quote runs up to the final '>'.
                    if (close < 0 || close > end)
                        close = end;
                    value = source.substring(pos + 1, close);
                    pos = close + 1;
                } else {
                    int valueStart = pos;
                    while (pos < end && !Character.isWhitespace(source.charAt(pos)))
                        pos++;
                    // An unquoted value at the end of an empty tag would take in the '/'. In "<x
                    // a=b/>" the scan stops at '>' with "b/", and stepping back one gives "b".
                    // Math.max keeps "<x a=/>" from starting before valueStart, giving "".
                    if (empty && pos == end)
                        pos = Math.max(valueStart, end - 1);
                    value = source.substring(valueStart, pos);
                }
            }
            // A repeated attribute name keeps the last value written, and the map's iteration
            // order is the HashMap's, not source order.
            attributes.put(attribute, value);
        }
        return new ParseUnit(ParseUnit.START_TAG, source, name, attributes, empty, formName);
    }
}
