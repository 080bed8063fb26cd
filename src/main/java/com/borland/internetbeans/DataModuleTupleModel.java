/*
 * Exposes a data module's data sets through the tuple model interface by reflection. init stores
 * the binder, scans the module for public no-argument get accessors returning data sets or
 * databases, gives every bound data widget an ordinal indexing parallel data set and column
 * arrays, and names each bound table after its data set's accessor. Reads and writes go through
 * those ordinals, opening the data sets on the first beginRead or beginWrite, while name-based
 * item access throws. replicate yields copies backed by a fresh module instance, and
 * deserialization rebuilds the transient reflection maps.
 */
package com.borland.internetbeans;

import com.borland.dbswing.DBTableModel;
import com.borland.dx.dataset.DataModule;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.Database;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

public class DataModuleTupleModel implements TupleModel, Serializable, Cloneable
{

    // application layer data model
    protected transient List databaseMethods;
    /**
     * Both maps are keyed by the data set instance an accessor returned during the scan, giving
     * its accessor method and the accessor name without "get"; replicas share them.
     */
    protected transient Map dataSetMethods;
    protected transient Map dataSetNames;
    protected transient boolean dataSetsOpen;
    protected Binder binder;
    /**
     * Parallel arrays indexed by tuple ordinal; a slot stays null for a widget with no data set.
     */
    protected String[] columnNames;
    protected DataSet[] dataSets;
    protected DataModule dataModule;

    // the instance whose data sets are looked up when replicating
    protected DataModuleTupleModel firstInstance = this;

    protected static final Object[] NO_ARGS = new Object[0];

    // closes the data sets and the connections of the data module's databases
    public void destroy()
    {
        // Clearing the flag makes a later beginRead or beginWrite reopen the data sets.
        dataSetsOpen = false;
        for(int i = 0; i < dataSets.length; i++)
            if(dataSets[i] != null)
                dataSets[i].close();

        int n = databaseMethods.size();

        for(int i = 0; i < n; i++)
        {
            Method method = (Method)databaseMethods.get(i);

            try
            {
                // Each database accessor is called again to reach the connection to close;
                // reflection failures skip that database.
                Database comp = (Database)method.invoke(dataModule, NO_ARGS);
                comp.closeConnection();
            }
            catch(IllegalAccessException ex) { }
            catch(InvocationTargetException ex) { }
        }
    }

    public void endWrite()
    {
    }

    public void setObject(int i, Object obj)
    {
        throw new UnsupportedOperationException("Method setObject() not yet implemented.");
    }

    public void setObject(String s, Object obj)
    {
        throw new UnsupportedOperationException("Items must be accessed via ordinals.");
    }

    public void setString(int ordinal, String value)
    {
        DataSet ds = dataSets[ordinal];
        String cn = columnNames[ordinal];

        // Slots without a data set or column ignore writes.
        if (ds != null && cn != null)
            DataSetTupleModel.setStringByName(ds, cn, value);
    }

    public void setString(String s, String s1)
    {
        throw new UnsupportedOperationException("Items must be accessed via ordinals.");
    }

    public void beginWrite()
    {
        ensureOpen();
    }

    public void endRead()
    {
    }

    public DataModule getDataModule()
    {
        return dataModule;
    }

    public TableModel getTable(int ordinal)
    {
        try
        {
            Iterator i = dataSetMethods.values().iterator();
            // Example: ordinal 2 skips two accessors and invokes the third; the order is the
            // HashMap's iteration order rather than declaration order, and an ordinal past the end
            // returns null.
            while(ordinal-- > 0 && i.hasNext())
                i.next();

            if(i.hasNext())
            {
                Method method = (Method)i.next();
                DataSet ds = (DataSet)method.invoke(dataModule, NO_ARGS);
                ds.open();
                return new DBTableModel(ds);
            }
        }
        catch(IllegalAccessException ex)
        {
            throw new IllegalStateException(ex.toString());
        }
        catch(InvocationTargetException ex)
        {
            throw new IllegalStateException(ex.toString());
        }

        return null;
    }

