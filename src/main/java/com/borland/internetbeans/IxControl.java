/*
 * Wraps one concrete form control that is chosen when a tag is merged. mergeTag picks the delegate
 * class from the tag name and, for input and button tags, from the type attribute. It then copies
 * the tuple model, data set, column name, control name and CSS class into the delegate before
 * passing the tag on. Afterwards, rendering, value access and feature queries go through the
 * delegate, while the setters update both the delegate and this object. Until mergeTag has
 * produced a delegate, render writes nothing and getValue returns null.
 */
package com.borland.internetbeans;

import com.borland.dx.dataset.DataSet;

import java.util.Map;

/**
 * Generic form control that delegates rendering to a concrete control chosen
 * from the tag name and its type attribute.
 */
public class IxControl extends AbstractIxControl implements Submitable {
  /**
   * Serialized with the control; its listeners are not.
   */
  private SubmitSupport submitSupport = new SubmitSupport();

  /**
   * Kept in submitSupport, which mergeTag never replaces, so the named action outlasts whichever
   * delegate is picked later.
   */
  public String getNamedAction() {
    return submitSupport.getNamedAction();
  }

  public void setNamedAction(String namedAction) {
    submitSupport.setNamedAction(namedAction);
  }

  /**
   * When the delegate is not Submitable, or there is none, the event is dropped and no listener is
   * called.
   */
  public void fireSubmitPerformed(SubmitEvent event) {
    if (delegate instanceof Submitable)
      submitSupport.fireSubmitPerformed(event);
  }

  /**
   * Listeners are held by submitSupport rather than by the delegate, so they stay registered when
   * a new tag replaces the delegate.
   */
  public synchronized void addSubmitListener(SubmitListener listener) {
    submitSupport.addSubmitListener(listener);
  }

  public synchronized void removeSubmitListener(SubmitListener listener) {
    submitSupport.removeSubmitListener(listener);
  }

  /**
   * Null before the first merge, and after a button tag whose type matches none of the cases.
   */
  private AbstractIxControl delegate;

  public int getFeatures() {
    return delegate != null ? delegate.getFeatures() : 0;
  }

  /**
   * The base clone is shallow, so the delegate is cloned for the same model here; otherwise the
   * copy and the original would share one delegate.
   */
  protected IxComponent cloneForTupleModel(TupleModel model) {
    IxControl c = (IxControl)super.cloneForTupleModel(model);

    if (delegate != null)
      c.delegate = (AbstractIxControl)delegate.cloneForTupleModel(model);

    return c;
  }

  /**
   * Reads the delegate's model when there is one, and otherwise the field kept in this wrapper.
   */
  public TupleModel getTupleModel() {
    return delegate != null ? delegate.getTupleModel() : tupleModel;
  }

  /**
   * Both are set so that a delegate built by a later mergeTag is seeded with the same model.
   */
  public void setTupleModel(TupleModel tupleModel) {
    if (delegate != null)
      delegate.setTupleModel(tupleModel);

    super.setTupleModel(tupleModel);
  }

  /**
   * With a delegate, the base render assembles the tag through the hook overrides below, each of
   * which forwards to the delegate.
   */
  public void render(OutputWrapper output) {
    if (delegate != null)
      super.render(output);
  }

  /**
   * Returns null rather than this when there is no delegate.
   */
  public IxComponent getRenderDelegate() {
    return delegate != null ? delegate.getRenderDelegate() : null;
  }

  public void mergeBody(ParseUnit[] units, int startOrdinal, int endOrdinal) {
    if (delegate != null)
      delegate.mergeBody(units, startOrdinal, endOrdinal);
  }

  /**
   * This hook and the others below dereference delegate directly; they are reached through render,
   * which has already checked that a delegate exists.
   */
  protected void assembleMergedAttributes(OutputWrapper output) {
    delegate.assembleMergedAttributes(output);
  }

  /**
   * The delegate uses the column at once, and the inherited field seeds any delegate built by a
   * later mergeTag.
   */
  public void setColumnName(String columnName) {
    if (delegate != null)
      delegate.setColumnName(columnName);

    super.setColumnName(columnName);
  }

