package com.borland.internetbeans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base class for components rendered as HTML elements.
 */
public abstract class IxComponent implements Serializable, Cloneable, Renderable {
  protected IxComponent firstInstance;
  protected TupleModel tupleModel;

  // Make a clone of *this* always containing a reference back to the original.

  protected Object clone() throws CloneNotSupportedException {
    // Object.clone is a shallow copy, so the clone shares the attribute maps, page producer and
    // binder with the original.
    IxComponent c = (IxComponent)super.clone();
    // Copies the original's back reference rather than pointing at this, so clones of clones still
    // lead to the first instance.
    c.firstInstance = firstInstance;
    return c;
  }

  public IxComponent getRenderDelegate() {
    return this;
  }

  /**
   * Order matters: id and class come first, then subclass attributes, then merged attributes, then
   * the closing bracket.
   */
  protected void assembleStartTag(OutputWrapper output) {
    startAssemblingTag(output);
    assembleTagAttributes(output);
    // A key also written by assembleTagAttributes is written twice, once from each source.
    assembleMergedAttributes(output);
    finishAssemblingTag(output);
  }

  public void render(OutputWrapper output) {
    assembleStartTag(output);

    // Empty elements are closed with " />" by finishAssemblingTag, so they get no body and no end
    // tag.
    if (!isElementEmpty()) {
      assembleElementBody(output);
      assembleEndTag(output);
    }
  }

  // Make a clone of *this* for the specified tuple model. Returns null if
  // cloning is not supported.

  protected IxComponent cloneForTupleModel(TupleModel model) {
	    try {
	    	// A clone that fails is reported as null, so callers must check the result.
	    	IxComponent c = (IxComponent)clone();
	    	c.tupleModel = model;
	    	return c;

	    } catch (CloneNotSupportedException ex) {
	      return null;
	    }
  }

  // Get or set a reference to the current tuple model. Clones of *this
  // have their tuple model set individually.

  public TupleModel getTupleModel() {
	    return tupleModel;
	  }

  public void setTupleModel(TupleModel tupleModel) {
	    this.tupleModel = tupleModel;
	  }

  protected void updatePageProducer() {
    // Only components with a non-empty id are registered with the page producer.
    if (pageProducer != null && getIdentifier().length() > 0)
      pageProducer.addObject(this);
  }

  private PageProducer pageProducer;
  private Binder binder;

  public void setPageProducer(PageProducer pageProducer) {
    // Deregisters from the old producer before switching, so a component is never listed with two
    // producers.
    if (this.pageProducer != null)
      this.pageProducer.removeObject(this);

    this.pageProducer = pageProducer;
    // The binder always follows the page producer, so a null producer also clears the binder.
    this.binder = pageProducer;

    updatePageProducer();
  }

  public PageProducer getPageProducer() {
    return pageProducer;
  }

  public Binder getBinder() {
    return binder;
  }

  public void setBinder(Binder binder) {
    // A page producer is kept in both fields; any other binder drops the page producer and is kept
    // alone.
    if (binder instanceof PageProducer)
      setPageProducer((PageProducer)binder);
    else {
      // Clearing the producer first also sets binder to null, so the next line must come after it.
      setPageProducer(null);
      this.binder = binder;
    }
  }

  public int getFeatures() {
    return 0;
  }

  public void setRequestParameterValue(String value) { }

  // A utility method to return the HTML representation of *this.

  public String getContent() {
    // Renders into a buffer instead of a response, so no response is attached and no URL encoding
    // happens.
    StringBuffer s = new StringBuffer(100);
    render(OutputWrapper.newWrapper(s));
    return s.toString();
  }

  // Change the value of an attribute by adding, replacing or removing an entry
  // in customAttributes, then rebuild combinedAttributes.

  public void removeAttribute(String name) {
    customAttributes.remove(name);
    rebuildCombinedAttributes();
  }

  public void setAttribute(String name, String value) {
    customAttributes.put(name, value);
    rebuildCombinedAttributes();
  }

  protected Length getLengthAttribute(String name) {
    String attribute = getAttribute(name);

    // A missing attribute gives null instead of a Length.
    return attribute == null ? null : new Length(attribute);
  }

  protected int getIntAttribute(String name, int defaultValue) {
    try {
      // Integer.parseInt throws NumberFormatException for null, so both handlers return the
      // default for a missing attribute.
      return Integer.parseInt(getAttribute(name));

    } catch (NullPointerException ex) {
      return defaultValue;

    } catch (NumberFormatException ex) {
      return defaultValue;
    }
  }

  public String getAttribute(String key) {
    // A custom entry wins over the source value, even when that custom value is null.
    if (customAttributes.containsKey(key))
      return (String)customAttributes.get(key);
    else
      return (String)sourceAttributes.get(key);
  }

  private static final String CLASS_ATTRIBUTE = "class";
  private String cssClass = "";

