/*
 * Builds an IxControl. Before the body, it binds the control to the data set and column named by
 * the tag. After the body, it attaches a row model if one is found.
 */
package com.borland.internetbeans.taglib;

import com.borland.internetbeans.AbstractIxControl;
import com.borland.internetbeans.IxComponent;
import com.borland.internetbeans.IxControl;
import com.borland.internetbeans.TupleModel;

public class ControlTag
    extends DataWidgetTag {

  /**
   * If no tuple model name is set, or the lookup does not find a TupleModel, the control keeps
   * whatever model it already had.
   */
  protected void postWireComponent() {
    AbstractIxControl control = (AbstractIxControl)component;
    TupleModel model = findTupleModel();
    if (model != null)
      control.setTupleModel(model);
  }

  protected void preWireComponent() {
    AbstractIxControl control = (AbstractIxControl)component;
    control.setDataSet(findDataSet());
    control.setColumnName(getColumnName());
  }

  protected IxComponent newComponent() {
    return new IxControl();
  }

}
