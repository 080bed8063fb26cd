package com.borland.internetbeans;

/**
* This is a selection list box. The type of selection is determined by
* {@link #isMultiple}.
*/
public class IxListBox extends AbstractIxList{

  public void setMultiple(boolean multiple) {
    super.setMultiple(multiple);
  }

  public boolean isMultiple() {
    return super.isMultiple();
  }

  /**
   * A list box starts as single selection with a visible size of three rows.
   */
  public IxListBox() {
    setMultiple(false);
    setSize(3);
  }
}
