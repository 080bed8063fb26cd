/*
 * Registry of page components that can be added, removed, and listed all together or filtered by
 * class, as arrays or maps.
 */
package com.borland.internetbeans;

import java.util.Map;

public interface Binder
{

    public abstract Map getObjectMapByClass(Class type);
    public abstract Map getObjectMap();
    public abstract IxComponent[] getObjectsByClass(Class type);
    public abstract IxComponent[] getObjects();
    public abstract void removeObject(IxComponent component);
    public abstract void addObject(IxComponent component);
}
