package com.borland.internetbeans;

import java.io.Serializable;
import java.util.Map;

/**
 * One piece of a parsed template: text, a comment, a declaration, a start tag
 * or an end tag. toString() gives back its source text unchanged.
 * @see HtmlParser
 */
public class ParseUnit implements Serializable {

    /**
     * Kinds are mutually exclusive; every unit has exactly one.
     */
    static final int TEXT = 0;
    static final int COMMENT = 1;
    static final int DECLARATION = 2;
    static final int START_TAG = 3;
    static final int END_TAG = 4;

    private int kind;
    private String source;
    /* lower-cased; null for every unit but a tag */
    private String tagName;
    private Map attributes;
    /* a start tag written <x ... /> */
    private boolean emptyTag;
    /* name of the enclosing form, null outside a named form */
    private String formName;
    /**
     * -1 until setFormNumber is called.
     */
    private int formNumber = -1;

    ParseUnit(int kind, String source, String tagName, Map attributes,
              boolean emptyTag, String formName) {
        this.kind = kind;
        this.source = source;
        this.tagName = tagName;
        this.attributes = attributes;
        this.emptyTag = emptyTag;
        this.formName = formName;
    }

    public boolean isTag() {
        return kind == START_TAG || kind == END_TAG;
    }

    public boolean isStartTag() {
        return kind == START_TAG;
    }

    public boolean isEndTag() {
        return kind == END_TAG;
    }

    public boolean isEmptyTag() {
        return emptyTag;
    }

    /* only start tags are bound to components */
    public boolean isMainTag() {
        return kind == START_TAG;
    }

    public boolean isComment() {
        return kind == COMMENT;
    }

    public String getTagName() {
        return tagName;
    }

    /**
     * Attribute values by lower-cased name, as written but without quotes;
     * an attribute with no value maps to its own name.
     */
    public Map getAttributes() {
        // For text, comments, declarations and end tags this is Collections.EMPTY_MAP, which
        // throws UnsupportedOperationException on put. For start tags it is the parser's own map,
        // not a copy.
        return attributes;
    }

    public String getAttribute(String name) {
        return (String)attributes.get(name);
    }

    public String getIdAttribute() {
        return getAttribute("id");
    }

    public String getNameAttribute() {
        return getAttribute("name");
    }

    public String getFormName() {
        return formName;
    }

    public int getFormNumber() {
        return formNumber;
    }

    public void setFormNumber(int formNumber) {
        this.formNumber = formNumber;
    }

    public String toString() {
        return source;
    }
}