  /**
   * Updated on both sides for the same reason as the column name.
   */
  public void setDataSet(DataSet dataSet) {
    if (delegate != null)
      delegate.setDataSet(dataSet);

    super.setDataSet(dataSet);
  }

  public String getValue() {
    return delegate != null ? delegate.getValue() : null;
  }

  public void mergeTag(String tagName, Map localAttributes, boolean direct) {
    // Dropping the old delegate first means a tag that matches no case leaves this control with
    // none, so it renders nothing.
    delegate = null;

    // Tag names are compared exactly, so an upper-case INPUT gets no delegate; type values are
    // compared ignoring case.
    if (tagName.equals("input")) {
      String type = (String)localAttributes.get("type");

      // An input with no type attribute is a text field, and any unknown type falls back to one.
      if (type == null)
        delegate = new IxTextField();
      else {
        if (type.equalsIgnoreCase("text"))
          delegate = new IxTextField();

        else if (type.equalsIgnoreCase("password"))
          delegate = new IxPassword();

        else if (type.equalsIgnoreCase("checkbox"))
          delegate = new IxCheckBox();

        else if (type.equalsIgnoreCase("radio"))
          delegate = new IxRadioButton();

        else if (type.equalsIgnoreCase("submit"))
          delegate = new IxSubmitButton();

        else if (type.equalsIgnoreCase("image"))
          delegate = new IxImageButton();

        else if (type.equalsIgnoreCase("reset"))
          delegate = new IxResetButton();

        else if (type.equalsIgnoreCase("button"))
          delegate = new IxPushButton();

        else if (type.equalsIgnoreCase("hidden"))
          delegate = new IxHidden();

        else
          delegate = new IxTextField();
      }
    }

    else if (tagName.equals("select")) {
      // Example: size="4" gives a list box. A missing or non-numeric size throws, the exception is
      // ignored, and 1 stays, giving a combo box unless multiple is present.
      int size = 1;

      try {
        size = Integer.parseInt((String)localAttributes.get("size"));

      } catch (Exception ex) { }

      // The multiple attribute counts by its presence alone, whatever its value.
      if (size > 1 || localAttributes.containsKey("multiple"))
        delegate = new IxListBox();
      else
        delegate = new IxComboBox();
    }

    else if (tagName.equals("textarea"))
      delegate = new IxTextArea();

    else if (tagName.equals("button")) {
      String type = (String)localAttributes.get("type");

      // A button tag without a type is a submit button; one with an unrecognised type gets no
      // delegate.
      if (type == null)
        delegate = new IxSubmitButton();
      else {
        if (type.equalsIgnoreCase("submit"))
          delegate = new IxSubmitButton();

        else if (type.equalsIgnoreCase("image"))
          delegate = new IxImageButton();

        else if (type.equalsIgnoreCase("reset"))
          delegate = new IxResetButton();

        else if (type.equalsIgnoreCase("button"))
          delegate = new IxPushButton();
      }
    }

    // The wrapper's current settings are copied into the new delegate before it sees the tag, so
    // it starts from the same state as this wrapper.
    if (delegate != null) {
      delegate.setTupleModel(tupleModel);
      delegate.setDataSet(getDataSet());
      delegate.setColumnName(getColumnName());
      delegate.setControlName(getControlName());
      delegate.setCssClass(getCssClass());

      // The attribute map goes only to the delegate; this wrapper's own source attributes are not
      // changed by the merge.
      delegate.mergeTag(tagName, localAttributes, direct);
    }
  }

  protected void assembleTagAttributes(OutputWrapper output) {
    delegate.assembleTagAttributes(output);
  }

  /**
   * Ignored when there is no delegate, because no value is stored on the wrapper itself.
   */
  public void setValue(String value) {
    if (delegate != null)
      delegate.setValue(value);
  }

  /**
   * Updated on both sides, like the column name and data set.
   */
  public void setControlName(String controlName) {
    if (delegate != null)
      delegate.setControlName(controlName);

    super.setControlName(controlName);
  }

  protected String[] getClosureTags() {
    return delegate.getClosureTags();
  }

  protected void assembleElementBody(OutputWrapper output) {
    delegate.assembleElementBody(output);
  }

  protected boolean isElementEmpty() {
    return delegate.isElementEmpty();
  }

  protected String getElementType() {
    return delegate.getElementType();
  }
}
