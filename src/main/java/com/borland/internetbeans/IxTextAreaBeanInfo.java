package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxTextAreaBeanInfo extends BasicBeanInfo
{
	static Class cachedTextAreaClass = null;

	{
		// The class object is looked up once and cached in a static field shared by all instances.
		beanClass = (cachedTextAreaClass == null ?
			(cachedTextAreaClass = classForName("com.borland.internetbeans.IxTextArea")) : cachedTextAreaClass);

		propertyDescriptors = new String[][]{

			{"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
			{"dataSet", Res.dataSetDescription, "", ""},
			{"pageProducer", Res.pageProducerDescription, "", ""},
			{"controlName", Res.textAreaControlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"},
			{"rows", Res.textAreaRowsDescription, "", ""},
			{"cols", Res.textAreaColsDescription, "", ""},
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
			// A missing class becomes an Error rather than a checked exception, since an
			// initializer block cannot throw checked ones.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
