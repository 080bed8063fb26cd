package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxTextFieldBeanInfo extends BasicBeanInfo
{
	static Class cachedTextFieldClass = null;

	{
		// The class object is looked up once and cached in a static field shared by all instances.
		beanClass = (cachedTextFieldClass == null ?
			(cachedTextFieldClass = classForName("com.borland.internetbeans.IxTextField")) : cachedTextFieldClass);

		propertyDescriptors = new String[][]{

			{"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
			{"dataSet", Res.dataSetDescription, "", ""},
			{"pageProducer", Res.pageProducerDescription, "", ""},
			{"controlName", Res.inputControlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"},
			{"maxLength", Res.maxLengthDescription, "", ""},
		};
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			// A missing class becomes an Error, as the initializer block cannot throw checked
			// exceptions.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
