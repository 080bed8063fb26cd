/*
 * Creates an IxControl and, when its feature flags include submit, gives it the methodName
 * attribute as its named action.
 */
package com.borland.internetbeans.taglib;

import com.borland.internetbeans.Feature;
import com.borland.internetbeans.IxComponent;
import com.borland.internetbeans.IxControl;
import com.borland.internetbeans.Submitable;

public class SubmitTag extends ComponentTag {
  protected String methodName;

  protected void postWireComponent() {
    // The cast to Submitable is guarded by this flag check, so a component without the submit
    // feature is left unchanged.
    int features = component.getFeatures();
    if (Feature.isSubmit(features)) {
      Submitable submitable = (Submitable)component;
      submitable.setNamedAction(getMethodName());
    }
  }

  protected void preWireComponent() {}

  protected IxComponent newComponent() {
    return new IxControl();
  }


  public String getMethodName() {
    return methodName;
  }

  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }

}