  public void setCssClass(String c) {
    if (c == null)
      cssClass = "";
    else
      cssClass = c;
  }

  public String getCssClass() {
    return cssClass;
  }

  private static final String ID_ATTRIBUTE = "id";
  private static final String QUOTE_ENTITY = "&#34;";
  private String elementId = "";

  public void setElementId(String elementId) {
    if (elementId == null)
      this.elementId = "";
    else
      this.elementId = elementId;

    updatePageProducer();
  }

  public String getElementId() {
    return elementId;
  }

  public String getIdentifier() { // Implementation for Binder
    return elementId;
  }

  public void mergeBody(ParseUnit[] units, int startOrdinal, int endOrdinal) { }

  // Builds the combinedAttributes Map for the current set of sourceAttributes and
  // any individually added customAttributes.

  private void rebuildCombinedAttributes() {
    // Custom attributes are put after source ones, so on a shared key the custom value wins.
    combinedAttributes = new HashMap(sourceAttributes);
    combinedAttributes.putAll(customAttributes);
  }

  // Takes the id and class attributes from the tag if none are set yet, and keeps
  // the remaining attributes as sourceAttributes. Subclasses may override, but must
  // make sure that combinedAttributes is created correctly.

  public void mergeTag(String tag, Map localAttributes, boolean direct) {
    String element;

    // id and class are taken out of the map, so they are written only by startAssemblingTag and
    // never twice.
    element = (String)localAttributes.remove(ID_ATTRIBUTE);

    // A value set before the merge is kept and the tag's value is dropped.
    if (element != null && elementId.length() == 0)
      setElementId(element);

    element = (String)localAttributes.remove(CLASS_ATTRIBUTE);

    if (element != null && cssClass.length() == 0)
      setCssClass(element);

    // Keeps the caller's map itself, already stripped of id and class.
    sourceAttributes = localAttributes;

    rebuildCombinedAttributes();
  }

  protected Map combinedAttributes = new HashMap();
  protected Map customAttributes = new HashMap();
  protected Map sourceAttributes = new HashMap();

  // Assembles all tag attributes from the combinedAttributes map into output,
  // with double quotes in the values escaped.

  protected void assembleMergedAttributes(OutputWrapper output) {
    // HashMap iteration order is unspecified, so attribute order in the output may differ from the
    // source tag.
    for (Iterator i = combinedAttributes.keySet().iterator(); i.hasNext() ; ) {
      String key = (String)i.next();
      String value = (String)combinedAttributes.get(key);

      appendTagAttribute(output, pairAttribute(key, value));
    }
  }

  protected void assembleEndTag(OutputWrapper output) {
    output.output("</");
    output.output(getElementType());
    output.output('>');
  }

  protected void finishAssemblingTag(OutputWrapper output) {
    if (isElementEmpty())
      output.output(" /");

    output.output('>');
  }

  protected void appendTagAttribute(OutputWrapper output, String attr) {
    // Blank attributes are skipped, so nothing produces a stray space.
    attr = attr.trim();

    if (attr.length() > 0) {
      output.output(' ');
      output.output(attr);
    }
  }

  /**
   * A minimized attribute is written as name="name", for example checked="checked".
   */
  protected static String minimizedAttribute(String name) {
    return pairAttribute(name, name);
  }

  protected static String pairAttribute(String name, int value) {
    return pairAttribute(name, Integer.toString(value));
  }

  // Returns a key-value pair from the specified parameters, with double quotes
  // in the value replaced by their character entity.

  protected static String pairAttribute(String key, String value) {
    int next, start;

    // A null value gives no attribute, which appendTagAttribute skips.
    if (value == null)
      return "";

    next = value.indexOf('\"');

    if (next >= 0) {
      StringBuffer transform = new StringBuffer(value.length() * 2);

      // Example: a"b becomes a&#34;b; the text after the last quote is appended after the loop.
      for (start = 0 ; next >= 0 ; start = next + 1, next = value.indexOf('\"', start)) {
        transform.append(value.substring(start, next));
        transform.append(QUOTE_ENTITY);
      }

      transform.append(value.substring(start));

      value = transform.toString();
    }

    return key + "=\"" + value + '\"';
  }


  protected void startAssemblingTag(OutputWrapper output) {
    output.output('<');
    output.output(getElementType());

    if (getElementId().length() > 0)
      appendTagAttribute(output, pairAttribute(ID_ATTRIBUTE, getElementId()));

    if (getCssClass().length() > 0)
      appendTagAttribute(output, pairAttribute(CLASS_ATTRIBUTE, getCssClass()));
  }

  protected abstract String[] getClosureTags();
  protected abstract String getElementType();
  protected abstract boolean isElementEmpty();
  protected abstract void assembleTagAttributes(OutputWrapper output);
  protected abstract void assembleElementBody(OutputWrapper output);

  /**
   * A new instance is its own first instance; clones copy this reference.
   */
  public IxComponent() {
    firstInstance = this;
  }
}
