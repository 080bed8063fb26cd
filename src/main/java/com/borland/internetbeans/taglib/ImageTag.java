package com.borland.internetbeans.taglib;

import com.borland.internetbeans.IxComponent;
import com.borland.internetbeans.IxImage;
import com.borland.internetbeans.TupleModel;

public
class ImageTag
    extends DataWidgetTag {

  protected void postWireComponent() {
    // The cast needs newComponent to return an IxImage.
    IxImage image = (IxImage)component;
    TupleModel model = findTupleModel();
    if (model != null)
      image.setTupleModel(model);
  }

  protected void preWireComponent() {
    // Same wiring as ControlTag, but against IxImage.
    IxImage image = (IxImage)component;
    image.setDataSet(findDataSet());
    image.setColumnName(getColumnName());

  }

  protected IxComponent newComponent() {
    return new IxImage();
  }

}