    public TableModel getTable(String name)
    {
        try
        {
            Iterator iter = dataSetMethods.values().iterator();
            Method m;
            while (iter.hasNext()) {
              // The name is the accessor suffix, so "Orders" matches getOrders.
              if ((m = (Method)iter.next()).getName().equals("get" + name)) {
                DataSet ds = (DataSet)m.invoke(dataModule, NO_ARGS);
                ds.open();
                return new DBTableModel(ds);
              }
            }
            return null;
        }
        catch(IllegalAccessException ex)
        {
            throw new IllegalStateException(ex.toString());
        }
        catch(InvocationTargetException ex)
        {
            throw new IllegalStateException(ex.toString());
        }
    }

    /**
     * Helpful function to get the clone of a dataset in the current
     * datamodule.
     *
     * @param template DataSet from a template datamodule.
     * @return DataSet in this tuplemodel equivalent to the template dataset.
     */
    public DataSet getDataSetInstance(DataSet template)
    {
        try
        {
            // The template must be an instance an accessor returned when the shared maps were
            // built; that accessor is then invoked on this model's module.
            Method meth = (Method)dataSetMethods.get(template);

            if (meth == null)
                return null;

            return (DataSet)meth.invoke(dataModule, NO_ARGS);
        }
        catch(IllegalAccessException ex)
        {
            throw new IllegalStateException(ex.toString());
        }
        catch(InvocationTargetException ex)
        {
            throw new IllegalStateException(ex.toString());
        }
    }

    private Variant variantAt(int ordinal)
    {
        DataSet ds = dataSets[ordinal];
        String cn = columnNames[ordinal];

        // Gives the display value of the column at the current row, or null for an empty slot or
        // after printing a data set failure.
        if (ds != null && cn != null) {
          Variant var = new Variant();
          try
          {
            ds.getDisplayVariant(ds.findOrdinal(cn), ds.getRow(), var);
            return var;
          }
          catch (DataSetException ex) {
            ex.printStackTrace();
          }
        }
        return null;

    }

    public Object getObject(int ordinal)
    {
        Variant var = variantAt(ordinal);
        return var == null ? null : var.getAsObject();
    }

    public Object getObject(String s)
    {
        throw new UnsupportedOperationException("Items must be accessed via ordinals.");
    }

    public String getString(int ordinal)
    {
        Variant var = variantAt(ordinal);
        return var == null ? null : var.toString();
    }

    public String getString(String s)
    {
        throw new UnsupportedOperationException("Items must be accessed via ordinals.");
    }

    protected void ensureOpen()
    {
        // Data sets are opened once per flag, which is cleared by destroy, by initState and in a
        // fresh replica.
        if(!dataSetsOpen)
        {
            for(int i = 0; i < dataSets.length; i++)
            {
                DataSet set = dataSets[i];
                if(set != null && !set.isOpen())
                    set.open();
            }

            dataSetsOpen = true;
        }
    }

    public void beginRead()
    {
        ensureOpen();
    }

    /**
     * A shallow clone with a new module of the same class, which needs an accessible no-arg
     * constructor. Binder, column names and method maps stay shared. Each data set slot is
     * resolved again on the new module; a data set that no module accessor returned stays shared.
     */
    public TupleModel replicate()
    {
        DataModuleTupleModel res;
        try {
          res = (DataModuleTupleModel)clone();
        } catch (java.lang.CloneNotSupportedException ex) {
          throw new IllegalStateException(ex.toString());
        }
        try {
          res.dataModule = (DataModule)dataModule.getClass().newInstance();
        } catch (java.lang.IllegalAccessException ex) {
          throw new IllegalStateException(ex.toString());
        } catch (java.lang.InstantiationException ex) {
          throw new IllegalStateException(ex.toString());
        }

        try {
          // set it up with the new dataset instances..
          res.dataSets = new DataSet[dataSets.length];
          for (int i = 0; i < dataSets.length; i++) {
            // Each slot filled in the original is resolved by invoking the original's accessor on
            // the new module; slots empty in the original stay null.
            if (firstInstance.dataSets[i] != null) {
              Method method = (Method)dataSetMethods.get(firstInstance.dataSets[i]);
              res.dataSets[i] = method == null ? dataSets[i] : (DataSet)method.invoke(res.dataModule, NO_ARGS);
            }
          }
          res.dataSetsOpen = false; // force open
          return res;
        }
        catch(IllegalAccessException ex)
        {
            throw new IllegalStateException(ex.toString());
        }
        catch(InvocationTargetException ex)
        {
            throw new IllegalStateException(ex.toString());
        }
    }

