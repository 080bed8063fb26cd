package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxCheckBoxBeanInfo extends BasicBeanInfo {
	static Class selfClass;
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public IxCheckBoxBeanInfo() {
		super.beanClass = (selfClass==null ? (selfClass=loadClass("com.borland.internetbeans.IxCheckBox")) : selfClass);
		// Each row holds the property name, its display text from the bundle, two empty fields
		// and, where given, an editor class.
		super.propertyDescriptors = new String[][]{{"columnName", Res.bundle.getString(13), "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"}, 
				{"dataSet", Res.bundle.getString(6), "", ""}, 
				{"pageProducer", Res.bundle.getString(0), "", ""}, 
				{"controlName", Res.bundle.getString(15), "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}};
	}
}