    protected void matchTableNames()
    {
        // Each table gets its data set's accessor suffix as tuple table name, or null when no
        // accessor returned that data set.
        IxComponent tables[] = binder.getObjectsByClass(IxTable.class);
        for(int i = 0; i < tables.length; i++)
        {
            IxTable tab = (IxTable)tables[i];
            DataSet ds = tab.getDataSet();
            if (ds != null)
                tab.setTupleTableName((String)dataSetNames.get(ds));
        }

    }

    protected void buildOrdinals()
    {
        // Ordinal i is the widget's position in the binder's array, so both arrays match that
        // array's length.
        IxComponent objects[] = binder.getObjectsByClass(AbstractIxDataWidget.class);
        dataSets = new DataSet[objects.length];
        columnNames = new String[objects.length];
        for(int i = 0; i < objects.length; i++)
        {
            AbstractIxDataWidget component = (AbstractIxDataWidget)objects[i];
            DataSet ds = component.getDataSet();
          
            // Widgets without a data set are marked as resolved no-ops and keep null slots.
            if (ds == null)
                component.setTupleOrdinal(RESOLVED_NOOP_ORDINAL);
            else {
                dataSets[i] = ds;
                columnNames[i] = component.getColumnName();
                component.setTupleOrdinal(i);
            }
        }

    }

    protected void scanAccessorMethods()
    {
        Method methods[] = dataModule.getClass().getMethods();
        for(int i = 0; i < methods.length; i++)
        {
            Method method = methods[i];
            try
            {
                // Only public, parameterless methods whose names start with get are considered,
                // and a method whose call fails is skipped without a trace.
                if(!Modifier.isPublic(method.getModifiers()) || method.getParameterTypes().length != 0 || !method.getName().startsWith("get"))
                    continue;
                if(DataSet.class.isAssignableFrom(method.getReturnType()))
                {
                    // The accessor is invoked during the scan so its returned instance can key the
                    // maps; when two accessors return the same instance, whichever the scan
                    // reaches later is recorded.
                    DataSet ds = (DataSet)method.invoke(dataModule, NO_ARGS);
                    dataSetMethods.put(ds, method);
                    dataSetNames.put(
                      ds,
                      method.getName().substring(3)
                      );
                    continue;
                }

                if(Database.class.isAssignableFrom(method.getReturnType()))
                {
                    // Database accessors are invoked once here and kept so destroy can close their
                    // connections.
                    method.invoke(dataModule, NO_ARGS);
                    databaseMethods.add(method);
                }

            }
            catch(IllegalAccessException ex) { }
            catch(InvocationTargetException ex) { }
        }

    }

    private void readObject(ObjectInputStream stream)
        throws IOException, ClassNotFoundException
    {
        // Transient maps and flags arrive unset, so the state is rebuilt from the serialized
        // binder and module.
        stream.defaultReadObject();
        initState();
    }

    private void initState()
    {
        // The maps must exist before the scan fills them, and the scan must precede
        // matchTableNames, which reads the names it records.
        dataSetsOpen = false;
        dataSetNames = new HashMap();
        dataSetMethods = new HashMap();
        databaseMethods = new ArrayList();
        scanAccessorMethods();
        buildOrdinals();
        matchTableNames();
    }

    public void init(Binder binder)
    {
        this.binder = binder;
        initState();
    }

    /**
     * Only the module is set here; init must run before other methods, which rely on the maps and
     * arrays it builds.
     */
    public DataModuleTupleModel(DataModule module)
    {
        dataModule = module;
    }
}
